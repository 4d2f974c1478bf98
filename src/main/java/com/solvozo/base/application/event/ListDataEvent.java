package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * The ListDataEvent is used to notify all interested parties that the contents
 * of the list have changed or is going to change.
 * 
 */

@SuppressWarnings("serial")
public class ListDataEvent extends EventObject {

  public static final int CONTENTS_CHANGED = 0;

  public static final int INTERVAL_ADDED = 1;

  public static final int INTERVAL_REMOVED = 2;

  private int type;

  private int index0;

  private int index1;

  public int getType() {
    return type;
  }

  public int getIndex0() {
    return index0;
  }

  public int getIndex1() {
    return index1;
  }

  public ListDataEvent(Object source, int type, int index0, int index1) {
    super(source);
    this.type = type;
    this.index0 = index0;
    this.index1 = index1;
  }

}
