/*
 * Subclasses implement include by reading a RowEntry. RowEntry is abstract too, so whoever
 * supplies the rows decides how the values and the identifier are produced.
 */
package com.solvozo.base.application.table;

/**
 * Decides which rows of a table model a table shows.
 */
public abstract class TableRowFilter {

    /**
     * @return true when the row of the entry passes the filter
     */
    public abstract boolean include(RowEntry entry);

    /**
     * One row of a table model as a filter sees it: its values by column, the model and the row's identifier.
     */
    public abstract static class RowEntry {

        public abstract int getValueCount();

        public abstract Object getValue(int column);

        public abstract ITableModel getModel();

        public abstract Integer getIdentifier();
    }
}
