package com.solvozo.base.application;

/**
 * Supplies the component that paints one cell of a list.
 */
public interface IListCellRenderer {

    /**
     * @param list the list asking for the component
     * @param value the element of the cell, may be null
     * @param isSelected whether the cell is selected
     * @param cellHasFocus whether the cell has the focus
     * @param index the index of the cell
     * @return the component that paints the cell
     */
    IRendererComponent getListCellRendererComponent(ULCList list, Object value, boolean isSelected, boolean cellHasFocus, int index);
}
