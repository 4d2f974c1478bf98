/*
 * Sends a component's source and target drag action values to the client when it is created. Both
 * values are fixed in the constructor, and no setter changes them afterwards.
 */
package com.solvozo.base.server.dnd;

import com.solvozo.base.application.ULCProxy;

/**
 * Stands for a component's transfer handler on the client: it carries the drag actions the component offers
 * as a source and accepts as a target.
 */
public class ULCTransferHandlerAdapter extends ULCProxy {

    private final int sourceActions;

    private final int targetActions;

    public ULCTransferHandlerAdapter(int sourceActions, int targetActions) {
        this.sourceActions = sourceActions;
        this.targetActions = targetActions;
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // The values go as creation arguments, source actions first and then target actions.
        createStateUI(new Object[] { new Integer(sourceActions), new Integer(targetActions) });
    }

    @Override
    protected String typeString() {
        // The client type name differs from this class name, since it lacks the Adapter suffix.
        return "ULCTransferHandler";
    }
}
