/*
 * Tree node whose children, parent and user object can be changed in place.
 */
package com.solvozo.base.application.tree;

public interface IMutableTreeNode extends ITreeNode {
    void insert(IMutableTreeNode child, int index);

    void remove(int index);

    void setUserObject(Object object);

    void setParent(IMutableTreeNode mutableTreeNode);
}
