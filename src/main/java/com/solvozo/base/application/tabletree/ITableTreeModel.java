/*
 * Describes a table tree: Object nodes reached from getRoot through child and index queries, named
 * and typed columns, and per-node cell values that may be edited. Listeners registered here are
 * told of changes.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.ITableTreeModelListener;

import java.io.Serializable;

public interface ITableTreeModel extends IHasChangedSource, Serializable {
	
	int getColumnCount();
	
	String getColumnName(int columnIndex);
	
  Class getColumnClass(int columnIndex);
	
	/**
	 * Returns the index of the tree column.
	 * 
	 * @return the index of the tree column
	 */
	int getTreeColumn();
	
	boolean isCellEditable(Object node, int column);
	
	/**
	 * index is a column index; DefaultTableTreeModel treats it as one.
	 */
	Object getValueAt(Object anItem, int index);
	
	void setValueAt(Object aValue, Object anItem, int index);
	
	Object getRoot();
	
	Object getChild(Object parent, int index);
	
	int getChildCount(Object parent);
	
	boolean isLeaf(Object node);
	
	int getIndexOfChild(Object parent, Object child);
  
  void addTableTreeModelListener(ITableTreeModelListener l);

  void removeTableTreeModelListener(ITableTreeModelListener l);


}
