/*
 * Carries only its source; it has no field for the old or new selection.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * Tells the listeners of a tree that its selection changed.
 */
@SuppressWarnings("serial")
public class TreeSelectionEvent extends EventObject {

  public TreeSelectionEvent(Object source) {
    super(source);
  }
}
