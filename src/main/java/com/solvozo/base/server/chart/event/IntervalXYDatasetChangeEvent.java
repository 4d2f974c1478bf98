/*
 * Extends the XY change event with x and y ranges per item, stored by reference with no null or
 * length check against the values array.
 */
package com.solvozo.base.server.chart.event;

import com.solvozo.base.shared.internal.DoubleRange;

public class IntervalXYDatasetChangeEvent<K extends Comparable<K>> extends XYDatasetChangeEvent<K> {

  private static final long serialVersionUID = 1L;

  private final DoubleRange[] xRanges;
  private final DoubleRange[] yRanges;

  public IntervalXYDatasetChangeEvent(Object source, DatasetChangeEventType type, K key, double[][] values, DoubleRange[] xRanges, DoubleRange[] yRanges) {
    // Key and values go to XYDatasetChangeEvent, which does not check them for null.
    super(source, type, key, values);
    this.xRanges = xRanges;
    this.yRanges = yRanges;
  }

  public DoubleRange[] getXRanges() {
    return xRanges;
  }

  public DoubleRange[] getYRanges() {
    return yRanges;
  }

}
