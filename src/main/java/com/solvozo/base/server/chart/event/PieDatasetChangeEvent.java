/*
 * Pie dataset change event holding one section key and its value.
 */
package com.solvozo.base.server.chart.event;

import com.valnevo.common.AssertUtilities;

public class PieDatasetChangeEvent<K extends Comparable<K>, V extends Number> extends DatasetChangeEvent {

  private static final long serialVersionUID = 1L;

  private final K key;
  private final V value;

  public PieDatasetChangeEvent(Object source, DatasetChangeEventType type, K key, V value) {
    super(source, type);
    // The key must be non-null, while the value may be null.
    AssertUtilities.assertNotNull(key, ""); //$NON-NLS-1$
    this.key = key;
    this.value = value;
  }

  public K getKey() {
    return key;
  }

  public V getValue() {
    return value;
  }
}
