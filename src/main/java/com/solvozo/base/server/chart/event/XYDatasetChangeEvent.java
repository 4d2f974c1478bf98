/*
 * XY change event pairing a series key with a two-dimensional values array, neither checked for
 * null.
 */
package com.solvozo.base.server.chart.event;

public class XYDatasetChangeEvent<K extends Comparable<K>> extends DatasetChangeEvent {

  private static final long serialVersionUID = 1L;

  private final K key;
  private final double[][] values;

  public XYDatasetChangeEvent(Object source, DatasetChangeEventType type, K key, double[][] values) {
    super(source, type);
    this.key = key;
    this.values = values;
  }

  public K getKey() {
    return key;
  }

  /**
   * Returns the stored array itself, so callers share the same data.
   */
  public double[][] getValue() {
    return values;
  }
}
