/*
 * Root pane whose only differences are its type string and a dispatcher that inherits everything
 * from the root pane's dispatcher.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * A top-level window on the client.
 */
public class ULCWindow extends ULCRootPane {

    @Override
    protected String typeString() {
        return "ULCWindow";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCWindowDispatcher();
    }

    public class ULCWindowDispatcher extends ULCRootPaneDispatcher {
        protected ULCWindowDispatcher() {
            super();
        }
    }
}
