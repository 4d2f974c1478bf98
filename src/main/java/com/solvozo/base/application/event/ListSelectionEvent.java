/*
 * Selection event carrying the first and last index of a changed range; toString joins the simple
 * class name, the source and both indices with constant separator strings.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

@SuppressWarnings("serial")
public class ListSelectionEvent extends EventObject {

  private int firstIndex;
  private int lastIndex;

  /**
   * Both indices are stored exactly as given; nothing here checks that firstIndex is at most
   * lastIndex or that either is non-negative.
   */
  public ListSelectionEvent(Object source, int firstIndex, int lastIndex) {
    super(source);
    this.firstIndex = firstIndex;
    this.lastIndex = lastIndex;
  }

  public int getFirstIndex() {
    return firstIndex;
  }

  public int getLastIndex() {
    return lastIndex;
  }

  private static final String strings[] = { ""

      .intern(),
      ""

          .intern(),
      ""

          .intern() };

  @Override
  public String toString() {
    StringBuilder b = new StringBuilder(getClass().getSimpleName()).append(strings[2]).append(getSource())
        .append(strings[0]).append(getFirstIndex()).append(strings[1]).append(getLastIndex())
        .append("");
    return b.toString();
  }
}
