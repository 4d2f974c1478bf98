/*
 * Source-only event passed to IRoundTripListener at the start and end of a round trip.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class RoundTripEvent extends EventObject {

  public RoundTripEvent(Object source) {
    super(source);
  }

}
