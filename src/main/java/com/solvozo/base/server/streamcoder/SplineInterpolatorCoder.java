/*
 * Writes a SplineInterpolator as four floats (x1, y1, x2, y2) and, like ServerInfoCoder, throws on
 * any read attempt. It also holds the static fallbackEnabled flag, which ImagePaintCoder,
 * RadialGradientPaintCoder and ServerCoderRegistryProviderFactory read each time they run.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.server.animation.SplineInterpolator;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class SplineInterpolatorCoder implements IStreamCoder<SplineInterpolator> {

    // When set, several coders skip their null checks.
    public static boolean fallbackEnabled;

    /**
     * Index 0 is the read-failure message and index 1 is the peer class name.
     */
    private static final String[] lookupStrings = new String[] {decode(""), decode("")};

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 25;
                    break;
                case 3:
                    key = 102;
                    break;
                default:
                    key = 38;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String getPeerClassName() {
        return lookupStrings[1];
    }

    @Override
    public SplineInterpolator readObject(IObjectInputStream _ois) throws IOException {
        // Reading is unsupported, so every call throws regardless of the stream's contents.
        throw new UnsupportedOperationException(lookupStrings[0]);
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, SplineInterpolator value) throws IOException {
        // The four floats go out in x1, y1, x2, y2 order, and any matching reader must take them
        // in that sequence.
        _oos.writeFloat(value.getX1());
        _oos.writeFloat(value.getY1());
        _oos.writeFloat(value.getX2());
        _oos.writeFloat(value.getY2());
    }
}
