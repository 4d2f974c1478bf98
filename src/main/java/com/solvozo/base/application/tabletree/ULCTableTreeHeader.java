/*
 * Header bound to one ULCTableTree. It asks that table tree for its column model and, when
 * uploading UI state, sends the table tree as an extra state property after the base header's
 * state. A nested dispatcher subclass is supplied through createDispatcher.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.ULCAbstractHeader;
import com.solvozo.base.application.ULCTableTree;
import com.solvozo.base.server.IDispatcher;

public class ULCTableTreeHeader extends ULCAbstractHeader
{
  /**
   * State property name and type name.
   */
  private final static String[] names = { decode(""), decode("") };

  /**
   * Table tree this header belongs to.
   */
  private ULCTableTree tableTree;

  /**
   * Strings are stored XOR-encoded and decoded once at class initialization.
   */
  private static String decode(String encoded)
  {
    // Each character is XORed with one of five position-cycled keys, so the routine is its own
    // inverse. The result is interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 98;
          break;
        case 1:
          key = 29;
          break;
        case 2:
          key = 107;
          break;
        case 3:
          key = 1;
          break;
        default:
          key = 73;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  public ULCTableTreeHeader(ULCTableTree tableTree)
  {
    // No null check is made here, but getColumnModel and uploadStateUI both dereference this
    // field.
    this.tableTree = tableTree;
  }

  protected String typeString()
  {
    return names[1];
  }

  public ULCTableTree getTableTree()
  {
    return tableTree;
  }

  public ULCTableTreeColumnModel getColumnModel()
  {
    // The header keeps no column model of its own, so it always reflects the table tree's current
    // one.
    return tableTree.getColumnModel();
  }

  protected void uploadStateUI()
  {
    // Base header state is uploaded first, then the table tree reference is added under the state
    // property name in names[0].
    super.uploadStateUI();
    setStateUI(names[0], tableTree);
  }

  protected class ULCTableTreeHeaderDispatcher extends ULCAbstractHeaderDispatcher
  {
    protected ULCTableTreeHeaderDispatcher()
    {
      super();
    }
  }

  protected IDispatcher createDispatcher()
  {
    return new ULCTableTreeHeaderDispatcher();
  }
}
