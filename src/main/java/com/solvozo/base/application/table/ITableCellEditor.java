package com.solvozo.base.application.table;

import com.solvozo.base.application.IEditorComponent;
import com.solvozo.base.application.ULCTable;

public interface ITableCellEditor {

    /**
     * @param table the ULCTable that is asking the editor to edit; can be
     *       null
     * @param value the value of the cell to be edited; it is up to the
     *       specific editor to interpret and draw the value. For example, if value is the string "true", it
     *       could be rendered as a string or it could be rendered as a check box that is checked. null is a valid value
     * @param row the row of the cell being selected
     * @return the editor component for this cell; this component is shared across all cells in the table.
     */
    public IEditorComponent getTableCellEditorComponent(ULCTable table, Object value, int row);
}
