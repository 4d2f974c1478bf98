/*
 * Server-side table that owns one column model and one header for its whole life and keeps the two
 * selection colours, which start as null. uploadStateUI sends the column model and header as
 * references and each colour as a change from null. The setters send a colour at once when it
 * changes.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.application.table.ULCTableHeader;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.IDispatcher;

/**
 * A table: its column model, its header and the colours of selected cells.
 */
public class ULCTable extends ULCComponent {

    private final ULCTableColumnModel columnModel;
    /**
     * Both are created by the constructor and never replaced; the header is given this table.
     */
    private final ULCTableHeader tableHeader;
    private Color selectionForeground;
    private Color selectionBackground;

    public ULCTable() {
        columnModel = new ULCTableColumnModel();
        tableHeader = new ULCTableHeader(this);
    }

    public ULCTableColumnModel getColumnModel() {
        return columnModel;
    }

    public ULCTableHeader getTableHeader() {
        return tableHeader;
    }

    public Color getSelectionForeground() {
        return selectionForeground;
    }

    public void setSelectionForeground(Color color) {
        // setStateUI's result is cast back to Color and kept as the new field value.
        selectionForeground = (Color) setStateUI("selectionForeground", selectionForeground, color);
    }

    public Color getSelectionBackground() {
        return selectionBackground;
    }

    public void setSelectionBackground(Color color) {
        selectionBackground = (Color) setStateUI("selectionBackground", selectionBackground, color);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("columnModel", columnModel);
        setStateUI("tableHeader", tableHeader);
        // null is passed as the old value because both colours start as null.
        setStateUI("selectionForeground", null, selectionForeground);
        setStateUI("selectionBackground", null, selectionBackground);
    }

    @Override
    protected String typeString() {
        return "ULCTable";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCTableDispatcher();
    }

    public class ULCTableDispatcher extends ULCComponentDispatcher {

        protected ULCTableDispatcher() {
            super();
        }
    }
}
