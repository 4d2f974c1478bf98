/*
 * Checks that a chart selection event keeps its source and its set of selected entities, and that
 * an entity read back from it keeps the serie and item indexes it was built with.
 */
package com.solvozo.base.server.chart.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.solvozo.base.server.chart.entity.ChartEntity;
import com.solvozo.base.server.chart.entity.PieSectionEntity;
import com.solvozo.base.server.chart.entity.XYItemEntity;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

public class ChartSelectionEventTest {

  @Test
  public void chartSelectionEventsCarryTheirEntities() {
    Object chart = new Object();
    XYItemEntity item = new XYItemEntity(1, 2);
    PieSectionEntity section = new PieSectionEntity(0, "a");
    // LinkedHashSet keeps insertion order, so the first entity iterated from the event is the XY
    // item whose indexes 1 and 2 are checked below.
    Set<ChartEntity> selection = new LinkedHashSet<>(Arrays.asList(item, section));

    ChartSelectionEvent event = new ChartSelectionEvent(chart, selection);

    assertSame(chart, event.getSource());
    assertEquals(selection, event.getChartEntities());
    XYItemEntity carried = (XYItemEntity) event.getChartEntities().iterator().next();
    assertEquals(1, carried.getSerieIndex());
    assertEquals(2, carried.getItemIndex());
  }
}
