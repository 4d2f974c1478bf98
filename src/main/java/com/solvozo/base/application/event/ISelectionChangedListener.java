/*
 * Serializable listener notified with a SelectionChangedEvent when a selection changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface ISelectionChangedListener extends IEventListener, Serializable {

  void selectionChanged(SelectionChangedEvent e);
}
