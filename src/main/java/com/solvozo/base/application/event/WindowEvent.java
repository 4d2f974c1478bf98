/*
 * Carries only its source, so nothing in the event tells a closing apart from a focus change.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * An event which indicates that a window is about to close or has changed its focus.
 */
@SuppressWarnings("serial")
public class WindowEvent extends EventObject {
  public WindowEvent(Object source) {
    super(source);
  }
}
