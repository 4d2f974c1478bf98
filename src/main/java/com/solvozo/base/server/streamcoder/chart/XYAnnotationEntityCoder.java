/*
 * Converts XY annotation entities to and from an object stream as a renderer index int followed by
 * tooltip and URL text objects. Reading builds the entity from the index and then sets both texts
 * through the shared readString helper in CategoryItemEntityCoder.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.entity.XYAnnotationEntity;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class XYAnnotationEntityCoder implements IStreamCoder<XYAnnotationEntity> {
  private static final String peerClassName;

  static {
    // XOR-decodes the stored string
    char[] chars = "".toCharArray();
    // Each character's key is picked by i % 5, so index 6 uses the case-1 key.
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 21;
          break;
        case 1:
          key = 15;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 58;
          break;
        default:
          key = 3;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    peerClassName = new String(chars).intern();
  }

  public String getPeerClassName() {
    return peerClassName;
  }

  public XYAnnotationEntity readObject(IObjectInputStream stream) throws IOException {
    final XYAnnotationEntity xyAnnotationEntity = new XYAnnotationEntity(stream.readInt());
    xyAnnotationEntity.setTooltipText(CategoryItemEntityCoder.readString(stream));
    xyAnnotationEntity.setURLText(CategoryItemEntityCoder.readString(stream));
    return xyAnnotationEntity;
  }

  public void writeObject(IObjectOutputStream stream, XYAnnotationEntity entity) throws IOException {
    // The index goes out with writeInt, not writeObject, so the reader must consume it with
    // readInt before any object.
    stream.writeInt(entity.getRendererIndex());
    stream.writeObject(entity.getTooltipText());
    stream.writeObject(entity.getURLText());
  }
}
