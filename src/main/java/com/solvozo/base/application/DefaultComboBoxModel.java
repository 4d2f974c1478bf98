/*
 * Keeps the items in a private ArrayList and tells list data listeners of every change through the
 * AbstractListModel fire methods. Each addition or removal is reported as the one-index interval
 * it touched.
 */
package com.solvozo.base.application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A mutable combo box model over its own copy of the items. It starts with no item selected; a change of the
 * selected item is reported as a contents change of the range -1..-1.
 */
public class DefaultComboBoxModel extends AbstractListModel implements IMutableComboBoxModel {

    private final List<Object> items;

    private Object selectedItem;

    public DefaultComboBoxModel() {
        items = new ArrayList<Object>();
    }

    public DefaultComboBoxModel(List items) {
        // Copies the caller's list, so later changes to that list do not show in the model.
        this.items = new ArrayList<Object>(items);
    }

    public DefaultComboBoxModel(Object[] items) {
        this(Arrays.asList(items));
    }

    public int getSize() {
        return items.size();
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Object item) {
        // Equal values, or both null, mean no change and no event.
        if (selectedItem == null ? item == null : selectedItem.equals(item)) {
            return;
        }
        selectedItem = item;
        fireContentsChanged(this, -1, -1);
    }

    public void addElement(Object item) {
        items.add(item);
        // The new item is always last, so adding to a model of two items fires an event covering
        // 2..2.
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
    }

    public void insertElementAt(Object item, int index) {
        items.add(index, item);
        fireIntervalAdded(this, index, index);
    }

    public void removeElement(Object item) {
        // Removes only the first equal item; an absent item fires nothing.
        int index = items.indexOf(item);
        if (index != -1) {
            removeElementAt(index);
        }
    }

    public void removeElementAt(int index) {
        items.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    /**
     * Removes all items and clears the selection.
     */
    public void removeAllElements() {
        // The size is read before clear so that the event spans all removed items, for example
        // 0..2 for three items; an empty model fires nothing.
        int size = items.size();
        items.clear();
        selectedItem = null;
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }
}
