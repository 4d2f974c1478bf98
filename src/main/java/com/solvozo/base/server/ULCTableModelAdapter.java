/*
 * Mirrors a table model on the client. The row and column counts are sent on upload, and the
 * listener registered in the constructor re-sends both counts on every model event. It then calls
 * tableChanged on the client with the event's first row, last row, column and type.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.event.ITableModelListener;
import com.solvozo.base.application.event.TableModelEvent;
import com.solvozo.base.application.table.ITableModel;

/**
 * Stands for a table model on the client: it sends the model's row and column counts, and each change the model
 * reports (first row, last row, column, type).
 */
public class ULCTableModelAdapter extends ULCProxy {

    private final ITableModel model;

    public ULCTableModelAdapter(ITableModel model) {
        this.model = model;
        model.addTableModelListener(new ModelListener());
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("rowCount", model.getRowCount());
        setStateUI("columnCount", model.getColumnCount());
    }

    @Override
    protected String typeString() {
        return "ULCTableModelAdapter";
    }

    private class ModelListener implements ITableModelListener {

        public void tableChanged(TableModelEvent event) {
            // Both counts are refreshed on every event, whatever its type, and always before the
            // tableChanged call.
            setStateUI("rowCount", model.getRowCount());
            setStateUI("columnCount", model.getColumnCount());
            // The four integers go in a fixed order, which the client has to read in the same
            // order.
            invokeUI("tableChanged", new Object[] { new Integer(event.getFirstRow()), new Integer(event.getLastRow()),
                    new Integer(event.getColumn()), new Integer(event.getType()) });
        }
    }
}
