package com.solvozo.base.application;

/**
 * Supplies the component that paints one item of a combo box.
 */
public interface IComboBoxCellRenderer {

    /**
     * @param comboBox the combo box asking for the component
     * @param value the item to paint, may be null
     * @param isDropDown whether the item is painted in the drop-down list
     * @param index the index of the item, -1 for the item shown in the box itself
     * @return the component that paints the item
     */
    IRendererComponent getComboBoxCellRendererComponent(ULCComboBox comboBox, Object value, boolean isDropDown, int index);
}
