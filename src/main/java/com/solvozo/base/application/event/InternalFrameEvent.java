/*
 * Event object holding only its source, delivered to IInternalFrameListener.internalFrameClosing.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class InternalFrameEvent extends EventObject {

  public InternalFrameEvent(Object source) {
    super(source);
  }

}
