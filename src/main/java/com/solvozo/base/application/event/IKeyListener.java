/*
 * Serializable listener receiving only key-typed notifications, each as a KeyEvent.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IKeyListener extends IEventListener, Serializable {

  public void keyTyped(KeyEvent e);
}
