/*
 * Supplies the component that edits a tree cell from its value, selection, expansion and leaf
 * state.
 */
package com.solvozo.base.application.tree;

import com.solvozo.base.application.IEditorComponent;
import com.solvozo.base.application.ULCTree;

public interface ITreeCellEditor {
    IEditorComponent getTreeCellEditorComponent(ULCTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf);
}
