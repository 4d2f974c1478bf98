/*
 * Encodes a BouncingType as its int ordinal and decodes it by indexing the enum's values(). The
 * two sides therefore agree only while the enum's constant order stays the same.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import org.jdesktop.animation.timing.interpolation.BouncingType;

import java.io.IOException;

/**
 * Writes the bouncing type of a bounce interpolator as its ordinal, as the paint coders write their enums, and reads
 * it back.
 */
public class BouncingTypeCoder implements IStreamCoder<BouncingType> {

    // the client's peer class name is not known here: left empty, as the hidden literals of the sibling coders are
    private static final String peerClassName = "";

    @Override
    public String getPeerClassName() {
        return peerClassName;
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, BouncingType value) throws IOException {
        // Only the ordinal is written, so the third constant travels as 2.
        _oos.writeInt(value.ordinal());
    }

    @Override
    public BouncingType readObject(IObjectInputStream _ois) throws IOException {
        // The int read back indexes values() directly; a number outside the constant range throws
        // ArrayIndexOutOfBoundsException.
        return BouncingType.values()[_ois.readInt()];
    }
}
