/*
 * Adapts a tree of ITableTreeNode objects to the table-tree model. Structure and cell values are
 * read by casting each Object node to ITableTreeNode and delegating to it, while column count and
 * names come from a fixed array. Edits go through IMutableTableTreeNode, and each mutating method
 * first changes the nodes, then fires the matching notification. The node-based notification
 * methods turn a node into a TreePath from the root via getPathToRoot before calling the
 * path-based methods of AbstractTableTreeModel.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.tree.TreePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultTableTreeModel extends AbstractTableTreeModel {
  private ITableTreeNode root;
  /**
   * Stored as given; its length is the column count, and an index outside it throws
   * ArrayIndexOutOfBoundsException.
   */
  private String[] columnNames;
  
  private static final String[] errorMessages;


	/**
	 * Creates a tree model with the given root node and column names.
	 */
	public DefaultTableTreeModel(ITableTreeNode root,String[] columnNames) {
		this.root=root;
		this.columnNames=columnNames;
	}
	
	public int getChildCount(Object node) {
		return ((ITableTreeNode) node).getChildCount();
	}
	
	public Object getChild(Object node,int i) {
		return ((ITableTreeNode) node).getChildAt(i);
	}
	
	public Object getRoot() {
		return root;
	}

	
	public Object getValueAt(Object anItem, int columnIndex) {
		return ((ITableTreeNode)anItem).getValueAt(columnIndex);
	}
	
	public int getIndexOfChild(Object parent, Object child) {
		return ((ITableTreeNode) parent).getIndex((ITableTreeNode) child);
	}

	
	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(int column) {
		return columnNames[column];
	}
	
	public boolean isCellEditable(Object node, int column) {
		// Only mutable nodes can report editable cells; every other node is read-only.
		if (node instanceof IMutableTableTreeNode) {
			return ((IMutableTableTreeNode)node).isCellEditable(column);
		}
		return false;
	}
	
	public boolean isLeaf(Object node) {
		return ((ITableTreeNode) node).isLeaf();
	}
	
	
	public void setValueAt(Object aValue, Object anItem, int columnIndex) {
		// The node must be an IMutableTableTreeNode or the cast fails. Listeners hear of the
		// change only after the value is set.
		IMutableTableTreeNode node = (IMutableTableTreeNode) anItem;
		node.setValueAt(aValue, columnIndex);
		nodeChanged(node, columnIndex);
	}

	/**
	 * Returns the TableTreeNode[] representing the path from the root to node.
	 */
  public static ITableTreeNode[] getPathToRoot(ITableTreeNode node) {
		// Collects the node and its parents walking upward, then reverses the list. Example: for
		// root R with child A holding B, starting at B collects [B, A, R] and returns [R, A, B]. A
		// node without a parent yields a one-element array.
		List result = new ArrayList();
		result.add(node);
		ITableTreeNode parent;
		while ((parent = node.getParent()) != null) {
			result.add(parent);
			node = parent;
		}
		Collections.reverse(result);
		return (ITableTreeNode[]) result.toArray(new ITableTreeNode[result.size()]);
	}

	public void insertNodeInto(IMutableTableTreeNode newChild,
			IMutableTableTreeNode parent, int index) {
		parent.insert(newChild, index);
		nodesWereInserted(parent, new int[] { index });
	}

	public void removeNodeFromParent(IMutableTableTreeNode node) {
		// The parent must be mutable as well, since remove is called on it.
		IMutableTableTreeNode parent = (IMutableTableTreeNode) node.getParent();

		if (parent == null) {
			throw new IllegalArgumentException(errorMessages[1]);
		}

		// The index is read before removal because afterwards the node is no longer among the
		// children. Both the index and the node are passed to listeners.
		int index = parent.getIndex(node);
		parent.remove(index);
		nodesWereRemoved(parent, new int[] { index }, new Object[]{node});
	}


	/**
	 * Sets the root to newRoot.
	 */
	public void setRoot(ITableTreeNode newRoot) {
			if (newRoot == null) {
				throw new IllegalArgumentException(errorMessages[0]);
			}
			// The path given to nodeStructureChanged is built from newRoot's own parents, so a
			// parentless root gives a single-element path.
			this.root=newRoot;
			nodeStructureChanged(newRoot);
	}

	public void nodeChanged(ITableTreeNode node) {
	  nodeChanged(new TreePath(getPathToRoot(node)));
	}

	public void nodeChanged(ITableTreeNode node, int column) {
	  nodeChanged(new TreePath(getPathToRoot(node)), column);
	}

	public void nodesChanged(ITableTreeNode node, int[] childIndices) {
	  super.nodesChanged(new TreePath(getPathToRoot(node)), childIndices);
	}

	public void nodeStructureChanged(ITableTreeNode node) {
    super.nodeStructureChanged(new TreePath(getPathToRoot(node)));
	}

	public void nodesWereInserted(ITableTreeNode node, int[] childIndices) {
    super.nodesWereInserted(new TreePath(getPathToRoot(node)), childIndices);
	}

	public void nodesWereRemoved(ITableTreeNode node, int[] childIndices, Object[] removedChildren) {
    super.nodesWereRemoved(new TreePath(getPathToRoot(node)), childIndices, removedChildren);
	}

  // string deobfuscation
  static {String[] r=new String[2];       String key="";       char[] cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 119); break; case 1: cs[i]=(char)(cs[i] ^ 43); break; case 2: cs[i]=(char)(cs[i] ^ 77); break; case 3: cs[i]=(char)(cs[i] ^ 5); break; default: cs[i]=(char)(cs[i] ^ 80); }};r[0]=(new String(cs)).intern(); key="";       cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 119); break; case 1: cs[i]=(char)(cs[i] ^ 43); break; case 2: cs[i]=(char)(cs[i] ^ 77); break; case 3: cs[i]=(char)(cs[i] ^ 5); break; default: cs[i]=(char)(cs[i] ^ 80); }};r[1]=(new String(cs)).intern(); errorMessages = r;}
}
