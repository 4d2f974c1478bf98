/*
 * Mirrors a list model on the client. On upload it sends the size and, for combo box models only,
 * the selected item. The listener registered in the constructor turns each model event into a size
 * update followed by a call carrying the event's two indices. preloadCells sends a slice of
 * elements on demand and clamps it to the model's current size.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.IComboBoxModel;
import com.solvozo.base.application.IListModel;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.event.IListDataListener;
import com.solvozo.base.application.event.ListDataEvent;

/**
 * Stands for a list model (or combo box model) on the client: it sends the model's size, the selected item of a
 * combo box model, the elements the list asks to preload, and each change the model reports.
 */
public class ULCListModelAdapter extends ULCProxy {

    private final IListModel model;

    public ULCListModelAdapter(IListModel model) {
        this.model = model;
        model.addListDataListener(new ModelListener());
    }

    /**
     * Sends the elements from firstIndex to lastIndex (as far as the model reaches), uploading this adapter first.
     */
    public void preloadCells(int firstIndex, int lastIndex) {
        // The upload happens before the range check, so even an empty range uploads the adapter.
        upload();
        // Clamps to the last valid index. For example, with size 5, firstIndex 3 and lastIndex 10,
        // last becomes 4 and two elements are sent. An empty model gives -1, so any non-negative
        // firstIndex returns early.
        int last = Math.min(lastIndex, model.getSize() - 1);
        if (firstIndex > last) {
            return;
        }
        Object[] elements = new Object[last - firstIndex + 1];
        for (int i = 0; i < elements.length; i++) {
            elements[i] = model.getElementAt(firstIndex + i);
        }
        invokeUI("setElements", new Object[] { new Integer(firstIndex), elements });
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        setStateUI("size", model.getSize());
        if (model instanceof IComboBoxModel) {
            setStateUI("selectedItem", ((IComboBoxModel) model).getSelectedItem());
        }
    }

    @Override
    protected String typeString() {
        return "ULCListModelAdapter";
    }

    private void modelChanged(String change, ListDataEvent event) {
        // The new size is sent before the change notice.
        setStateUI("size", model.getSize());
        invokeUI(change, new Object[] { new Integer(event.getIndex0()), new Integer(event.getIndex1()) });
    }

    private class ModelListener implements IListDataListener {

        public void intervalAdded(ListDataEvent event) {
            modelChanged("intervalAdded", event);
        }

        public void intervalRemoved(ListDataEvent event) {
            modelChanged("intervalRemoved", event);
        }

        public void contentsChanged(ListDataEvent event) {
            // Only contentsChanged re-sends the selected item. Added or removed intervals leave
            // the value that was last sent.
            if (model instanceof IComboBoxModel) {
                setStateUI("selectedItem", ((IComboBoxModel) model).getSelectedItem());
            }
            modelChanged("contentsChanged", event);
        }
    }
}
