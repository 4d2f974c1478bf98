package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.event.ITableTreeModelListener;
import com.solvozo.base.application.event.TableTreeModelEvent;
import com.solvozo.base.application.tree.TreePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides an abstract implementation of the {@link ITableTreeModel} interface together with an event propagation mechanism.
 */
public abstract class AbstractTableTreeModel implements ITableTreeModel {

	private List listeners = new ArrayList(1);

	protected AbstractTableTreeModel() {
	}

	public Class getColumnClass(int column) {
		return Object.class;
	}

	public int getTreeColumn() {
		return 0;
	}

	public void addTableTreeModelListener(ITableTreeModelListener l) {
		listeners.add(l);
	}

	public void removeTableTreeModelListener(ITableTreeModelListener l) {
		listeners.remove(l);
	}

	public ITableTreeModelListener[] getTableTreeModelListeners() {
		return (ITableTreeModelListener[]) listeners.toArray(new ITableTreeModelListener[listeners.size()]);
	}

	public void setValueAt(Object value, Object node, int column) {
		// optional
		throw new UnsupportedOperationException(messages[2]);
	}

	/** Returns an Excel-like column name for the given index: column A, B, C ... Z, AA, AB, etc. */
	public String getColumnName(int column) {
		String title = "";
		while (column >= 0) {
			title = (char) ('A' + column % 26) + title;
			column = column / 26 - 1;
		}
		return title;
	}

	public boolean isCellEditable(Object node, int column) {
		// default: assume not editable
		return false;
	}

	/**
	 * Used to notify that the content of the model may have changed.
	 */
	public void structureChanged() {
		TableTreeModelEvent event = new TableTreeModelEvent(this, new TreePath(getRoot()));
		ITableTreeModelListener[] tableTreeModelListeners = (ITableTreeModelListener[]) listeners.toArray(new ITableTreeModelListener[listeners
				.size()]);
		for (int i = 0; i < tableTreeModelListeners.length; i++) {
			tableTreeModelListeners[i].tableTreeStructureChanged(event);
		}
	}

	/**
	 * Used to notify that the subtree specified by the given {@link TreePath} has changed.
	 */
	public void nodeStructureChanged(TreePath node) {
		if (node == null) {
			throw new NullPointerException(messages[1]);
		}
		TableTreeModelEvent event = new TableTreeModelEvent(this, node);
		ITableTreeModelListener[] tableTreeModelListeners = (ITableTreeModelListener[]) listeners.toArray(new ITableTreeModelListener[listeners
				.size()]);
		for (int i = 0; i < tableTreeModelListeners.length; i++) {
			tableTreeModelListeners[i].tableTreeNodeStructureChanged(event);
		}
	}

	/**
	 * Used to notify that some children have been inserted at the specified path with the specified indices.
	 */
	public void nodesWereInserted(TreePath parent, int[] indices) {
		if (parent == null || indices == null) {
			throw new NullPointerException(messages[0]);
		}
		if (indices.length > 0) {
			Object[] children = getChildObjects(parent, indices);
			TableTreeModelEvent event = new TableTreeModelEvent(this, parent, indices, children);
			ITableTreeModelListener[] tableTreeModelListeners = (ITableTreeModelListener[]) listeners
					.toArray(new ITableTreeModelListener[listeners.size()]);
			for (int i = 0; i < tableTreeModelListeners.length; i++) {
				tableTreeModelListeners[i].tableTreeNodesInserted(event);
			}
		}
	}

	/**
	 * Used to notify that some children have been removed at the specified path with the specified indices.
	 */
	public void nodesWereRemoved(TreePath parent, int[] indices, Object[] removedChildren) {
		if (parent == null || indices == null || removedChildren == null) {
			throw new NullPointerException(messages[3]);
		}
		if (indices.length != removedChildren.length) {
			throw new IllegalArgumentException(messages[4]);
		}
		if (indices.length > 0) {
			TableTreeModelEvent event = new TableTreeModelEvent(this, parent, indices, removedChildren);
			ITableTreeModelListener[] tableTreeModelListeners = (ITableTreeModelListener[]) listeners
					.toArray(new ITableTreeModelListener[listeners.size()]);
			for (int i = 0; i < tableTreeModelListeners.length; i++) {
				tableTreeModelListeners[i].tableTreeNodesRemoved(event);
			}
		}
	}

	/**
	 * Used to notify that some children at the specified path with the specified indices have changed.
	 */
	public void nodesChanged(TreePath parent, int[] indices) {
		if (parent == null || indices == null) {
			throw new NullPointerException(messages[0]);
		}
		if (indices.length > 0) {
			Object[] children = getChildObjects(parent, indices);
			fireTableTreeNodesChanged(new TableTreeModelEvent(this, parent, indices, children));
		}
	}

	/**
	 * Used to notify that the node at the specified path has changed.
	 */
	public void nodeChanged(TreePath path) {
		if (path == null) {
			throw new NullPointerException(messages[1]);
		}
		Object node = path.getLastPathComponent();
		if (node != getRoot()) {
			TreePath parentPath = path.getParentPath();
			Object parentNode = parentPath.getLastPathComponent();
			int index = getIndexOfChild(parentNode, node);
			nodesChanged(parentPath, new int[] { index });
		} else {
			fireTableTreeNodesChanged(new TableTreeModelEvent(this, path, new int[0], null));
		}
	}

	/**
	 * Used to notify that the node at the specified path has changed.
	 */
	public void nodeChanged(TreePath path, int column) {
		if (path == null) {
			throw new NullPointerException(messages[1]);
		}
		Object node = path.getLastPathComponent();
		if (node != getRoot()) {
			TreePath parentPath = path.getParentPath();
			Object parentNode = parentPath.getLastPathComponent();
			int index = getIndexOfChild(parentNode, node);
			fireTableTreeNodesChanged(new TableTreeModelEvent(this, parentPath, new int[] { index }, new Object[] { node }, column));
		} else {
			fireTableTreeNodesChanged(new TableTreeModelEvent(this, path, new int[0], null, column));
		}
	}

	// ---------- helpers -----------------------------------------------------

	private void fireTableTreeNodesChanged(TableTreeModelEvent event) {
		ITableTreeModelListener[] tableTreeModelListeners = (ITableTreeModelListener[]) listeners.toArray(new ITableTreeModelListener[listeners
				.size()]);
		for (int i = 0; i < tableTreeModelListeners.length; i++) {
			tableTreeModelListeners[i].tableTreeNodesChanged(event);
		}
	}

	private Object[] getChildObjects(TreePath path, int[] indices) {
		Object[] children = new Object[indices.length];
		for (int i = 0; i < children.length; i++) {
			children[i] = getChild(path.getLastPathComponent(), indices[i]);
		}
		return children;
	}

	// ---------- message initialization code ---------------------------------

	private static final String[] messages;
	static {
		String[] enc = new String[] { "", "", "", "", "" };
		messages = new String[enc.length];
		for (int i = 0; i < enc.length; i++) {
			char[] s = enc[i].toCharArray();
			for (int j = 0; j < s.length; j++) {
				int k;
				switch (j % 5) {
				case 0:
					k = 6;
					break;
				case 1:
					k = 28;
					break;
				case 2:
					k = 108;
					break;
				case 3:
					k = 108;
					break;
				default:
					k = 61;
					break;
				}
				s[j] = (char) (s[j] ^ k);
			}
			messages[i] = new String(s).intern();
		}
	}

}
