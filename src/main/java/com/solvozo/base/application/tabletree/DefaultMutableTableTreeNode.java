/*
 * Holds one row of a table tree: per-column values, per-column editable flags, a leaf flag, a
 * parent link and an ordered child list. insert keeps parent and child links consistent by first
 * detaching the node from its previous parent, then setting this node as its parent and placing it
 * in the list; remove and removeAllChildren clear the parent link. A leaf node refuses new
 * children, and making a node a leaf drops the children it has.
 */
package com.solvozo.base.application.tabletree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultMutableTableTreeNode implements IMutableTableTreeNode {

    private IMutableTableTreeNode parent = null;
    private List children = new ArrayList();

    private Object[] values;
    private boolean[] editable;
    private boolean leaf;

    /**
     * The editable flags default to all false, one per value column.
     */
    public DefaultMutableTableTreeNode(Object[] values) {
        this(values, new boolean[values.length], false);
    }

    public DefaultMutableTableTreeNode(Object[] values, boolean[] editable) {
        this(values, editable, false);
    }

    public DefaultMutableTableTreeNode(Object[] values, boolean leaf) {
        this(values, new boolean[values.length], leaf);
    }

    /**
     * The given arrays are stored as they are, so later changes by the caller show through
     * getValueAt and isCellEditable.
     */
    public DefaultMutableTableTreeNode(Object[] values, boolean[] editable, boolean leaf) {
        this.values = values;
        this.editable = editable;
        this.leaf = leaf;
    }

    public Object getValueAt(int column) {
        return values[column];
    }

    public void setValueAt(Object value, int column) {
        values[column] = value;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
        // Children are detached one by one, so each of them ends with a null parent.
        if (this.leaf) {
            removeAllChildren();
        }
    }

    @Override
    public String toString() {
        return Arrays.asList(values).toString();
    }

    public void setParent(IMutableTableTreeNode parent) {
        this.parent = parent;
    }

    public ITableTreeNode getParent() {
        return parent;
    }

    public ITableTreeNode getChildAt(int index) {
        return (ITableTreeNode) children.get(index);
    }

    public int getChildCount() {
        return children.size();
    }

    public void add(IMutableTableTreeNode newChild) {
        if (!children.contains(newChild)) {
            insert(newChild, getChildCount());
        } else {
            // An existing child is moved to the end: with children [a, b, c], add(a) calls
            // insert(a, 2), which first removes a to give [b, c] and then puts it at index 2,
            // giving [b, c, a].
            insert(newChild, getChildCount() - 1);
        }
    }

    public void insert(IMutableTableTreeNode node, int index) {
        if (isLeaf()) {
            throw new IllegalStateException(messages[0]);
        } else if (node == null) {
            throw new IllegalArgumentException(messages[1]);
        } else if (isNodeAncestor(node)) {
            throw new IllegalArgumentException(messages[2]);
        }
        IMutableTableTreeNode oldParent = (IMutableTableTreeNode) node.getParent();
        // Detaching happens before the list insertion, so the index counts positions after the
        // node has left its old place, as the add case relies on.
        if (oldParent != null) {
            oldParent.remove(oldParent.getIndex(node));
        }
        node.setParent(this);
        children.add(index, node);
    }

    public boolean isNodeAncestor(ITableTreeNode anotherNode) {
        if (anotherNode == null) {
            return false;
        }
        ITableTreeNode ancestor = this;
        // Walks from this node up through getParent until it reaches a node with no parent,
        // comparing by identity.
        do {
            if (ancestor == anotherNode) {
                return true;
            }
        } while ((ancestor = ancestor.getParent()) != null);
        return false;
    }

    public void remove(int childIndex) {
        ((IMutableTableTreeNode) children.remove(childIndex)).setParent(null);
    }

    public int getIndex(ITableTreeNode node) {
        if (node == null) {
            throw new IllegalArgumentException(messages[1]);
        }
        // Returns -1 when the node is not a direct child of this node.
        return children.indexOf(node);
    }

    public boolean isCellEditable(int column) {
        return editable[column];
    }

    public void removeAllChildren() {
        while (getChildCount() > 0) {
            remove(0);
        }
    }

    public ITableTreeNode[] getPath() {
        return DefaultTableTreeModel.getPathToRoot(this);
    }

    // ---------- message initialization code ---------------------------------

    private static final String[] messages;
    static {
        String[] enc = new String[] { "", "", "" };
        messages = new String[enc.length];
        for (int i = 0; i < enc.length; i++) {
            char[] s = enc[i].toCharArray();
            for (int j = 0; j < s.length; j++) {
                int k;
                switch (j % 5) {
                case 0:
                    k = 62;
                    break;
                case 1:
                    k = 125;
                    break;
                case 2:
                    k = 46;
                    break;
                case 3:
                    k = 49;
                    break;
                default:
                    k = 109;
                    break;
                }
                s[j] = (char) (s[j] ^ k);
            }
            messages[i] = new String(s).intern();
        }
    }

}
