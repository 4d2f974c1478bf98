/*
 * Holds the selection in a BitSet that is never changed in place: every operation builds a new
 * set. changeSelection swaps the new set in only if it differs, then sends the full index array as
 * selectedIndices and tells the listeners registered under the listSelection key. The selection
 * mode only shapes how later calls build the new set; setting it leaves the current selection as
 * it is.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.event.IListSelectionListener;
import com.solvozo.base.application.event.ListSelectionEvent;

import java.util.BitSet;
import java.util.EventListener;

/**
 * The selected indices of a list or of the columns of a table, kept on the server and mirrored on the client.
 * Each change that alters the selection is sent to the client and told to the list selection listeners with
 * the range of the indices that changed.
 */
public class ULCListSelectionModel extends ULCProxy {

    /** One index at a time. */
    public static final int SINGLE_SELECTION = 0;

    /** One contiguous range of indices. */
    public static final int SINGLE_INTERVAL_SELECTION = 1;

    /** Any set of indices. */
    public static final int MULTIPLE_INTERVAL_SELECTION = 2;

    private static final String LIST_SELECTION = "listSelection";

    /**
     * Bit i set means index i is selected.
     */
    private BitSet selection = new BitSet();

    private int selectionMode = MULTIPLE_INTERVAL_SELECTION;

    public ULCListSelectionModel() {
    }

    public void addListSelectionListener(IListSelectionListener listener) {
        addListener(LIST_SELECTION, listener);
    }

    public void removeListSelectionListener(IListSelectionListener listener) {
        removeListener(LIST_SELECTION, listener);
    }

    public IListSelectionListener[] getListSelectionListeners() {
        return (IListSelectionListener[]) getListeners(LIST_SELECTION, IListSelectionListener.class);
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    /**
     * @param selectionMode {@link #SINGLE_SELECTION}, {@link #SINGLE_INTERVAL_SELECTION} or
     *            {@link #MULTIPLE_INTERVAL_SELECTION}
     */
    public void setSelectionMode(int selectionMode) {
        // Changing the mode does not trim an existing selection; a selection of several indices
        // stays until the next change.
        this.selectionMode = setStateUI("selectionMode", this.selectionMode, selectionMode);
    }

    /**
     * Selects the indices from index0 to index1 and nothing else; in single selection only index1. A negative
     * index clears the selection.
     */
    public void setSelectionInterval(int index0, int index1) {
        // Either index being negative clears everything, even if the other index is valid.
        if (index0 < 0 || index1 < 0) {
            clearSelection();
            return;
        }
        BitSet newSelection = new BitSet();
        if (selectionMode == SINGLE_SELECTION) {
            // Single selection keeps only index1; for example, (2, 5) selects just 5.
            newSelection.set(index1);
        } else {
            // BitSet.set takes an exclusive end, so (5, 2) selects 2..5 through set(2, 6).
            newSelection.set(Math.min(index0, index1), Math.max(index0, index1) + 1);
        }
        changeSelection(newSelection);
    }

    /**
     * Adds the indices from index0 to index1 to the selection. In single selection, and in single interval
     * selection when the range does not touch the selected one, the range replaces the selection.
     */
    public void addSelectionInterval(int index0, int index1) {
        // Negative indices are ignored here, unlike setSelectionInterval, which clears the
        // selection.
        if (index0 < 0 || index1 < 0) {
            return;
        }
        int min = Math.min(index0, index1);
        int max = Math.max(index0, index1);
        // For example, with 3..5 selected in single interval mode, adding 8..9 replaces the
        // selection because 8 > 6. Adding 6..7 touches the range and gives 3..7.
        if (selectionMode == SINGLE_SELECTION
                || (selectionMode == SINGLE_INTERVAL_SELECTION && !selection.isEmpty()
                        && (max < getMinSelectionIndex() - 1 || min > getMaxSelectionIndex() + 1))) {
            setSelectionInterval(index0, index1);
            return;
        }
        BitSet newSelection = (BitSet) selection.clone();
        newSelection.set(min, max + 1);
        changeSelection(newSelection);
    }

    /**
     * Removes the indices from index0 to index1 from the selection. Where that would split the single
     * interval of a non-multiple selection, the selection is cleared up to its end.
     */
    public void removeSelectionInterval(int index0, int index1) {
        if (index0 < 0 || index1 < 0) {
            return;
        }
        int min = Math.min(index0, index1);
        int max = Math.max(index0, index1);
        // An empty selection gives min and max of -1, so this never applies then. With 2..8
        // selected, removing 4..5 clears 4..8 and leaves 2..3.
        if (selectionMode != MULTIPLE_INTERVAL_SELECTION && min > getMinSelectionIndex() && max < getMaxSelectionIndex()) {
            max = getMaxSelectionIndex();
        }
        BitSet newSelection = (BitSet) selection.clone();
        newSelection.clear(min, max + 1);
        changeSelection(newSelection);
    }

    public void clearSelection() {
        changeSelection(new BitSet());
    }

    /**
     * Makes room for length new indices at index (before it) or after it; the selected indices behind them move
     * up. Unless in single selection, the new indices take the selection state of the index they are inserted at.
     */
    public void insertIndexInterval(int index, int length, boolean before) {
        if (index < 0 || length <= 0) {
            return;
        }
        int insertAt = before ? index : index + 1;
        // Read from the old selection at index, before anything moves.
        boolean selectInserted = selectionMode != SINGLE_SELECTION && selection.get(index);
        BitSet newSelection = new BitSet();
        for (int i = selection.nextSetBit(0); i >= 0; i = selection.nextSetBit(i + 1)) {
            // Example: {2, 5} with insertIndexInterval(2, 3, true) moves to {5, 8}, and because 2
            // was selected, 2..4 are added, giving {2, 3, 4, 5, 8}.
            newSelection.set(i < insertAt ? i : i + length);
        }
        if (selectInserted) {
            newSelection.set(insertAt, insertAt + length);
        }
        changeSelection(newSelection);
    }

    /**
     * Removes the indices from index0 to index1; the selected indices behind them move down.
     */
    public void removeIndexInterval(int index0, int index1) {
        if (index0 < 0 || index1 < 0) {
            return;
        }
        int min = Math.min(index0, index1);
        int max = Math.max(index0, index1);
        int length = max - min + 1;
        BitSet newSelection = new BitSet();
        for (int i = selection.nextSetBit(0); i >= 0; i = selection.nextSetBit(i + 1)) {
            if (i < min) {
                newSelection.set(i);
            } else if (i > max) {
                // Example: {1, 4, 7} with removeIndexInterval(3, 5) keeps 1, drops 4 and moves 7
                // down by 3 to 4, giving {1, 4}.
                newSelection.set(i - length);
            }
        }
        changeSelection(newSelection);
    }

    /**
     * @return the smallest selected index, -1 when nothing is selected
     */
    public int getMinSelectionIndex() {
        return selection.nextSetBit(0);
    }

    /**
     * @return the largest selected index, -1 when nothing is selected
     */
    public int getMaxSelectionIndex() {
        // length() is one past the highest set bit and 0 when the set is empty, so this gives -1
        // then.
        return selection.length() - 1;
    }

    /**
     * @return the selected indices in increasing order
     */
    public int[] getSelectedIndices() {
        return selection.stream().toArray();
    }

    public int getSelectedIndicesCount() {
        return selection.cardinality();
    }

    public boolean isSelectedIndex(int index) {
        // The sign test comes first because BitSet.get throws IndexOutOfBoundsException for a
        // negative index.
        return index >= 0 && selection.get(index);
    }

    public boolean isSelectionEmpty() {
        return selection.isEmpty();
    }

    private void changeSelection(BitSet newSelection) {
        // The XOR of old and new holds exactly the indices whose state flips; when it is empty,
        // nothing is sent or told.
        BitSet changed = (BitSet) selection.clone();
        changed.xor(newSelection);
        if (changed.isEmpty()) {
            return;
        }
        selection = newSelection;
        // Recorded before the listeners run, as the whole index array rather than only the change.
        setStateUI("selectedIndices", getSelectedIndices());
        // Listeners get the span from the first to the last flipped index. For example, {2, 3} to
        // {3, 4} flips 2 and 4, so the event covers 2..4, including the unchanged 3.
        tellListeners(new ListSelectionEvent(this, changed.nextSetBit(0), changed.length() - 1));
    }

    private void tellListeners(ListSelectionEvent event) {
        EventListener[] listeners = getListeners(LIST_SELECTION, IListSelectionListener.class);
        for (int i = 0; i < listeners.length; i++) {
            ((IListSelectionListener) listeners[i]).valueChanged(event);
        }
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("selectionMode", MULTIPLE_INTERVAL_SELECTION, selectionMode);
        if (!selection.isEmpty()) {
            setStateUI("selectedIndices", getSelectedIndices());
        }
    }

    @Override
    protected String typeString() {
        return "ULCListSelectionModel";
    }
}
