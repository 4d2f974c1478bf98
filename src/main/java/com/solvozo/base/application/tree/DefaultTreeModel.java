/*
 * Serves a tree of ITreeNode objects. Child queries cast their Object arguments to ITreeNode and
 * delegate to the node. Node-based change methods build a root-to-node TreePath with getPathToRoot
 * and forward it to the path-based notifications of AbstractTreeModel. insertNodeInto and
 * removeNodeFromParent change the nodes first and notify afterwards, so listeners see the updated
 * structure. The root can't be set to null, because both the constructor and setRoot reject it.
 */
package com.solvozo.base.application.tree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultTreeModel extends AbstractTreeModel {
    public DefaultTreeModel(ITreeNode root) {
        super();
        if (root == null) {
            throw new IllegalArgumentException(errorMessages[0]);
        }
        this.root = root;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // The arguments must be ITreeNode instances; any other object fails with
        // ClassCastException.
        return ((ITreeNode) parent).getChildAt(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return ((ITreeNode) parent).getChildCount();
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        return ((ITreeNode) parent).getIndex((ITreeNode) child);
    }

    /**
     * Walks the parent links up from aNode, then reverses the list so the result starts at the
     * topmost ancestor. For C under B under A, the walk collects [C, B, A] and the method returns
     * [A, B, C]; a node with no parent gives a one-element array.
     */
    public static ITreeNode[] getPathToRoot(ITreeNode aNode) {
        List path = new ArrayList();
        path.add(aNode);
        while (aNode.getParent() != null) {
            aNode = aNode.getParent();
            path.add(aNode);
        }
        Collections.reverse(path);
        return (ITreeNode[]) path.toArray(new ITreeNode[path.size()]);
    }

    @Override
    public Object getRoot() {
        return root;
    }

    /**
     * Inserts first, then reports the single index; checking the index is left to parent.insert.
     */
    public void insertNodeInto(IMutableTreeNode newChild, IMutableTreeNode parent, int index) {
        parent.insert(newChild, index);
        nodesWereInserted(parent, new int[] { index });
    }

    @Override
    public boolean isLeaf(Object node) {
        return ((ITreeNode) node).isLeaf();
    }

    public void nodeChanged(ITreeNode node) {
        super.nodeChanged(new TreePath(getPathToRoot(node)));
    }

    public void nodesChanged(ITreeNode node, int[] childIndices) {
        super.nodesChanged(new TreePath(getPathToRoot(node)), childIndices);
    }

    public void nodeStructureChanged(ITreeNode node) {
        super.nodeStructureChanged(new TreePath(getPathToRoot(node)));
    }

    public void nodesWereInserted(ITreeNode node, int[] childIndices) {
        super.nodesWereInserted(new TreePath(getPathToRoot(node)), childIndices);
    }

    public void nodesWereRemoved(ITreeNode node, int[] childIndices, Object[] removedChildren) {
        super.nodesWereRemoved(new TreePath(getPathToRoot(node)), childIndices, removedChildren);
    }

    public void removeNodeFromParent(IMutableTreeNode node) {
        // A node with no parent, such as the root, can't be removed. The index is read before
        // removal, while the node is still among the children, and both the index and the node are
        // reported.
        IMutableTreeNode parent = ((IMutableTreeNode) node.getParent());
        if (parent == null) {
            throw new IllegalArgumentException(errorMessages[1]);
        }
        int index = parent.getIndex(node);
        parent.remove(index);
        nodesWereRemoved(parent, new int[] { index }, new Object[] { node });
    }

    public void setRoot(ITreeNode root) {
        if (root == null) {
            throw new IllegalArgumentException(errorMessages[0]);
        }
        this.root = root;
        // The notification uses the path to the new root, which is just the root itself when it
        // has no parent.
        nodeStructureChanged(root);
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        // The last path element must be an IMutableTreeNode; its user object is replaced, and a
        // change is reported for the same path.
        IMutableTreeNode aNode = (IMutableTreeNode) path.getLastPathComponent();
        aNode.setUserObject(newValue);
        nodeChanged(path);
    }

    private ITreeNode root;

    // error messages
    private static final String[] errorMessages = {
            decode(""),
            decode(""),
    };

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        // Same cycling five-key XOR as in the renderer, with this file's own key values.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 119;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 7;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
