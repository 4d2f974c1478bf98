/*
 * Holds a fixed column index and a changeable sort order for that column, which starts as
 * UNSORTED.
 */
package com.solvozo.base.shared;

import java.io.Serializable;

/**
 * The sort order of one column.
 */
public class SortingState implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int column;

    /**
     * Defaults to UNSORTED. setSortOrder stores whatever it is given, null included, without
     * checks.
     */
    private SortOrder sortOrder = SortOrder.UNSORTED;

    public SortingState(int column) {
        this.column = column;
    }

    public int getColumn() {
        return column;
    }

    public SortOrder getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(SortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }
}
