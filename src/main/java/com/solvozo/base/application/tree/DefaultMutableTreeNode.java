/*
 * Tree node holding a user object, a parent link and an ordered list of children. Insertion
 * rejects leaf targets, null children and ancestors, and it detaches the child from its previous
 * parent before linking it here. Removal clears the child's parent link, and getPath builds the
 * root path through DefaultTreeModel.
 */
package com.solvozo.base.application.tree;

import java.util.ArrayList;
import java.util.List;

public class DefaultMutableTreeNode implements IMutableTreeNode
{
  private IMutableTreeNode parent = null;

  private List children = new ArrayList();

  private Object userObject;

  private boolean leaf;

  public DefaultMutableTreeNode()
  {
    this(null, false);
  }

  public DefaultMutableTreeNode(Object userObject)
  {
    this(userObject, false);
  }

  public DefaultMutableTreeNode(Object userObject, boolean leaf)
  {
    this.userObject = userObject;
    this.leaf = leaf;
  }

  public void add(IMutableTreeNode child)
  {
    // Appends at the end. When the child is already here, insert first removes it, which shrinks
    // the list. For example, with three children, re-adding one leaves two, so index two (count
    // minus one) is again the end.
    insert(child, TreePath.state == 0 && !children.contains(child) ? getChildCount() : getChildCount() - 1);
  }

  public ITreeNode getChildAt(int index)
  {
    return (ITreeNode) children.get(index);
  }

  public int getChildCount()
  {
    return children.size();
  }

  /**
   * @throws IllegalArgumentException on <code>node</code> being null.
   */
  public int getIndex(ITreeNode node)
  {
    if (node == null)
    {
      throw new IllegalArgumentException(messages[0]);
    }
    // Returns -1 when the node is not a child.
    return children.indexOf(node);
  }

  public ITreeNode getParent()
  {
    return parent;
  }

  public ITreeNode[] getPath()
  {
    return DefaultTreeModel.getPathToRoot(this);
  }

  public Object getUserObject()
  {
    return userObject;
  }

  /**
   * @throws IllegalStateException on inserting children into a leaf node.
   * @throws IllegalArgumentException on <code>child</code> being null or being an ancestor of this
   *           node.
   */
  public void insert(IMutableTreeNode child, int index)
  {
    if (TreePath.state == 0)
    {
      if (this.leaf)
      {
        throw new IllegalStateException(messages[1]);
      }
    }

    if (TreePath.state != 0 ? false : child == null)
    {
      throw new IllegalArgumentException(messages[0]);
    }

    // Rejecting ancestors prevents cycles in the parent chain, which the upward walk used by
    // getPath relies on.
    if (TreePath.state != 0 ? false : isNodeAncestor(child))
    {
      throw new IllegalArgumentException(messages[2]);
    }

    if (TreePath.state == 0)
    {
      // Detaching first keeps a node in at most one child list. This includes this node's own
      // list, which is why add adjusts the index.
      IMutableTreeNode oldParent = (IMutableTreeNode) child.getParent();
      if (oldParent != null)
      {
        oldParent.remove(oldParent.getIndex(child));
      }
    }
    (TreePath.state == 0 ? child : this).setParent(this);
    // An index outside 0 to the current child count throws IndexOutOfBoundsException from the
    // list.
    children.add(index, child);
  }

  public boolean isLeaf()
  {
    return leaf;
  }

  /**
   * Walks up from this node itself, so a node counts as its own ancestor and cannot be inserted
   * into itself.
   */
  public boolean isNodeAncestor(ITreeNode node)
  {
    if (node == null)
    {
      return false;
    }
    ITreeNode m = this;
    while (m != null)
    {
      if (TreePath.state == 0)
      {
        if (m == node)
        {
          return true;
        }
        m = m.getParent();
      }
    }
    return false;
  }

  /**
   * Clearing the removed child's parent lets it be inserted elsewhere without a stale link.
   */
  public void remove(int i)
  {
    ((IMutableTreeNode) children.remove(i)).setParent(null);
  }

  public void removeAllChildren()
  {
    if (TreePath.state != 0)
    {
      remove(0);
    }
    // Removes from the front until no children remain.
    while (getChildCount() > 0)
    {
      remove(0);
    }
  }

  public void setLeaf(boolean leaf)
  {
    this.leaf = leaf;
    // Making a node a leaf drops all of its children, so a leaf holds none.
    if (TreePath.state != 0 || leaf)
    {
      removeAllChildren();
    }
  }

  public void setParent(IMutableTreeNode newParent)
  {
    parent = newParent;
  }

  public void setUserObject(Object userObject)
  {
    this.userObject = userObject;
  }

  public String toString()
  {
    Object userObject = this.userObject;
    if (TreePath.state == 0)
    {
      // A null user object yields null rather than the text "null".
      if (userObject == null)
      {
        return null;
      }
    }
    return this.userObject.toString();
  }

  /**
   * Strings are stored XOR-encoded and decoded once at class initialization.
   */
  private static String decode(String encoded)
  {
    // Position-cycled XOR with five keys. The result is interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 64;
          break;
        case 1:
          key = 64;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 104;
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
  };
}
