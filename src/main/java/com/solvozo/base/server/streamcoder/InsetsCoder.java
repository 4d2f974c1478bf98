/*
 * Encodes Insets as four ints in top, left, bottom, right order and decodes them back in that same
 * sequence.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Insets;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class InsetsCoder implements IStreamCoder<Insets> {

    private static final String peerClassName = decode("");

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 119;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 14;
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
    public void writeObject(IObjectOutputStream _oos, Insets value) throws IOException {
        // This write order is the wire contract, so readObject must read the same four values in
        // the same order.
        _oos.writeInt(value.getTop());
        _oos.writeInt(value.getLeft());
        _oos.writeInt(value.getBottom());
        _oos.writeInt(value.getRight());
    }

    @Override
    public Insets readObject(IObjectInputStream _ois) throws IOException {
        // Java evaluates arguments left to right, so the first int read (top) becomes the first
        // constructor argument, followed by left, bottom and right.
        return new Insets(_ois.readInt(), _ois.readInt(), _ois.readInt(), _ois.readInt());
    }
}
