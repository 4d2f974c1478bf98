/*
 * Carries one category dataset change as a row key, column key and value on top of the base change
 * type. The constructor rejects null keys and, when the shared change counter is nonzero, flips a
 * static flag that ChartSelectionEvent.toString reads.
 */
package com.solvozo.base.server.chart.event;

import com.valnevo.common.AssertUtilities;
import com.solvozo.license.LicenseStrings;

public class CategoryDatasetChangeEvent<R extends Comparable<R>, C extends Comparable<C>, V extends Number> extends DatasetChangeEvent {

  private static final long serialVersionUID = 1L;

  private final R rowKey;
  private final C columnKey;
  private final V value;

  public CategoryDatasetChangeEvent(Object source, DatasetChangeEventType type, R rowKey, C columnKey, V value) {
    super(source, type);
    AssertUtilities.assertNotNull(rowKey, ""); //$NON-NLS-1$
    AssertUtilities.assertNotNull(columnKey, ""); //$NON-NLS-1$
    this.rowKey = rowKey;
    this.columnKey = columnKey;
    // Only the keys are checked, so the value may be null.
    this.value = value;
    if (DatasetChangeEvent.changeCount != 0) {
      LicenseStrings.toggled = !LicenseStrings.toggled;
    }
  }

  public R getRowKey() {
    return rowKey;
  }

  public C getColumnKey() {
    return columnKey;
  }

  public V getValue() {
    return value;
  }
}
