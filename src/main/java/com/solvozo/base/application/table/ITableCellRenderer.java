package com.solvozo.base.application.table;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTable;

public interface ITableCellRenderer {

    /**
     * Creates a cell renderer for a given <code>value</code>.
     * 
     * @param table the <code>ULCTable</code> invoking this method.
     * @param value the value to render, can be null.
     * @param isSelected is this value selected? (e.g. highlighted?)
     * @param hasFocus has value the input focus?
     * @param row the row the value is in.
     * 
     * @return the renderer.
     */
    IRendererComponent getTableCellRendererComponent(ULCTable table, Object value, boolean isSelected, boolean hasFocus, int row);
}
