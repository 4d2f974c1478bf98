/*
 * Supplies the editor component for one table-tree cell from its value, selection, expansion and
 * leaf state, and row.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.IEditorComponent;
import com.solvozo.base.application.ULCTableTree;

public interface ITableTreeCellEditor {

	public IEditorComponent getTableTreeCellEditorComponent(ULCTableTree tableTree, Object value, boolean isSelected,
			boolean expanded, boolean leaf, Object row);
}
