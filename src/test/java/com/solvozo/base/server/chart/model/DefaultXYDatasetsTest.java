/*
 * Tests the XY, interval XY and table XY datasets, where each serie is a key with a two-row array
 * of x values then y values. Adding under an existing key replaces the serie and fires CHANGE, and
 * a removal fires REMOVE with the values removed. Bad indexes and ill-formed series are refused
 * before any event fires. Interval series also carry one x range and one y range per item, and
 * table series share one x row. Events from every dataset go to the shared events list.
 */
package com.solvozo.base.server.chart.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.IntervalXYDatasetChangeEvent;
import com.solvozo.base.server.chart.event.XYDatasetChangeEvent;
import com.solvozo.base.shared.internal.DoubleRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DefaultXYDatasetsTest {

  private final List<DatasetChangeEvent> events = new ArrayList<>();

  /**
   * Row 0 holds the x values and row 1 the y values of three items, so item 1 is (2, 20).
   */
  private static final double[][] SERIE = {{1, 2, 3}, {10, 20, 30}};
  /**
   * There is one range per item, so each array has three entries to match SERIE's item count.
   */
  private static final DoubleRange[] X_RANGES = {new DoubleRange(0, 1), new DoubleRange(1, 2), new DoubleRange(2, 3)};
  private static final DoubleRange[] Y_RANGES = {new DoubleRange(9, 11), new DoubleRange(19, 21), new DoubleRange(29, 31)};

  /**
   * Casts the event to an XY change event and checks its type, its key and its two-row value array
   * by content.
   */
  private void assertEvent(int index, DatasetChangeEventType type, String key, double[][] values) {
    XYDatasetChangeEvent<?> event = (XYDatasetChangeEvent<?>) events.get(index);
    assertEquals(type, event.getType());
    assertEquals(key, event.getKey());
    assertArrayEquals(values, event.getValue());
  }

  @Test
  public void xySeriesAddedChangedAndRemovedFireEventsWithKeyAndValues() {
    DefaultXYDataset<String> dataset = new DefaultXYDataset<>();
    dataset.addDatasetChangeListener(events::add);
    double[][] changed = {{1, 2}, {5, 6}};

    dataset.addSeries("a", SERIE);
    assertEquals(1, dataset.getSerieCount());
    assertEquals("a", dataset.getSeriesKey(0));
    assertEquals(3, dataset.getItemCount(0));
    assertEquals(2, dataset.getXValue(0, 1), 0);
    assertEquals(30, dataset.getYValue(0, 2), 0);
    // Adding under the existing key a replaces its values: the serie count stays 1 and item 1 now
    // reads y 6.
    dataset.addSeries("a", changed);
    assertEquals(1, dataset.getSerieCount());
    assertEquals(6, dataset.getYValue(0, 1), 0);
    dataset.removeSeries("a");
    // The second removal finds no serie a and fires nothing, so there are three events in all.
    dataset.removeSeries("a");

    assertEquals(3, events.size());
    assertEvent(0, DatasetChangeEventType.ADD, "a", SERIE);
    assertEvent(1, DatasetChangeEventType.CHANGE, "a", changed);
    // REMOVE carries the values the serie held when it was removed, here the replacing array.
    assertEvent(2, DatasetChangeEventType.REMOVE, "a", changed);
    assertSame(dataset, events.get(0).getSource());
    assertEquals(0, dataset.getSerieCount());
  }

  @Test
  public void intervalSeriesReadBackAndFireTwoRowValuesWithTheirRanges() {
    DefaultIntervalXYDataset<String> dataset = new DefaultIntervalXYDataset<>();
    dataset.addDatasetChangeListener(events::add);

    // The four-argument add takes the two-row values plus the x and y range of each item.
    dataset.addSeries("i", SERIE, X_RANGES, Y_RANGES);
    dataset.removeSeries("i");

    assertEquals(2, events.size());
    assertEvent(0, DatasetChangeEventType.ADD, "i", SERIE);
    assertEvent(1, DatasetChangeEventType.REMOVE, "i", SERIE);
    // The ADD event of an interval serie is an IntervalXYDatasetChangeEvent that also carries both
    // range arrays.
    IntervalXYDatasetChangeEvent<?> added = (IntervalXYDatasetChangeEvent<?>) events.get(0);
    assertArrayEquals(X_RANGES, added.getXRanges());
    assertArrayEquals(Y_RANGES, added.getYRanges());

    // The list constructor builds serie j from parallel lists of keys, values and ranges: item 1
    // reads y 20 and x range (1, 2), and item 2 reads y range (29, 31).
    dataset = new DefaultIntervalXYDataset<>(Collections.singletonList("j"), Collections.singletonList(SERIE),
        Collections.singletonList(X_RANGES), Collections.singletonList(Y_RANGES));
    assertEquals(20, dataset.getYValue(0, 1), 0);
    assertEquals(new DoubleRange(1, 2), dataset.getXRange(0, 1));
    assertEquals(new DoubleRange(29, 31), dataset.getYRange(0, 2));
  }

  @Test
  public void tableSeriesShareTheirXValues() {
    double[] x = {1, 2, 3};
    // Series a and b share the x row {1, 2, 3}, and each gives only its y values.
    DefaultTableXYDataset<String> dataset = new DefaultTableXYDataset<>(Arrays.asList("a", "b"), x,
        Arrays.asList(new double[] {4, 5, 6}, new double[] {7, 8, 9}));
    dataset.addDatasetChangeListener(events::add);

    // Adding c passes the same x row again together with three y values.
    dataset.addSeries("c", x, new double[] {0, 1, 2});

    assertEquals(3, dataset.getSerieCount());
    // getItemCount takes no serie index because all series share one x row; getXValue(1, 2) reads
    // that shared row's 3, and getYValue(1, 1) reads b's second y, 8.
    assertEquals(3, dataset.getItemCount());
    assertEquals(3, dataset.getXValue(1, 2), 0);
    assertEquals(8, dataset.getYValue(1, 1), 0);
    // The ADD event rebuilds the two-row form from the x row and c's y values.
    assertEvent(0, DatasetChangeEventType.ADD, "c", new double[][] {x, {0, 1, 2}});
  }

  /**
   * Runs the call and fails unless it throws a RuntimeException of the expected class; the caught
   * exception's text names it when the class differs.
   */
  private static void assertRefused(Class<? extends RuntimeException> expected, Runnable call) {
    try {
      call.run();
      fail();
    } catch (RuntimeException e) {
      assertTrue(e.toString(), expected.isInstance(e));
    }
  }

  @Test
  public void badSeriesAndItemIndicesAreRefused() {
    DefaultXYDataset<String> xy = new DefaultXYDataset<>(Collections.singletonList("a"), Collections.singletonList(SERIE));
    DefaultTableXYDataset<String> table = new DefaultTableXYDataset<>(Collections.singletonList("a"), SERIE[0],
        Collections.singletonList(SERIE[1]));
    DefaultIntervalXYDataset<String> interval = new DefaultIntervalXYDataset<>();
    interval.addSeries("a", SERIE, X_RANGES, Y_RANGES);

    // The xy dataset has one serie with three items, so serie 1, serie -1, item 3 and item -1 are
    // all out of bounds.
    assertRefused(IndexOutOfBoundsException.class, () -> xy.getXValue(1, 0));
    assertRefused(IndexOutOfBoundsException.class, () -> xy.getYValue(-1, 0));
    assertRefused(IndexOutOfBoundsException.class, () -> xy.getXValue(0, 3));
    assertRefused(IndexOutOfBoundsException.class, () -> xy.getYValue(0, -1));
    assertRefused(IndexOutOfBoundsException.class, () -> xy.getItemCount(1));
    assertRefused(IndexOutOfBoundsException.class, () -> xy.getSeriesKey(1));
    assertRefused(IndexOutOfBoundsException.class, () -> table.getXValue(1, 0));
    assertRefused(IndexOutOfBoundsException.class, () -> table.getYValue(0, 3));
    // The interval dataset checks range indexes the same way: item 3 and serie 1 do not exist.
    assertRefused(IndexOutOfBoundsException.class, () -> interval.getXRange(0, 3));
    assertRefused(IndexOutOfBoundsException.class, () -> interval.getYRange(1, 0));
  }

  @Test
  public void badSeriesAreRefusedAndFireNothing() {
    DefaultXYDataset<String> xy = new DefaultXYDataset<>();
    DefaultTableXYDataset<String> table = new DefaultTableXYDataset<>();
    DefaultIntervalXYDataset<String> interval = new DefaultIntervalXYDataset<>();
    xy.addDatasetChangeListener(events::add);
    table.addDatasetChangeListener(events::add);
    interval.addDatasetChangeListener(events::add);

    // The refused series are: three rows instead of two, rows of different lengths, a null key, an
    // interval serie without ranges, table x and y of different lengths, more keys than series,
    // and a serie with a single row.
    assertRefused(IllegalArgumentException.class, () -> xy.addSeries("a", new double[][] {{1}, {2}, {3}}));
    assertRefused(IllegalArgumentException.class, () -> xy.addSeries("a", new double[][] {{1, 2}, {3}}));
    assertRefused(IllegalArgumentException.class, () -> xy.addSeries(null, SERIE));
    assertRefused(IllegalArgumentException.class, () -> interval.addSeries("a", SERIE));
    assertRefused(IllegalArgumentException.class, () -> table.addSeries("a", new double[] {1, 2}, new double[] {3}));
    assertRefused(IllegalArgumentException.class,
        () -> new DefaultXYDataset<>(Arrays.asList("a", "b"), Collections.singletonList(SERIE)));
    assertRefused(IllegalArgumentException.class,
        () -> new DefaultXYDataset<>(Collections.singletonList("a"), Collections.singletonList(new double[][] {{1}})));

    // Each refusal comes before any change, so no event fired and xy stays empty.
    assertEquals(Collections.emptyList(), events);
    assertEquals(0, xy.getSerieCount());
  }
}
