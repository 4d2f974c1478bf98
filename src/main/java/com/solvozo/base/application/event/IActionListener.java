/*
 * Serializable callback receiving an ActionEvent when a component-defined action occurs.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IActionListener extends IEventListener, Serializable {

  public void actionPerformed(ActionEvent event);
}
