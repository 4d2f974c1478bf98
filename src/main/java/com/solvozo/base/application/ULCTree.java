/*
 * Tree proxy that holds its model on the server for getModel. It adds no uploadStateUI of its own,
 * so this class sends nothing of the model, and its dispatcher only inherits the component
 * dispatcher's behaviour.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.server.IDispatcher;

/**
 * A tree showing the nodes of a tree model.
 */
public class ULCTree extends ULCComponent {

    private final ITreeModel model;

    public ULCTree(ITreeModel model) {
        this.model = model;
    }

    public ITreeModel getModel() {
        return model;
    }

    @Override
    protected String typeString() {
        return "ULCTree";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCTreeDispatcher();
    }

    public class ULCTreeDispatcher extends ULCComponentDispatcher {

        protected ULCTreeDispatcher() {
            super();
        }
    }
}
