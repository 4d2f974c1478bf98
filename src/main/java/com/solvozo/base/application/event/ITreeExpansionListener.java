/*
 * Serializable listener told through a TreeExpansionEvent when a tree node collapses or expands.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface ITreeExpansionListener extends IEventListener, Serializable {

  public void treeCollapsed(TreeExpansionEvent e);

  public void treeExpanded(TreeExpansionEvent e);
}
