/*
 * Carries only its source; it holds neither the old nor the new value.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * An event which indicates that the value of a component has changed.
 */
@SuppressWarnings("serial")
public class ValueChangedEvent extends EventObject {
  public ValueChangedEvent(Object source) {
    super(source);
  }
}
