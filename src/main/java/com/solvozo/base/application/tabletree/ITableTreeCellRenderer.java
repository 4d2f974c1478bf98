package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTableTree;

/**
 * Interface used for drawing the cells of a {@link ULCTableTree}.
 */
public interface ITableTreeCellRenderer {

	public IRendererComponent getTableTreeCellRendererComponent(ULCTableTree tableTree, Object value, boolean isSelected,
			boolean hasFocus, boolean expanded, boolean leaf, Object row);
}
