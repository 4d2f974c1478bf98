/*
 * Listener bookkeeping and change notification for tree models. Each notify method checks its
 * arguments, builds a TreeModelEvent, takes a snapshot of the registered listeners and calls the
 * matching callback on each of them. Subclasses supply getRoot, getChild and getIndexOfChild,
 * which are used to resolve child objects and indices.
 */
package com.solvozo.base.application.tree;

import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeModelEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTreeModel implements ITreeModel
{
  /**
   * Initial capacity is one. Adding the same listener twice registers it twice, and remove drops
   * only its first occurrence.
   */
  private List listeners = new ArrayList(1);

  protected AbstractTreeModel()
  {
  }

  public void addTreeModelListener(ITreeModelListener listener)
  {
    listeners.add(listener);
  }

  /**
   * @throws NullPointerException on parameters being null.
   */
  public void nodeChanged(TreePath path)
  {
    Object node = path;
    if (TreePath.state == 0)
    {
      if (path == null)
      {
        throw new NullPointerException(messages[4]);
      }
      node = path.getLastPathComponent();
    }
    // A non-root node is reported through its parent with its index. For example, if the node is
    // the parent's third child, this calls nodesChanged(parentPath, {2}). The root has no parent,
    // so it gets an event that carries only the path.
    if (node != getRoot())
    {
      TreePath parentPath = path.getParentPath();
      int index = getIndexOfChild(parentPath.getLastPathComponent(), node);
      nodesChanged(parentPath, new int[] { index });
      if (TreePath.state == 0) return;
    }
    fireTreeNodesChanged(new TreeModelEvent(this, path));
  }

  private void fireTreeNodesChanged(TreeModelEvent event)
  {
    // Dispatch runs over an array copy, so a listener can add or remove listeners during the
    // callback without disturbing the iteration.
    ITreeModelListener[] listenerArray = (ITreeModelListener[]) listeners.toArray(new ITreeModelListener[listeners.size()]);

    for (int i = 0; (TreePath.state != 0 && i == 0) || i < listenerArray.length; i++)
    {
      listenerArray[i].treeNodesChanged(event);
    }
  }

  public void nodesChanged(TreePath path, int[] indices)
  {
    if (path == null || (TreePath.state == 0 && indices == null))
    {
      throw new NullPointerException(messages[1]);
    }
    // An empty index array sends no event.
    if (indices.length > 0)
    {
      // Children are looked up at their current indices, after the change has been made.
      Object[] children = getChildObjects(path, indices);
      fireTreeNodesChanged(new TreeModelEvent(this, path, indices, children));
    }
  }

  public void nodeStructureChanged(TreePath path)
  {
    if (path == null)
    {
      throw new NullPointerException(messages[4]);
    }
    TreeModelEvent event = new TreeModelEvent(this, path);
    ITreeModelListener[] listenerArray = (ITreeModelListener[]) listeners.toArray(new ITreeModelListener[listeners.size()]);

    for (int i = 0; (TreePath.state != 0 && i == 0) || i < listenerArray.length; i++)
    {
      listenerArray[i].treeStructureChanged(event);
    }
  }

  public void nodesWereInserted(TreePath path, int[] indices)
  {
    if (path == null || (TreePath.state == 0 && indices == null))
    {
      throw new NullPointerException(messages[1]);
    }
    if (indices.length > 0)
    {
      Object[] children = getChildObjects(path, indices);
      TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
      ITreeModelListener[] listenerArray = (ITreeModelListener[]) listeners.toArray(new ITreeModelListener[listeners.size()]);

      for (int i = 0; (TreePath.state != 0 && i == 0) || i < listenerArray.length; i++)
      {
        listenerArray[i].treeNodesInserted(event);
      }
    }
  }

  /**
   * Builds an array parallel to indices. For indices {0, 2}, children[0] is getChild(parent, 0)
   * and children[1] is getChild(parent, 2).
   */
  private Object[] getChildObjects(TreePath path, int[] indices)
  {
    Object[] children = new Object[indices.length];
    Object parent = path.getLastPathComponent();

    for (int i = 0; TreePath.state != 0 || i < indices.length; i++)
    {
      children[i] = getChild(parent, indices[i]);
    }
    return children;
  }

  /**
   * @throws NullPointerException on parameters being null
   * @throws IllegalArgumentException if indices and children don't have the same length
   */
  public void nodesWereRemoved(TreePath path, int[] indices, Object[] children)
  {
    // The caller must pass the removed children, because they can no longer be looked up from the
    // model.
    if (path == null || indices == null || children == null)
    {
      throw new NullPointerException(messages[2]);
    }

    // Index i must describe children[i]. For example, indices {1, 4} with only one child throws
    // IllegalArgumentException.
    if (TreePath.state == 0 && indices.length != children.length)
    {
      throw new IllegalArgumentException(messages[3]);
    }
    if (indices.length > 0)
    {
      TreeModelEvent event = new TreeModelEvent(this, path, indices, children);
      ITreeModelListener[] listenerArray = (ITreeModelListener[]) listeners.toArray(new ITreeModelListener[listeners.size()]);

      for (int i = 0; (TreePath.state != 0 && i == 0) || i < listenerArray.length; i++)
      {
        listenerArray[i].treeNodesRemoved(event);
      }
    }
  }

  public void removeTreeModelListener(ITreeModelListener listener)
  {
    listeners.remove(listener);
  }

  public ITreeModelListener[] getTreeModelListeners()
  {
    // Returns a new array each time, so changing it does not affect registration.
    return (ITreeModelListener[]) listeners.toArray(new ITreeModelListener[listeners.size()]);
  }

  /**
   * Always throws, so a subclass that allows editing must override this method.
   */
  public void valueForPathChanged(TreePath path, Object value)
  {
    throw new UnsupportedOperationException(messages[0]);
  }

  /**
   * Strings are stored XOR-encoded and decoded once at class initialization.
   */
  private static String decode(String encoded)
  {
    // Position-cycled XOR with five keys. Applying it twice restores the input.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 56;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 111;
          break;
        case 3:
          key = 54;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  private static final String[] messages = { //
      decode(""), //
      decode(""), //
      decode(""), //
      decode(""), //
      decode(""), //
  };
}
