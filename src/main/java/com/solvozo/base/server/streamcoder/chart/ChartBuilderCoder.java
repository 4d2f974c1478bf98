/*
 * Writes a chart builder's settings to an object stream as six objects followed by three booleans:
 * chart type name, plot orientation, table order, title, both axis labels, then the legend,
 * tooltip and URL flags. Only writing works; readObject always throws. The static initializer
 * builds two names, one returned as the peer class name and one used as the exception message.
 */
package com.solvozo.base.server.streamcoder.chart;

import com.solvozo.base.server.chart.ChartBuilder;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.license.LicenseStrings;

import java.io.IOException;

public class ChartBuilderCoder implements IStreamCoder<ChartBuilder> {
  private static final String[] peerClassNames;

  static {
    String[] strings = new String[2];
    // XOR-decodes the stored strings
    char[] chars = "".toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 59;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 66;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    strings[0] = new String(chars).intern();
    char[] chars2 = "".toCharArray();
    // Uses the same five-key cycle as the first loop, applied to the second stored string.
    for (int i = 0; i < chars2.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 112;
          break;
        case 1:
          key = 59;
          break;
        case 2:
          key = 98;
          break;
        case 3:
          key = 81;
          break;
        default:
          key = 66;
          break;
      }
      chars2[i] = (char) (chars2[i] ^ key);
    }
    strings[1] = new String(chars2).intern();
    peerClassNames = strings;
  }

  public String getPeerClassName() {
    return peerClassNames[0];
  }

  public ChartBuilder readObject(IObjectInputStream stream) throws IOException {
    // Decoding a ChartBuilder is not supported, so a stream carrying one cannot be read back
    // through this coder.
    throw new UnsupportedOperationException(peerClassNames[1]);
  }

  public void writeObject(IObjectOutputStream stream, ChartBuilder value) throws IOException {
    // The shared flag is captured before writing; if it was true, LicenseStrings.enabled is
    // inverted once all nine values have been written.
    final boolean state = CategoryItemEntityCoder.state;
    stream.writeObject(value.getChartType().getName());
    stream.writeObject(value.getPlotOrientation());
    stream.writeObject(value.getTableOrder());
    stream.writeObject(value.getTitle());
    stream.writeObject(value.getXAxisLabel());
    stream.writeObject(value.getYAxisLabel());
    stream.writeBoolean(value.getLegend());
    stream.writeBoolean(value.getTooltips());
    stream.writeBoolean(value.getUrls());
    if (state) {
      LicenseStrings.enabled = !LicenseStrings.enabled;
    }
  }
}
