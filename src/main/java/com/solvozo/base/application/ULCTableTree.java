/*
 * Server-side table-tree that holds its model and owns one column model and one header for its
 * whole life, with two selection colours that start as null. uploadStateUI sends the column model
 * and header as references and each colour as a change from null. The setters send a colour at
 * once when it changes.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.tabletree.ITableTreeModel;
import com.solvozo.base.application.tabletree.ULCTableTreeColumnModel;
import com.solvozo.base.application.tabletree.ULCTableTreeHeader;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.IDispatcher;

/**
 * A table-tree: a tree whose nodes have a value per column; its model, column model, header and the colours of
 * selected cells.
 */
public class ULCTableTree extends ULCComponent {

    /**
     * Kept for getModel only: uploadStateUI sends the column model, header and colours but not the
     * model.
     */
    private final ITableTreeModel model;
    private final ULCTableTreeColumnModel columnModel;
    /**
     * Created by the constructor and never replaced; the header is given this table-tree.
     */
    private final ULCTableTreeHeader tableTreeHeader;
    private Color selectionForeground;
    private Color selectionBackground;

    public ULCTableTree(ITableTreeModel model) {
        this.model = model;
        columnModel = new ULCTableTreeColumnModel();
        tableTreeHeader = new ULCTableTreeHeader(this);
    }

    public ITableTreeModel getModel() {
        return model;
    }

    public ULCTableTreeColumnModel getColumnModel() {
        return columnModel;
    }

    public ULCTableTreeHeader getTableTreeHeader() {
        return tableTreeHeader;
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
        setStateUI("tableTreeHeader", tableTreeHeader);
        // null is passed as the old value because both colours start as null.
        setStateUI("selectionForeground", null, selectionForeground);
        setStateUI("selectionBackground", null, selectionBackground);
    }

    @Override
    protected String typeString() {
        return "ULCTableTree";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCTableTreeDispatcher();
    }

    public class ULCTableTreeDispatcher extends ULCComponentDispatcher {

        protected ULCTableTreeDispatcher() {
            super();
        }
    }
}
