/*
 * Carries only its source; it has no field saying which node changed or in which direction.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * Tells the listeners of a tree that a node was expanded or collapsed.
 */
@SuppressWarnings("serial")
public class TreeExpansionEvent extends EventObject {

  public TreeExpansionEvent(Object source) {
    super(source);
  }
}
