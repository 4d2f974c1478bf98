/*
 * Separator that keeps its orientation on the server and sends it to the client through
 * setStateUI, both when it changes and when the proxy is uploaded.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * A line between groups of components, horizontal (0) or vertical (1).
 */
public class ULCSeparator extends ULCComponent {

    private int orientation;

    public ULCSeparator(int orientation) {
        // Assigned directly, not through setStateUI; the value reaches the client in
        // uploadStateUI.
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = setStateUI("orientation", this.orientation, orientation);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // 0 is passed as the old value, so a separator built with 1 is sent as a change from 0 to
        // 1.
        setStateUI("orientation", 0, orientation);
    }

    @Override
    protected String typeString() {
        return "ULCSeparator";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCSeparatorDispatcher();
    }

    public class ULCSeparatorDispatcher extends ULCComponentDispatcher {
        protected ULCSeparatorDispatcher() {
            super();
        }
    }
}
