/*
 * Serializable listener receiving a RowSorterEvent when a table row sorter changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IRowSorterListener extends IEventListener, Serializable {

  public void sorterChanged(RowSorterEvent e);
}
