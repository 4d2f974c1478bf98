/*
 * Holds a tree change as references. The path and the two arrays of child indices and children are
 * stored as given and returned as they are.
 */
package com.solvozo.base.application.event;

import com.solvozo.base.application.tree.TreePath;

import java.util.EventObject;

/**
 * Tells the listeners of a tree model which part of the tree changed: the path of the changed node or of the
 * parent of the inserted, removed or changed children, with the children's indices and the children.
 */
@SuppressWarnings("serial")
public class TreeModelEvent extends EventObject {

  private final TreePath path;
  private final int[] childIndices;
  private final Object[] children;

  /** The node at the path, or the structure below it, changed. */
  public TreeModelEvent(Object source, TreePath path) {
    // Gives an empty index array but null children, so callers must check getChildren for null
    // even when getChildIndices is empty.
    this(source, path, new int[0], null);
  }

  public TreeModelEvent(Object source, TreePath path, int[] childIndices, Object[] children) {
    super(source);
    this.path = path;
    this.childIndices = childIndices;
    // The arrays are not copied, so later changes made by the caller show through the getters.
    this.children = children;
  }

  public TreePath getTreePath() {
    return path;
  }

  public int[] getChildIndices() {
    return childIndices;
  }

  public Object[] getChildren() {
    return children;
  }
}
