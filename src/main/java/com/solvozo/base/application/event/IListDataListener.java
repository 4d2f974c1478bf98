/*
 * Serializable listener for list changes: intervals added, intervals removed, or contents changed,
 * each described by a ListDataEvent.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IListDataListener extends IEventListener, Serializable {

  public void intervalAdded(ListDataEvent e);

  public void intervalRemoved(ListDataEvent e);

  public void contentsChanged(ListDataEvent listDataEvent);

}
