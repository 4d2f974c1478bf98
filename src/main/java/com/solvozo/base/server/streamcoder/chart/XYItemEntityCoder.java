/*
 * Converts XY item entities to and from an object stream: series index and item index as two ints,
 * then tooltip and URL text as objects. readObject reads them in the same order and passes both
 * ints to the constructor before setting the texts.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.entity.XYItemEntity;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class XYItemEntityCoder implements IStreamCoder<XYItemEntity> {
  private static final String peerClassName;

  static {
    // XOR-decodes the stored string
    char[] chars = "".toCharArray();
    // As elsewhere, i % 5 selects the key, so index 9 falls to the default branch.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 127;
          break;
        case 1:
          key = 87;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 18;
          break;
        default:
          key = 64;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    peerClassName = new String(chars).intern();
  }

  public String getPeerClassName() {
    return peerClassName;
  }

  public XYItemEntity readObject(IObjectInputStream stream) throws IOException {
    // The two readInt calls run left to right, so the first int becomes the series index and the
    // second the item index; swapping the writes would transpose them.
    final XYItemEntity xyItemEntity = new XYItemEntity(stream.readInt(), stream.readInt());
    xyItemEntity.setTooltipText(CategoryItemEntityCoder.readString(stream));
    xyItemEntity.setURLText(CategoryItemEntityCoder.readString(stream));
    return xyItemEntity;
  }

  public void writeObject(IObjectOutputStream stream, XYItemEntity entity) throws IOException {
    stream.writeInt(entity.getSerieIndex());
    stream.writeInt(entity.getItemIndex());
    stream.writeObject(entity.getTooltipText());
    stream.writeObject(entity.getURLText());
  }
}
