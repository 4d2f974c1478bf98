/*
 * Container at the top of a component tree that adds only its type string and its own dispatcher.
 * That dispatcher keeps all of the container dispatcher's behaviour, and ULCWindow extends it.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * The top container of a component tree.
 */
public class ULCRootPane extends ULCContainer {

    @Override
    protected String typeString() {
        return "ULCRootPane";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCRootPaneDispatcher();
    }

    public class ULCRootPaneDispatcher extends ULCContainerDispatcher {
        protected ULCRootPaneDispatcher() {
            super();
        }
    }
}
