/*
 * Event for column model listeners, holding a source plus a from and a to column index, both
 * stored unchanged for the receiver to interpret.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class ColumnModelEvent extends EventObject {

  private int fromIndex;
  private int toIndex;

  public ColumnModelEvent(Object source, int fromIndex, int toIndex) {
    super(source);
    this.fromIndex = fromIndex;
    this.toIndex = toIndex;
  }

  public int getFromIndex() {
    return fromIndex;
  }

  public int getToIndex() {
    return toIndex;
  }

}
