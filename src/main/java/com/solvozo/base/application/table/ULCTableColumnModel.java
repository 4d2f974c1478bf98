/*
 * Gives the generic column model a typed interface for table columns: add, lookup, index and
 * remove calls forward to the abstract-column methods of the base class, and getColumn casts the
 * result back.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.AbstractColumnModel;
import com.solvozo.base.server.IDispatcher;

public class ULCTableColumnModel extends AbstractColumnModel {

    private static final String typeName = "".intern();

    @Override
    protected String typeString() {
        return typeName;
    }

    public void addColumn(ULCTableColumn column) {
        addAbstractColumn(column);
    }

    public ULCTableColumn getColumn(int columnIndex) {
        // The cast assumes the stored column is a ULCTableColumn, as addColumn ensures for columns
        // added through it.
        return (ULCTableColumn) getAbstractColumn(columnIndex);
    }

    public int getColumnIndex(ULCTableColumn column) {
        return getAbstractColumnIndex(column);
    }

    public void removeColumn(ULCTableColumn column) {
        removeAbstractColumn(column);
    }

    @Override
    protected IDispatcher createDispatcher() {
        // The dispatcher subclass adds nothing, so dispatching behaves as in the inherited one.
        return new ULCTableColumnModelDispatcher();
    }

    protected class ULCTableColumnModelDispatcher extends AbstractColumnModelDispatcher {

    }

}
