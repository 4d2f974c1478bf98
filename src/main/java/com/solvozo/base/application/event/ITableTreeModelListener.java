/*
 * Serializable listener for table-tree model changes, with separate callbacks for a
 * whole-structure change, one node's structure change, and nodes inserted, removed or changed,
 * each given a TableTreeModelEvent.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface ITableTreeModelListener extends IEventListener, Serializable {

  public void tableTreeStructureChanged(TableTreeModelEvent e);

  public void tableTreeNodeStructureChanged(TableTreeModelEvent tableTreeModelEvent);

  public void tableTreeNodesInserted(TableTreeModelEvent tableTreeModelEvent);

  public void tableTreeNodesRemoved(TableTreeModelEvent tableTreeModelEvent);

  public void tableTreeNodesChanged(TableTreeModelEvent tableTreeModelEvent);
}
