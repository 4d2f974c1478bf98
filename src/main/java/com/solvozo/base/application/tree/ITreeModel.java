package com.solvozo.base.application.tree;

import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.ITreeModelListener;

import java.io.Serializable;

public interface ITreeModel extends IHasChangedSource, Serializable {
  /**
   * Returns the root of the tree.
   */
  Object getRoot();

  /**
   * Returns the child of <code>parent</code> at index <code>index</code>
   * in the parent's child array.  
   */
  Object getChild(Object parent, int index);
  
  /**
   * Returns the number of children of <code>parent</code>. 
   */
  int getChildCount(Object parent);
  
  /**
   * Returns true if node is a leaf.  
   */
  boolean isLeaf(Object node);
  
  /**
   * Sets the value of the item identified by <code>path</code>
   * to <code>newValue</code>.  
   */
  void valueForPathChanged(TreePath path, Object newValue);

  /**
   * Returns the index of child in parent.
   */
  int getIndexOfChild(Object parent, Object child);

  /**
   * Adds a listener for changes of the tree. 
   */
  void addTreeModelListener(ITreeModelListener l);
  
  /**
   * Removes a listener previously added with addTreeModelListener().
   */
  void removeTreeModelListener(ITreeModelListener l);
}
