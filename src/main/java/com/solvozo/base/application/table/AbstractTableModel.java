/*
 * Base for read-only table models, leaving row count, column count and cell values to subclasses.
 * Registered listeners live in one list; every fire method builds a TableModelEvent and hands it
 * to fireTableChanged, which notifies each listener in turn. The defaults treat every column as
 * Object, refuse edits and name columns like a spreadsheet. findColumn depends on whatever
 * getColumnCount and getColumnName the subclass provides.
 */
package com.solvozo.base.application.table;

import com.valnevo.common.AssertUtilities;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Abstract super-class for the development of custom non-editable TableModels. In order
 * to provide editable tables one must override {@see #setValueAt(Object, int, int)} and
 * {@see #isCellEditable(int, int)}.
 * 
 * @see com.solvozo.base.application.ULCTable
 */
public abstract class AbstractTableModel implements ITableModel {

    protected AbstractTableModel() {
    }

    /**
     * @see com.solvozo.base.application.table.ITableModel#addTableModelListener(com.solvozo.base.application.event.ITableModelListener)
     */
    public void addTableModelListener(ITableModelListener tableModelListener) {
        // A null listener fails the assertion. Duplicates are not checked, so a listener added
        // twice is notified twice per event.
        AssertUtilities.assertNotNull(tableModelListener, messages[0]);
        listeners.add(tableModelListener);
    }

    /**
     * @see com.solvozo.base.application.table.ITableModel#removeTableModelListener(com.solvozo.base.application.event.ITableModelListener)
     */
    public void removeTableModelListener(ITableModelListener tableModelListener) {
        AssertUtilities.assertNotNull(tableModelListener, messages[0]);
        // List.remove drops only the first matching entry, so a listener added twice must be
        // removed twice.
        listeners.remove(tableModelListener);
    }

    public ITableModelListener[] getTableModelListeners() {
        // Returns a new array, so changing it does not change which listeners are registered.
        return listeners.toArray(new ITableModelListener[listeners.size()]);
    }

    /**
     * Linear scan that returns the first column whose name equals s, or -1 if none does. A null s
     * throws NullPointerException as soon as there is at least one column.
     */
    public int findColumn(String s) {
        for (int i = 0; i < getColumnCount(); i++) {
            if (s.equals(getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @see com.solvozo.base.application.table.ITableModel#getColumnClass(int)
     */
    public Class getColumnClass(int column) {
        return Object.class;
    }

    /**
     * @see com.solvozo.base.application.table.ITableModel#getColumnName(int)
     */
    public String getColumnName(int column) {
        // spreadsheet-style names: A, B, ..., Z, AA, AB, ...
        String result = "";
        // Bijective base-26: subtracting 1 after each division makes 26 map to "AA" rather than
        // "BA". Trace for column 27: 27 % 26 = 1 gives 'B', then 27 / 26 - 1 = 0 gives 'A', then 0
        // / 26 - 1 = -1 ends the loop, so the result is "AB". A negative column returns "".
        for (int index = column; index >= 0; index = index / 26 - 1) {
            result = (char) ('A' + index % 26) + result;
        }
        return result;
    }

    /**
     * @see com.solvozo.base.application.table.ITableModel#isCellEditable(int, int)
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /**
     * @see com.solvozo.base.application.table.ITableModel#setValueAt(java.lang.Object,
     *      int, int)
     */
    public void setValueAt(Object value, int row, int column) {
        // Subclasses that make cells editable must override both this method and isCellEditable.
        throw new UnsupportedOperationException();
    }

    /**
     * Notifies all listeners that the data of the model has changed.
     */
    public void fireTableDataChanged() {
        fireTableChanged(new TableModelEvent(this));
    }

    /**
     * Notifies all listeners that the structure of the model has changed.
     */
    public void fireTableStructureChanged() {
        // The only difference from a data change is the extra -1 passed to the event constructor.
        fireTableChanged(new TableModelEvent(this, -1));
    }

    /**
     * The row notifications all pass column -1 and differ only in the last argument: 1 for insert,
     * 0 for update, -1 for delete.
     */
    public void fireTableRowsInserted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow, -1, 1));
    }
    
    public void fireTableRowsUpdated(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow, -1, 0));
    }

    public void fireTableRowsDeleted(int firstRow, int lastRow) {
        fireTableChanged(new TableModelEvent(this, firstRow, lastRow, -1, -1));
    }

    public void fireTableCellUpdated(int row, int column) {
        fireTableChanged(new TableModelEvent(this, row, row, column));
    }

    public void fireTableChanged(TableModelEvent event) {
        AssertUtilities.assertNotNull(event, messages[1]);
        // Iterates over a copy of the list. A listener that adds or removes listeners inside
        // tableChanged therefore causes no ConcurrentModificationException, and a listener added
        // during delivery first hears the next event.
        Iterator iter = new ArrayList<ITableModelListener>(listeners).iterator();
        while (iter.hasNext()) {
            ((ITableModelListener) iter.next()).tableChanged(event);
        }
    }

    private List<ITableModelListener> listeners = new ArrayList<ITableModelListener>(1);
    private static final String[] messages;

    static {
        String[] encoded = {"", ""};
        messages = new String[encoded.length];
        // Each message is built by XOR-ing every character with a key chosen by its position
        // modulo 5, then interning the result.
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 48;
                        break;
                    case 1:
                        key = 48;
                        break;
                    case 2:
                        key = 86;
                        break;
                    case 3:
                        key = 73;
                        break;
                    default:
                        key = 4;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            messages[n] = new String(chars).intern();
        }
    }
}
