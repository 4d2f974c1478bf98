/*
 * Holds the fixed model index and width of a table column, which uploadStateUI hands to the
 * client. It also holds a settable identifier that stays on the server and is not uploaded here.
 * Subclasses add their own state and extend AbstractColumnDispatcher.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * The base of the columns of tables and table-trees: the column of the model a column shows, its width and
 * the identifier by which its column model finds it.
 */
public abstract class AbstractColumn extends ULCProxy {

    private final int modelIndex;
    private final int width;
    private Object identifier;

    protected AbstractColumn(int modelIndex, int width) {
        this.modelIndex = modelIndex;
        this.width = width;
    }

    public int getModelIndex() {
        return modelIndex;
    }

    public int getWidth() {
        return width;
    }

    public Object getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Object identifier) {
        this.identifier = identifier;
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // Uses the two-argument setStateUI with no default to compare against, unlike the
        // component setters, so both values are handed over on every upload whatever they are.
        setStateUI("modelIndex", modelIndex);
        setStateUI("width", width);
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new AbstractColumnDispatcher();
    }

    public class AbstractColumnDispatcher extends ULCProxyDispatcher {

        protected AbstractColumnDispatcher() {
            super();
        }
    }
}
