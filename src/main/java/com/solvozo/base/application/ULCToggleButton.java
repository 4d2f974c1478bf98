/*
 * Toggle button whose only state of its own is the button group. The group starts as null and
 * reaches the client through setStateUI when it is set and again on upload.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.IDispatcher;

/**
 * A two-state button; within a {@link ULCButtonGroup} at most one button is selected.
 */
public class ULCToggleButton extends ULCComponent {

    private ULCButtonGroup group;

    public ULCButtonGroup getGroup() {
        return group;
    }

    public void setGroup(ULCButtonGroup group) {
        this.group = (ULCButtonGroup) setStateUI("group", this.group, group);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // null is passed as the old value, matching the group's value before any setGroup call.
        setStateUI("group", null, group);
    }

    @Override
    protected String typeString() {
        return "ULCToggleButton";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCToggleButtonDispatcher();
    }

    public class ULCToggleButtonDispatcher extends ULCComponentDispatcher {
        protected ULCToggleButtonDispatcher() {
            super();
        }
    }
}
