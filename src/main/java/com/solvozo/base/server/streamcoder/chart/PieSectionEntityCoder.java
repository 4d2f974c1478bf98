/*
 * Converts pie section entities to and from an object stream: a pie index written as a raw int,
 * then the section key, tooltip text and URL text as objects. Reading mirrors that order, building
 * the entity from the first two values and setting the texts afterwards.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.entity.PieSectionEntity;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class PieSectionEntityCoder implements IStreamCoder<PieSectionEntity> {
  private static final String peerClassName;

  static {
    // XOR-decodes the stored string
    char[] chars = "".toCharArray();
    // Key choice cycles with i % 5, as in the sibling coders.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 120;
          break;
        case 1:
          key = 33;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 29;
          break;
        default:
          key = 55;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    peerClassName = new String(chars).intern();
  }

  public String getPeerClassName() {
    return peerClassName;
  }

  public PieSectionEntity readObject(IObjectInputStream stream) throws IOException {
    // readInt runs before readObject because arguments evaluate left to right, which matches the
    // int written first in writeObject.
    final PieSectionEntity pieSectionEntity = new PieSectionEntity(stream.readInt(), (Comparable) stream.readObject());
    pieSectionEntity.setTooltipText(CategoryItemEntityCoder.readString(stream));
    pieSectionEntity.setURLText(CategoryItemEntityCoder.readString(stream));
    return pieSectionEntity;
  }

  public void writeObject(IObjectOutputStream stream, PieSectionEntity entity) throws IOException {
    stream.writeInt(entity.getPieIndex());
    stream.writeObject(entity.getSectionKey());
    stream.writeObject(entity.getTooltipText());
    stream.writeObject(entity.getURLText());
  }
}
