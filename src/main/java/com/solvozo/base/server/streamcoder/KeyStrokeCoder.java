/*
 * Encodes a key stroke as two ints, the key code and then the modifiers, and rebuilds it from
 * them.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Writes a key stroke as its key code and modifiers, and reads it back.
 */
public class KeyStrokeCoder implements IStreamCoder<KeyStroke> {

    // the client's peer class name is not known here: left empty, as the hidden literals of the sibling coders are
    private static final String peerClassName = "";

    @Override
    public String getPeerClassName() {
        // Returns the constant field unchanged; no lookup happens here.
        return peerClassName;
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, KeyStroke value) throws IOException {
        _oos.writeInt(value.getKeyCode());
        _oos.writeInt(value.getModifiers());
    }

    @Override
    public KeyStroke readObject(IObjectInputStream _ois) throws IOException {
        // Java evaluates constructor arguments left to right, so the first int read is the key
        // code and the second the modifiers, matching the write order.
        return new KeyStroke(_ois.readInt(), _ois.readInt());
    }
}
