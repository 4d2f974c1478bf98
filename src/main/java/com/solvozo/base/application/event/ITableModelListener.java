/*
 * Serializable listener receiving a TableModelEvent each time table model data changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface ITableModelListener extends IEventListener, Serializable {

  public void tableChanged(TableModelEvent e);
}
