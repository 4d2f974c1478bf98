/*
 * Serializes an ImagePaint to a coder stream and rebuilds it. Image bytes, alignment, offset,
 * repetition and the scale settings are written in a fixed order, and readObject consumes them in
 * that same order. Enums travel as ordinals, and a negative final int tells the reader to build
 * the variant with separate x and y scale types instead of the single two-axis one. The shared
 * fallbackEnabled flag on SplineInterpolatorCoder decides whether a missing scale type is written
 * as -1.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Point;
import com.solvozo.base.server.ImagePaint;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.base.shared.ImagePaintAlignment;
import com.solvozo.base.shared.ImagePaintOneDimScale;
import com.solvozo.base.shared.ImagePaintRepetition;
import com.solvozo.base.shared.ImagePaintTwoDimScale;

import java.io.IOException;

public class ImagePaintCoder implements IStreamCoder<ImagePaint> {

    private static final String peerClassName = decode("");

    // Strings are stored XOR-encoded with a five-value key.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 95;
                    break;
                default:
                    key = 43;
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
    public void writeObject(IObjectOutputStream _oos, ImagePaint v) throws IOException {
        // The flag is read once into a local, so all three scale-type fields in one call use the
        // same value even if the static changes meanwhile.
        boolean fallbackEnabled = SplineInterpolatorCoder.fallbackEnabled;
        _oos.writeObject(v.getImageData());
        // Enum values go out as ordinals, so reordering the constants in these enums changes how
        // already-encoded streams read back.
        _oos.writeInt(v.getAlignment().ordinal());
        _oos.writeObject(v.getOffset());
        _oos.writeInt(v.getRepetition().ordinal());
        // With the flag clear, a null scale type is written as -1. Otherwise its ordinal is
        // written, so the third constant becomes 2.
        _oos.writeInt((!fallbackEnabled && v.getXScaleType() == null ? -1 : v.getXScaleType().ordinal()));
        _oos.writeDouble(v.getXScale());
        _oos.writeInt((!fallbackEnabled && v.getYScaleType() == null ? -1 : v.getYScaleType().ordinal()));
        _oos.writeDouble(v.getYScale());
        _oos.writeInt((!fallbackEnabled && v.getScaleType() == null ? -1 : v.getScaleType().ordinal()));
    }

    @Override
    public ImagePaint readObject(IObjectInputStream _ois) throws IOException {
        byte[] imageData = (byte[]) _ois.readObject();
        ImagePaintAlignment alignment = ImagePaintAlignment.values()[_ois.readInt()];
        Point offset = (Point) _ois.readObject();
        ImagePaintRepetition repetition = ImagePaintRepetition.values()[_ois.readInt()];
        int ordinalXScaleType = _ois.readInt();
        double xScale = _ois.readDouble();
        int ordinalYScaleType = _ois.readInt();
        double yScale = _ois.readDouble();
        int ordinalScaleType = _ois.readInt();
        // The last int chooses the constructor. A value of -1 (no two-axis scale type) builds the
        // paint from the separate x and y scale types. Any index from 0 up builds it from the
        // single two-axis type with both scale factors.
        if (ordinalScaleType < 0) {
            return new ImagePaint(imageData, alignment, offset, repetition, ImagePaintOneDimScale.values()[ordinalXScaleType], xScale, ImagePaintOneDimScale.values()[ordinalYScaleType], yScale);
        } else {
            return new ImagePaint(imageData, alignment, offset, repetition, ImagePaintTwoDimScale.values()[ordinalScaleType], xScale, yScale);
        }
    }
}
