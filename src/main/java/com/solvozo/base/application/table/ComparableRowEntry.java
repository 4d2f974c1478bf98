/*
 * Wraps another row entry and forwards each call to it, except that Number values read from a
 * column come back wrapped in a ComparableNumber while other values pass through unchanged.
 */
package com.solvozo.base.application.table;

import com.valnevo.common.AssertUtilities;

/**
 * Row entry that delegates to another entry and wraps {@link java.lang.Number} values
 * in a {@link ComparableNumber}.
 */
class ComparableRowEntry extends TableRowFilter.RowEntry {

    private static final String message = "".intern();
    private final TableRowFilter.RowEntry entry;

    ComparableRowEntry(TableRowFilter.RowEntry entry) {
        // A null entry is rejected here so the forwarding methods never dereference null.
        AssertUtilities.assertNotNull(entry, message);
        this.entry = entry;
    }

    @Override
    public int getValueCount() {
        return entry.getValueCount();
    }

    @Override
    public Object getValue(int column) {
        Object value = entry.getValue(column);
        // A new wrapper is built on every call, so two reads of one cell give distinct objects;
        // null is not a Number and is returned as is.
        return value instanceof Number
                ? new ComparableNumber<Number>((Number) value)
                : value;
    }

    @Override
    public ITableModel getModel() {
        return entry.getModel();
    }

    @Override
    public Integer getIdentifier() {
        return entry.getIdentifier();
    }
}
