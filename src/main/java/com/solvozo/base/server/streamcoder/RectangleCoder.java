/*
 * Encodes a Rectangle as four ints (x, y, width, height) and rebuilds it by reading them back in
 * that order.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Rectangle;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class RectangleCoder implements IStreamCoder<Rectangle> {

    private static final String peerClassName = decode("");

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 3;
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
    public void writeObject(IObjectOutputStream _oos, Rectangle value) throws IOException {
        // This order is the wire format, so changing it requires changing readObject to match.
        _oos.writeInt(value.getX());
        _oos.writeInt(value.getY());
        _oos.writeInt(value.getWidth());
        _oos.writeInt(value.getHeight());
    }

    @Override
    public Rectangle readObject(IObjectInputStream _ois) throws IOException {
        // Left-to-right argument evaluation passes the four ints to the constructor in the order
        // they were written.
        return new Rectangle(_ois.readInt(), _ois.readInt(), _ois.readInt(), _ois.readInt());
    }
}
