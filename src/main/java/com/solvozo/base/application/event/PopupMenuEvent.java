/*
 * Event object holding only its source, passed to each IPopupMenuListener callback.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class PopupMenuEvent extends EventObject {

  public PopupMenuEvent(Object source) {
    super(source);
  }

}
