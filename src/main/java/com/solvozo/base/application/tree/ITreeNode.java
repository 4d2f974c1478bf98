package com.solvozo.base.application.tree;

import java.io.Serializable;

/**
 * A ITreeNode is a node in a tree. It knows about its parent and
 * children.
 * 
 * @see com.solvozo.base.application.ULCTree
 */
public interface ITreeNode extends Serializable {
    
    /**
     * Returns the child at the specified index.
     * 
     * @param childIndex
     *            the index of the child to be returned.
     * @return the child node.
     */
    ITreeNode getChildAt(int childIndex);

    /**
     * Returns the number of children for this tree node.
     * 
     * @return the number of children for this tree node.
     */
    int getChildCount();

    /**
     * Returns the parent for this tree node.
     * 
     * @return the parent for this tree node.
     */
    ITreeNode getParent();

    /**
     * Returns the index of the <code>node</code> argument among the children of this node. 
     * 
     * @param node 
     *          the node to search for.
     * @return the index of the <code>node</code> argument.
     */
    int getIndex(ITreeNode node);

    /**
     * Returns true if this tree node is a leaf.
     * 
     * @return true if this tree node is a leaf.
     */
    boolean isLeaf();
}
