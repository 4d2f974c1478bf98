/*
 * Serializable listener told through a WindowEvent when a window gains or loses focus.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IWindowFocusListener extends IEventListener, Serializable {

  public void windowGainedFocus(WindowEvent e);

  public void windowLostFocus(WindowEvent e);
}
