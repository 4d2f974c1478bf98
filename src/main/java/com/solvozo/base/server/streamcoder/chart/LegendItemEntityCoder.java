/*
 * Converts legend item entities to and from an object stream as three objects: series key, tooltip
 * text, URL text. readObject rebuilds the entity from the key and reads both texts through
 * CategoryItemEntityCoder.readString, so the two methods must keep the same order.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.entity.LegendItemEntity;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class LegendItemEntityCoder implements IStreamCoder<LegendItemEntity> {
  private static final String peerClassName;

  static {
    // XOR-decodes the stored string
    char[] chars = "".toCharArray();
    // The key for character i is chosen by i % 5, so the five keys repeat every five characters.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 67;
          break;
        case 1:
          key = 107;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 10;
          break;
        default:
          key = 119;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    peerClassName = new String(chars).intern();
  }

  public String getPeerClassName() {
    return peerClassName;
  }

  public LegendItemEntity readObject(IObjectInputStream stream) throws IOException {
    // The key must be cast to Comparable for the constructor; a non-Comparable object here raises
    // ClassCastException.
    final LegendItemEntity legendItemEntity = new LegendItemEntity((Comparable) stream.readObject());
    legendItemEntity.setTooltipText(CategoryItemEntityCoder.readString(stream));
    legendItemEntity.setURLText(CategoryItemEntityCoder.readString(stream));
    return legendItemEntity;
  }

  public void writeObject(IObjectOutputStream stream, LegendItemEntity entity) throws IOException {
    stream.writeObject(entity.getSerieKey());
    stream.writeObject(entity.getTooltipText());
    stream.writeObject(entity.getURLText());
  }
}
