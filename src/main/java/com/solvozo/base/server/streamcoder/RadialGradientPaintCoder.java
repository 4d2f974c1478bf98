/*
 * Encodes a RadialGradientPaint as two float coordinate pairs, each followed by a color, then the
 * coordinate-scale enum ordinal. It rebuilds the paint by reading those seven values back in the
 * same order. The peer name and the assertion messages come from one lookup array built when the
 * class loads.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.RadialGradientPaint;
import com.solvozo.base.shared.GradientPaintScale;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class RadialGradientPaintCoder implements IStreamCoder<RadialGradientPaint> {

    /**
     * Index 2 is the peer class name, and indexes 0, 1 and 3 are the assertion messages used
     * below.
     */
    private static final String[] lookupStrings = new String[] {decode(""), decode(""), decode(""), decode("")};

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 91;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 18;
                    break;
                default:
                    key = 118;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    @Override
    public String getPeerClassName() {
        return lookupStrings[2];
    }

    @Override
    public RadialGradientPaint readObject(IObjectInputStream _ois) throws IOException {
        // Assertions run only when they are enabled in the JVM. Without them, a null stream fails
        // at the first read instead.
        assert _ois != null : lookupStrings[3];
        // Because arguments are evaluated left to right, the reads happen in the order x1, y1,
        // color1, x2, y2, color2, scale ordinal.
        return new RadialGradientPaint(_ois.readFloat(), _ois.readFloat(), (Color) _ois.readObject(), _ois.readFloat(), _ois.readFloat(), (Color) _ois.readObject(), GradientPaintScale.values()[_ois.readInt()]);
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, RadialGradientPaint value) throws IOException {
        // When fallbackEnabled is set, the condition is true without testing _oos, so this
        // assertion never fires.
        assert SplineInterpolatorCoder.fallbackEnabled || _oos != null : lookupStrings[1];
        assert value != null : lookupStrings[0];
        _oos.writeFloat(value.getX1());
        _oos.writeFloat(value.getY1());
        _oos.writeObject(value.getColor1());
        _oos.writeFloat(value.getX2());
        _oos.writeFloat(value.getY2());
        _oos.writeObject(value.getColor2());
        _oos.writeInt(value.getCoordinateScale().ordinal());
    }
}
