/*
 * Holds a table-tree model and resolves the client's index-path descriptions of nodes into
 * TreePaths. It reuses the static walk in ULCTreeModelAdapter and passes this model's root and
 * getChild.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.tabletree.ITableTreeModel;
import com.solvozo.base.application.tree.TreePath;

/**
 * Stands for a table-tree model on the client. The client describes a node by the child indices that lead to it
 * from the root; the adapter turns such a description back into the path of the model's nodes.
 */
public class ULCTableTreeModelAdapter extends ULCProxy {

    private final ITableTreeModel model;

    public ULCTableTreeModelAdapter(ITableTreeModel model) {
        this.model = model;
    }

    /**
     * @param description the child indices from the root down to the node, empty for the root
     * @return the path from the root to the node
     */
    public TreePath getPathForDescription(int[] description) {
        // model::getChild adapts this model to the walk's BiFunction, so both adapters resolve
        // descriptions in exactly the same way.
        return ULCTreeModelAdapter.pathForDescription(model.getRoot(), model::getChild, description);
    }

    @Override
    protected String typeString() {
        return "ULCTableTreeModelAdapter";
    }
}
