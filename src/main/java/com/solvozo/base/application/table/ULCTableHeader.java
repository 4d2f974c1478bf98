/*
 * Models the header of one table, holding that table and an optional default cell renderer. Its
 * state is sent through setStateUI under keys taken from stateNames. uploadStateUI sends the table
 * and whether a renderer is set, and setDefaultRenderer resends that flag on each change.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.ULCAbstractHeader;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.server.IDispatcher;

public class ULCTableHeader extends ULCAbstractHeader {

    private ITableCellRenderer defaultRenderer;
    private ULCTable table;

    @Override
    protected String typeString() {
        // The type string and both state keys come from one shared array, so the order of its
        // entries matters.
        return stateNames[0];
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI(stateNames[2], table);
        // Sends only whether a renderer exists, not the renderer itself, through the inherited
        // three-argument setStateUI.
        setStateUI(stateNames[1], false, defaultRenderer != null);
    }

    private static final String[] stateNames = { "".intern(), "".intern(), "".intern() };

    public ULCTableHeader(ULCTable table) {
        this.table = table;
        this.defaultRenderer = null;
    }

    public ITableCellRenderer getDefaultRenderer() {
        return defaultRenderer;
    }

    public void setDefaultRenderer(ITableCellRenderer defaultRenderer) {
        this.defaultRenderer = defaultRenderer;
        setStateUI(stateNames[1], this.defaultRenderer != null);
    }

    public ULCTable getTable() {
        return table;
    }

    public ULCTableColumnModel getColumnModel() {
        // The column model is read from the table on each call rather than stored here.
        return table.getColumnModel();
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCTableHeaderDispatcher();
    }

    protected class ULCTableHeaderDispatcher extends ULCAbstractHeaderDispatcher {

    }

}
