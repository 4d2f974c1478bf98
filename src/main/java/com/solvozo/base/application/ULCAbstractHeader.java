/*
 * Adds nothing to ULCComponent except a dispatcher type of its own, which header subclasses can
 * extend. It defines no typeString, leaving that to the concrete header.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * The base of the headers of tables and table-trees, which show the columns of their component's column model.
 */
public abstract class ULCAbstractHeader extends ULCComponent {

    protected ULCAbstractHeader() {
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCAbstractHeaderDispatcher();
    }

    public class ULCAbstractHeaderDispatcher extends ULCComponentDispatcher {

        protected ULCAbstractHeaderDispatcher() {
            super();
        }
    }
}
