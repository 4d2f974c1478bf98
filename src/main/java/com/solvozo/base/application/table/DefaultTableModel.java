/*
 * Mutable table model that keeps rows as lists of cells and column names as a list. Every row must
 * hold exactly as many cells as there are column names, which insertRow enforces for all the add
 * and insert paths. Each change fires the matching event through the parent class, and rows are
 * copied when inserted, so callers' lists and arrays do not back the model.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.event.TableModelEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class DefaultTableModel extends AbstractTableModel {

    /**
     * Arrays.asList only wraps each array, but insertRow later copies every row, so the caller's
     * arrays stay separate from the model.
     */
    private static List<List<Object>> toRowList(Object[][] data) {
        List<List<Object>> rowList = new ArrayList<List<Object>>(data.length);
        for (int i = 0; i < data.length; i++) {
            rowList.add(Arrays.asList(data[i]));
        }
        return rowList;
    }

    public DefaultTableModel() {
        this(new ArrayList<List<Object>>(), new ArrayList<String>());
    }

    public DefaultTableModel(final Object[][] data, final String[] columnNames) {
        this(toRowList(data), Arrays.asList(columnNames));
    }

    public DefaultTableModel(List<List<Object>> data, List<String> columnNames) {
        super();
        // Copied so that later changes to the caller's list do not rename or add columns.
        this.columnNames = new ArrayList<String>(columnNames);
        for (Iterator<List<Object>> iter = data.iterator(); iter.hasNext();) {
            // Every row passes the column-count check in insertRow. No listener can be registered
            // yet, so the insert events fired here reach nobody.
            addRow(iter.next());
        }
    }

    public void addRow(final List<Object> list) {
        insertRow(getRowCount(), list);
    }

    public void addRow(final Object[] values) {
        insertRow(getRowCount(), values);
    }

    public int getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(final int column) {
        // Replaces the spreadsheet-style names. An index outside the column list throws
        // IndexOutOfBoundsException.
        return columnNames.get(column);
    }

    public int getRowCount() {
        return rows.size();
    }

    public Object getValueAt(final int row, final int column) {
        return rows.get(row).get(column);
    }

    public void insertRow(final int row, final List<Object> list) {
        // Example: with 3 column names, a 2-element list is rejected with IllegalArgumentException
        // before the model changes.
        if (list.size() != columnNames.size()) {
            // column count doesn't match
            throw new IllegalArgumentException(columnMismatchMessage);
        }
        // row may range from 0 to getRowCount() inclusive; any other value throws
        // IndexOutOfBoundsException before an event fires.
        rows.add(row, new ArrayList<Object>(list));
        fireTableRowsInserted(row, row);
    }

    public void insertRow(final int row, final Object[] values) {
        insertRow(row, Arrays.asList(values));
    }

    public boolean isCellEditable(int row, int column) {
        // Every cell accepts edits through setValueAt.
        return true;
    }

    public void setValueAt(Object value, int row, int column) {
        rows.get(row).set(column, value);
        // Fires the same single-cell event that fireTableCellUpdated would build.
        fireTableChanged(new TableModelEvent(this, row, row, column));
    }

    public void removeRow(final int rowIndex) {
        rows.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    public void removeRows(int firstRow, int lastRow) {
        // Removes from the end backwards so that earlier indices don't shift. For firstRow 2 and
        // lastRow 4 it removes 4, then 3, then 2 and fires one event for the whole range. If
        // firstRow is greater than lastRow, nothing is removed but the event still fires.
        for (int row = lastRow; row >= firstRow; --row) {
            rows.remove(row);
        }
        fireTableRowsDeleted(firstRow, lastRow);
    }

    private final List<List<Object>> rows = new ArrayList<List<Object>>();

    private final List<String> columnNames;

    private static final String columnMismatchMessage;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 79;
                    break;
                case 3:
                    key = 111;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        columnMismatchMessage = new String(chars).intern();
    }
}
