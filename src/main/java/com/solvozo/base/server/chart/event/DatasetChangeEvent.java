/*
 * Base dataset change event pairing a source with a required change type, which subclasses extend
 * with keys and values.
 */
package com.solvozo.base.server.chart.event;

import com.valnevo.common.AssertUtilities;

import java.util.EventObject;

public class DatasetChangeEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final DatasetChangeEventType type;

  /**
   * Static counter shared by all events; CategoryDatasetChangeEvent reads it and
   * ChartSelectionEvent.toString writes it.
   */
  public static int changeCount;

  public DatasetChangeEvent(Object source, DatasetChangeEventType type) {
    super(source);
    AssertUtilities.assertNotNull(type, ""); //$NON-NLS-1$
    this.type = type;
  }

  public DatasetChangeEventType getType() {
    return type;
  }
}
