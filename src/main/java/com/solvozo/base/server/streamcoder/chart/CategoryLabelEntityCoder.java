/*
 * Converts category label entities to and from an object stream as three objects: the key, then
 * tooltip text, then URL text. Reading builds the entity from the key and then sets both texts
 * through CategoryItemEntityCoder.readString, so the read order must match the write order below.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.entity.CategoryLabelEntity;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class CategoryLabelEntityCoder implements IStreamCoder<CategoryLabelEntity> {
  private static final String peerClassName;

  static {
    // XOR-decodes the stored string
    char[] chars = "".toCharArray();
    // As in the other coders, the key used for each character repeats every five indexes and is
    // chosen by i % 5.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 81;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 117;
          break;
        case 3:
          key = 93;
          break;
        default:
          key = 40;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    peerClassName = new String(chars).intern();
  }

  public String getPeerClassName() {
    return peerClassName;
  }

  public CategoryLabelEntity readObject(IObjectInputStream stream) throws IOException {
    final CategoryLabelEntity categoryLabelEntity = new CategoryLabelEntity((Comparable) stream.readObject());
    // Tooltip text is read before URL text, mirroring writeObject; swapping these two calls would
    // swap the fields on every decoded entity.
    categoryLabelEntity.setTooltipText(CategoryItemEntityCoder.readString(stream));
    categoryLabelEntity.setURLText(CategoryItemEntityCoder.readString(stream));
    return categoryLabelEntity;
  }

  public void writeObject(IObjectOutputStream stream, CategoryLabelEntity value) throws IOException {
    stream.writeObject(value.getKey());
    stream.writeObject(value.getTooltipText());
    stream.writeObject(value.getURLText());
  }
}
