/*
 * Supplies the component that draws a tree cell from its value, selection, expansion, leaf and
 * focus state.
 */
package com.solvozo.base.application.tree;

import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCTree;

public interface ITreeCellRenderer {
  IRendererComponent getTreeCellRendererComponent(ULCTree tree, Object value, boolean selected, boolean expanded, boolean leaf, boolean hasFocus);
}
