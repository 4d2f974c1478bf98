package com.solvozo.base.application;

/**
 * The editor of an editable combo box.
 */
public interface IComboBoxEditor {

    /**
     * @return the component that edits the selected item
     */
    IEditorComponent getEditorComponent();
}
