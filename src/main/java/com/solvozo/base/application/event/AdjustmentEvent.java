/*
 * Event object holding only its source, delivered to IAdjustmentListener.adjustmentValueChanged.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class AdjustmentEvent extends EventObject {

  public AdjustmentEvent(Object source) {
    super(source);
  }

}
