/*
 * Column model for a table tree: typed add, remove, lookup and index methods pass
 * ULCTableTreeColumn objects to the untyped column operations of AbstractColumnModel. A nested
 * dispatcher subclass is supplied through createDispatcher.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.AbstractColumnModel;
import com.solvozo.base.server.IDispatcher;

public class ULCTableTreeColumnModel extends AbstractColumnModel
{

  /**
   * Type name.
   */
  private static final String typeName = decode("");

  /**
   * Strings are stored XOR-encoded and decoded once at class initialization.
   */
  private static String decode(String encoded)
  {
    // Each character is XORed with one of five keys chosen by its position modulo 5, so applying
    // the same routine twice gives back the input.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 81;
          break;
        case 1:
          key = 106;
          break;
        case 2:
          key = 69;
          break;
        case 3:
          key = 3;
          break;
        default:
          key = 52;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }

  protected String typeString()
  {
    return typeName;
  }

  public void addColumn(ULCTableTreeColumn column)
  {
    addAbstractColumn(column);
  }

  public void removeColumn(ULCTableTreeColumn column)
  {
    removeAbstractColumn(column);
  }

  public ULCTableTreeColumn getColumn(int index)
  {
    // The cast holds as long as columns only enter through addColumn, which accepts only
    // ULCTableTreeColumn.
    return (ULCTableTreeColumn) getAbstractColumn(index);
  }

  public int getColumnIndex(ULCTableTreeColumn column)
  {
    return getAbstractColumnIndex(column);
  }

  protected class ULCTableTreeColumnModelDispatcher extends AbstractColumnModelDispatcher
  {
    protected ULCTableTreeColumnModelDispatcher()
    {
      super();
    }
  }

  /**
   * Returns the nested dispatcher, which adds nothing to the column model dispatcher it extends.
   */
  protected IDispatcher createDispatcher()
  {
    return new ULCTableTreeColumnModelDispatcher();
  }
}
