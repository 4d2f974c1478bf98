/*
 * Default drag-and-drop policy that subclasses override per component. Every method ignores its
 * arguments and gives a fixed answer: a component offers COPY, accepts COPY_OR_MOVE, refuses every
 * drop because importData returns false, and exportDone does nothing.
 */
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCComponent;

import java.io.Serializable;

/**
 * Decides what a component offers and accepts in drag and drop, imports dropped data and finishes a drag from
 * the component. By default a component offers copying, accepts copying and moving, and imports nothing.
 */
public class TransferHandler implements Serializable {

    public static final int NONE = 0;

    public static final int COPY = 1;

    public static final int MOVE = 2;

    /**
     * Equals COPY | MOVE (1 | 2 = 3), so masking an action with it tests for either one.
     */
    public static final int COPY_OR_MOVE = 3;

    /** Read and flipped by the data classes of this package. */
    public static boolean swapped;

    public TransferHandler() {
    }

    /**
     * @return the actions the component offers as a drag source
     */
    public int getSourceActions(ULCComponent c) {
        return COPY;
    }

    /**
     * @return the actions the component accepts as a drop target
     */
    public int getTargetActions(ULCComponent c) {
        return COPY_OR_MOVE;
    }

    /**
     * Imports the data dropped onto the component.
     *
     * @return whether the data was imported
     */
    public boolean importData(ULCComponent c, Transferable t) {
        // false here means no dropped data is imported unless a subclass overrides this method.
        return false;
    }

    /**
     * Finishes a drag from the source once the data was dropped with the given action.
     */
    public void exportDone(ULCComponent source, Transferable data, int action) {
    }
}
