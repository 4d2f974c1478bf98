/*
 * Immutable description of a table model change as a row range, a column and a type. The shorter
 * constructors fill in defaults through the full constructor, which only stores the values.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * Tells the listeners of a table model which rows and columns changed, and how.
 */
@SuppressWarnings("serial")
public class TableModelEvent extends EventObject {

  public static final int INSERT = 1;
  /**
   * The type used by every constructor that takes no type argument.
   */
  public static final int UPDATE = 0;
  public static final int DELETE = -1;

  /** The row of a change of the table's structure. */
  public static final int HEADER_ROW = -1;

  /** The column of a change that spans all columns. */
  public static final int ALL_COLUMNS = -1;

  private final int firstRow;
  private final int lastRow;
  private final int column;
  private final int type;

  /** All rows changed. */
  public TableModelEvent(Object source) {
    // Rows 0 to Integer.MAX_VALUE stand for every row, whatever the table's size.
    this(source, 0, Integer.MAX_VALUE, ALL_COLUMNS, UPDATE);
  }

  /** The given row changed; {@link #HEADER_ROW} for a change of the structure. */
  public TableModelEvent(Object source, int row) {
    // The row is used as both first and last row, so passing HEADER_ROW gives -1 for both.
    this(source, row, row, ALL_COLUMNS, UPDATE);
  }

  public TableModelEvent(Object source, int firstRow, int lastRow, int column) {
    this(source, firstRow, lastRow, column, UPDATE);
  }

  public TableModelEvent(Object source, int firstRow, int lastRow, int column, int type) {
    super(source);
    this.firstRow = firstRow;
    this.lastRow = lastRow;
    this.column = column;
    this.type = type;
  }

  public int getFirstRow() {
    return firstRow;
  }

  public int getLastRow() {
    return lastRow;
  }

  public int getColumn() {
    return column;
  }

  public int getType() {
    return type;
  }
}
