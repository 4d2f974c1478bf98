/*
 * Reports a TableRowSorter change, recording its kind and the view-to-model row mapping in effect
 * beforehand, so listeners can translate old view rows to model rows. SortEventType's readResolve
 * returns the shared constants, keeping identity comparisons valid after deserialization.
 */
package com.solvozo.base.application.event;

import com.solvozo.base.application.table.TableRowSorter;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.EventObject;

@SuppressWarnings("serial")
public class RowSorterEvent extends EventObject {

  private SortEventType type;

  private int[] oldViewToModelIndices;
  private static final String strings = ""

      .intern();

  public RowSorterEvent(TableRowSorter sorter, SortEventType type, int[] previousRowIndexToModel) {
    super(sorter);
    if (type == null) {
      throw new IllegalArgumentException(strings);
    }
    this.type = type;
    this.oldViewToModelIndices = previousRowIndexToModel;
  }

  public TableRowSorter getEventSource() {
    return (TableRowSorter) super.getSource();
  }

  public SortEventType getType() {
    return type;
  }

  public int getPreviousRowCount() {
    return oldViewToModelIndices == null ? 0 : oldViewToModelIndices.length;
  }

  public int[] getOldViewToModelIndices() {
    return oldViewToModelIndices;
  }

  /**
   * Example: with old indices {2, 0, 1}, index 1 gives 0 while 3 or -1 gives -1; a null mapping
   * always gives -1.
   */
  public int convertPreviousRowIndexToModel(int index) {
    return oldViewToModelIndices == null || index < 0 || index >= oldViewToModelIndices.length
        ? -1
        : oldViewToModelIndices[index];
  }

  public int[] convertPreviousRowIndicesToModel(int[] viewIndices) {
    int[] modelIndices = new int[viewIndices.length];
    for (int i = 0; i < viewIndices.length; i++) {
      modelIndices[i] = convertPreviousRowIndexToModel(viewIndices[i]);
    }
    return modelIndices;
  }

  @SuppressWarnings("serial")
  public static class SortEventType implements Serializable {

    public static final SortEventType SORT_ORDER_CHANGED = new SortEventType();

    public static final SortEventType SORTED = new SortEventType();

    /**
     * Static fields initialize in textual order, so the two constants take ordinals 0 and 1 while
     * nextOrdinal still holds its default 0; that order must match the values array for
     * readResolve.
     */
    private int ordinal = nextOrdinal++;

    private static int nextOrdinal = 1;

    private static final SortEventType[] values = { SORT_ORDER_CHANGED, SORTED, };

    // enforce singleton behavior
    private SortEventType() {
    }

    private Object readResolve() throws ObjectStreamException {
      return values[ordinal];
    }
  }

}
