package com.solvozo.base.application.tabletree;

import java.io.Serializable;

public interface ITableTreeNode extends Serializable{

	/**
	 * Returns the child TableTreeNode at index <code>childIndex</code>.
	 */
	ITableTreeNode getChildAt(int childIndex);

	/**
	 * Returns the number of children TableTreeNodes the receiver contains.
	 */
	int getChildCount();

	/**
	 * Returns the parent <code>TableTreeNode</code> of the receiver.
	 */
	ITableTreeNode getParent();

	/**
	 * Returns the index of node in the receivers children.
	 */
	int getIndex(ITableTreeNode node);

	/**
	 * Returns the value for the given column of the tree node.
	 */
	Object getValueAt(int column);

	/**
	 * Returns true if the tree node is a leaf.
	 */
	boolean isLeaf();
}
