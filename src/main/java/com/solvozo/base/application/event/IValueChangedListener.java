/*
 * Serializable listener receiving a ValueChangedEvent when an observed value changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IValueChangedListener extends IEventListener, Serializable {
  public void valueChanged(ValueChangedEvent e);
}
