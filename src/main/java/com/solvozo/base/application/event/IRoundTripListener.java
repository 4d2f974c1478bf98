/*
 * Serializable listener bracketing a round trip, called when one starts and just before it ends.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IRoundTripListener extends IEventListener, Serializable {

  public void roundTripDidStart(RoundTripEvent e);

  public void roundTripWillEnd(RoundTripEvent e);

}
