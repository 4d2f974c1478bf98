/*
 * Checks the adjusting batch of the dataset base class. While setValueIsAdjusting is true, changes
 * still apply to the data but no listener hears them. Turning it off fires a single ADJUSTING
 * event from the dataset, or nothing when the batch made no change. Both tests collect events in
 * the shared events list through a listener added before the batch.
 */
package com.solvozo.base.server.chart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AbstractDatasetTest {

  private final List<DatasetChangeEvent> events = new ArrayList<>();

  @Test
  public void changesWhileAdjustingAreHeldAndOneAdjustingEventFollows() {
    DefaultXYDataset<String> xy = new DefaultXYDataset<>();
    // The listener and the adjusting calls go through the IDataset view, while the series changes
    // go through the concrete type.
    IDataset dataset = xy;
    dataset.addDatasetChangeListener(events::add);

    dataset.setValueIsAdjusting(true);
    xy.addSeries("a", new double[][] {{1}, {2}});
    xy.addSeries("b", new double[][] {{3}, {4}});
    xy.removeSeries("a");
    assertEquals(Collections.emptyList(), events);
    dataset.setValueIsAdjusting(false);

    assertEquals(1, events.size());
    assertEquals(DatasetChangeEventType.ADJUSTING, events.get(0).getType());
    assertSame(dataset, events.get(0).getSource());
    // Two adds and one removal leave one serie, b, even though only one event was fired.
    assertEquals(1, xy.getSerieCount());

    dataset.setValueIsAdjusting(true);
    dataset.setValueIsAdjusting(false); // a batch without changes fires nothing
    assertEquals(1, events.size());
  }

  @Test
  public void adjustingWithoutChangesFiresNothing() {
    DefaultPieDataset<String, Integer> dataset = new DefaultPieDataset<>();
    dataset.addDatasetChangeListener(events::add);

    dataset.setValueIsAdjusting(true);
    dataset.setValueIsAdjusting(false);

    assertEquals(Collections.emptyList(), events);
  }
}
