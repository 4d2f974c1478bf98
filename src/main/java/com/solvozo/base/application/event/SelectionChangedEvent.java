/*
 * Source-only event delivered to ISelectionChangedListener.selectionChanged when a selection
 * changes.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class SelectionChangedEvent extends EventObject {

  public SelectionChangedEvent(Object source) {
    super(source);
  }

}
