/*
 * Serializable listener called with a WindowEvent when a window is closing.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IWindowListener extends IEventListener, Serializable {

  public void windowClosing(WindowEvent e);

}
