/*
 * Holds a tree model and resolves the client's index-path descriptions into TreePaths. The static
 * pathForDescription does the walk for any model given its root and a child lookup, and
 * ULCTableTreeModelAdapter shares it.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.TreePath;

import java.util.function.BiFunction;

/**
 * Stands for a tree model on the client. The client describes a node by the child indices that lead to it from
 * the root; the adapter turns such a description back into the path of the model's nodes.
 */
public class ULCTreeModelAdapter extends ULCProxy {

    private final ITreeModel model;

    public ULCTreeModelAdapter(ITreeModel model) {
        this.model = model;
    }

    /**
     * @param description the child indices from the root down to the node, empty for the root
     * @return the path from the root to the node
     */
    public TreePath getPathForDescription(int[] description) {
        return pathForDescription(model.getRoot(), model::getChild, description);
    }

    /**
     * Walks from the root down the child indices of the description, asking childAt for each parent's child.
     */
    static TreePath pathForDescription(Object root, BiFunction<Object, Integer, Object> childAt, int[] description) {
        // The walk starts at the root. With an empty description the loop never runs, and the path
        // holds the root alone.
        Object node = root;
        TreePath path = new TreePath(node);
        for (int i = 0; i < description.length; i++) {
            // Each index selects a child of the node reached so far. For example, the description
            // {2, 0} gives root, then root's child 2, then that node's child 0, which is a path of
            // three nodes.
            node = childAt.apply(node, description[i]);
            path = path.pathByAddingChild(node);
        }
        return path;
    }

    @Override
    protected String typeString() {
        return "ULCTreeModelAdapter";
    }
}
