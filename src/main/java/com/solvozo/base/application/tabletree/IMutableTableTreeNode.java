/*
 * Adds cell edits, child insertion and removal, parent assignment and per-column editability to a
 * table-tree node.
 */
package com.solvozo.base.application.tabletree;

public interface IMutableTableTreeNode extends ITableTreeNode {

	void setValueAt(Object anItem, int columnIndex);

	void insert(IMutableTableTreeNode childNode, int index);

	void remove(int index);

	void setParent(IMutableTableTreeNode parentNode);
	
	boolean isCellEditable(int column);
}
