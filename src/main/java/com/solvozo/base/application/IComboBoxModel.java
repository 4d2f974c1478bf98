/*
 * Adds one selected item to the list model; DefaultComboBoxModel starts with none, so
 * getSelectedItem may return null.
 */
package com.solvozo.base.application;

/**
 * The data of a combo box: a list model with a selected item.
 */
public interface IComboBoxModel extends IListModel {

    Object getSelectedItem();

    /**
     * Sets the selected item; the item may be one the model does not hold.
     */
    void setSelectedItem(Object item);
}
