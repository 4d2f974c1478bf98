/*
 * Serializable listener notified with a ListSelectionEvent when a list selection range changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IListSelectionListener extends IEventListener, Serializable {

  public void valueChanged(ListSelectionEvent e);

}
