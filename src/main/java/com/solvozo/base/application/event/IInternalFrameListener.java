/*
 * Serializable listener called with an InternalFrameEvent when an internal frame is closing.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IInternalFrameListener extends IEventListener, Serializable {

  public void internalFrameClosing(InternalFrameEvent e);
}
