/*
 * Serializable callback notified with an AdjustmentEvent when an adjustable value changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IAdjustmentListener extends IEventListener, Serializable {

  public void adjustmentValueChanged(AdjustmentEvent e);

}
