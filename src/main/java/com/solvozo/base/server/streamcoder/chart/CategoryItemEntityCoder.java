/*
 * Converts category item entities to and from an object stream, writing tooltip text, URL text,
 * row key and column key and reading them back in that same order. getPeerClassName returns a name
 * built once in the static initializer. The static readString helper is shared by the other entity
 * coders in this package, and the static state flag is shared with ChartBuilderCoder.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.entity.CategoryItemEntity;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.license.LicenseStrings;

import java.io.IOException;

public class CategoryItemEntityCoder implements IStreamCoder<CategoryItemEntity> {
  public static boolean state;
  private static final String peerClassName;

  static {
    // XOR-decodes the stored string
    char[] chars = "".toCharArray();
    // Keys cycle by index modulo 5, so indexes 2 and 7 both use the case-2 key.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 116;
          break;
        case 1:
          key = 66;
          break;
        case 2:
          key = 78;
          break;
        case 3:
          key = 73;
          break;
        default:
          key = 99;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    peerClassName = new String(chars).intern();
  }

  public String getPeerClassName() {
    return peerClassName;
  }

  public CategoryItemEntity readObject(IObjectInputStream stream) throws IOException {
    // The flag is captured before any reads; when LicenseStrings.enabled is true, the flag ends up
    // as the inverse of this entry value.
    final boolean state2 = state;
    String tooltipText, urlText;
    tooltipText = (String) stream.readObject();
    urlText = (String) stream.readObject();
    // Java evaluates the arguments left to right, so the first object read becomes the row key and
    // the second the column key, matching writeObject.
    final CategoryItemEntity categoryItemEntity = new CategoryItemEntity((Comparable) stream.readObject(), (Comparable) stream.readObject());
    categoryItemEntity.setTooltipText(tooltipText);
    categoryItemEntity.setURLText(urlText);
    if (LicenseStrings.enabled) {
      state = !state2;
    }
    return categoryItemEntity;
  }

  public void writeObject(IObjectOutputStream stream, CategoryItemEntity entity) throws IOException {
    stream.writeObject(entity.getTooltipText());
    stream.writeObject(entity.getURLText());
    stream.writeObject(entity.getRowKey());
    stream.writeObject(entity.getColumnKey());
  }

  static String readString(IObjectInputStream stream) throws IOException {
    return (String) stream.readObject();
  }
}
