/*
 * Encodes a Point as two ints, x then y, and reads them back in that order to rebuild it.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Point;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class PointCoder implements IStreamCoder<Point> {

    private static final String peerClassName = decode("");

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 12;
                    break;
                case 1:
                    key = 117;
                    break;
                case 2:
                    key = 90;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String getPeerClassName() {
        return peerClassName;
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, Point value) throws IOException {
        // The x-then-y order must match the reads in readObject.
        _oos.writeInt(value.getX());
        _oos.writeInt(value.getY());
    }

    @Override
    public Point readObject(IObjectInputStream _ois) throws IOException {
        // Arguments evaluate left to right, so the first int read is x and the second is y.
        return new Point(_ois.readInt(), _ois.readInt());
    }
}
