package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * A low-level event which indicates that a component has gained or lost the
 * input focus.
 * 
 */
@SuppressWarnings("serial")
public class FocusEvent extends EventObject {

  public FocusEvent(Object source) {
    super(source);
  }

}
