/*
 * Tree model event with one extra field, the column, which every constructor without a column
 * argument sets to ALL_COLUMNS.
 */
package com.solvozo.base.application.event;

import com.solvozo.base.application.tree.TreePath;

/**
 * Tells the listeners of a table-tree model which part of the tree changed and, for a change of one cell of
 * the nodes, in which column.
 */
@SuppressWarnings("serial")
public class TableTreeModelEvent extends TreeModelEvent {

  /** The column of a change that spans all columns. */
  public static final int ALL_COLUMNS = -1;

  private final int column;

  public TableTreeModelEvent(Object source, TreePath path) {
    super(source, path);
    // Uses the two-argument superclass constructor, so the child indices are an empty array and
    // the children are null.
    this.column = ALL_COLUMNS;
  }

  public TableTreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children) {
    this(source, path, childIndices, children, ALL_COLUMNS);
  }

  public TableTreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children, int column) {
    super(source, path, childIndices, children);
    this.column = column;
  }

  public int getColumn() {
    return column;
  }
}
