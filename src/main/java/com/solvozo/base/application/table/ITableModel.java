/*
 * The contract a table reads its data from: dimensions, column names and classes, cell values and
 * whether they can be edited, plus registration of listeners for changes. Because it extends
 * Serializable, every implementation is serializable, and it also carries the IHasChangedSource
 * contract.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.ITableModelListener;

import java.io.Serializable;

public interface ITableModel extends IHasChangedSource, Serializable {

    int getRowCount();

    int getColumnCount();

    String getColumnName(int column);

    Class getColumnClass(int column);

    boolean isCellEditable(int row, int column);

    Object getValueAt(int row, int column);

    void setValueAt(Object value, int row, int column);

    void addTableModelListener(ITableModelListener tableModelListener);

    void removeTableModelListener(ITableModelListener tableModelListener);
}
