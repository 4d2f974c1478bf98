/*
 * Keeps one GridBagConstraints per component through the ULCContainer constraint methods, copying
 * them on the way in and out. A caller who changes its own object therefore does not alter the
 * stored one, though the Insets object is still shared because clone is shallow.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * A container that lays out its components in a grid of cells, each placed by its {@link GridBagConstraints}.
 */
public class ULCGridBagLayoutPane extends ULCContainer {

    public ULCGridBagLayoutPane() {
    }

    /**
     * @return a copy of the constraints of the component, null when it has none
     */
    public GridBagConstraints getConstraints(ULCComponent component) {
        GridBagConstraints constraints = (GridBagConstraints) getConstraintsImpl(component);
        return constraints == null ? null : (GridBagConstraints) constraints.clone();
    }

    /**
     * Places the component by a copy of the given constraints.
     */
    public void setConstraints(ULCComponent component, GridBagConstraints constraints) {
        // Cloning first lets the caller reuse and alter its object; a null argument throws
        // NullPointerException here.
        setConstraintsImpl(component, constraints.clone());
    }

    @Override
    protected Object createDefaultConstraints(ULCComponent component) {
        // Returns a new object on each call, so no two components share default constraints.
        return new GridBagConstraints();
    }

    @Override
    protected String typeString() {
        return "ULCGridBagLayoutPane";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCGridBagLayoutPaneDispatcher();
    }

    public class ULCGridBagLayoutPaneDispatcher extends ULCContainerDispatcher {
        protected ULCGridBagLayoutPaneDispatcher() {
            super();
        }
    }
}
