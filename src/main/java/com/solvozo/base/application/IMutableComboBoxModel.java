/*
 * In DefaultComboBoxModel each of these fires an event for the one index it changed, and
 * removeElement ignores an absent item.
 */
package com.solvozo.base.application;

/**
 * A combo box model whose elements can be added and removed.
 */
public interface IMutableComboBoxModel extends IComboBoxModel {

    void addElement(Object item);

    void insertElementAt(Object item, int index);

    void removeElement(Object item);

    void removeElementAt(int index);
}
