package com.solvozo.base.application.border;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;

/**
 * A border drawn as a line of a given color and thickness, optionally with
 * rounded corners.
 * 
 */
public class ULCLineBorder extends ULCAbstractBorder {
    final private Color lineColor;
    private int thickness;
    final private int cornerRadius;
    private static final String[] stringTable = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

    // Restores a string constant that is stored XOR-encoded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 11;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 62;
                    break;
                case 3:
                    key = 85;
                    break;
                default:
                    key = 107;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Creates a border of the specified color and a thickness of one.
     * 
     * @param color
     *            the color of the border
     */
    public ULCLineBorder(Color color) {
        this(color, 1);
    }

    /**
     * Creates a border of the specified color and thickness.
     * 
     * @param color
     *            the color of the border
     * @param thickness
     *            the thickness of the border
     */
    public ULCLineBorder(Color color, int thickness) {
        this(color, thickness, false);
    }

    /**
     * Creates a border of the specified color and thickness. If
     * roundedCorners, the border's corners will be rounded.
     * 
     * @param color
     *            the color of the border
     * @param thickness
     *            the thickness of the border
     * @param roundedCorners
     *            if true, the border will have rounded corners
     */
    public ULCLineBorder(Color color, int thickness, boolean roundedCorners) {
        this(color, thickness, roundedCorners ? thickness : 0);
    }

    /**
     * Creates a border of the specified color, thickness and corner radius. If
     * cornerRadius is non-zero, the border's corners will be rounded.
     * 
     * @param color
     *            the color of the border
     * @param thickness
     *            the thickness of the border
     * @param cornerRadius
     *            the corner radius
     */
    public ULCLineBorder(Color color, int thickness, int cornerRadius) {
        this.lineColor = color;
        this.thickness = thickness;
        this.cornerRadius = cornerRadius;
    }

    public String toString() {
        return new StringBuilder(stringTable[3]).append(lineColor.toString()).append(stringTable[4]).append(thickness).append(stringTable[4]).append(cornerRadius).append("")
                .toString();
    }

    /**
     * Returns a border instance with a black one-pixel line.
     */
    public static ULCLineBorder createBlacklineBorder() {
        return new ULCLineBorder(Color.black, 1);
    }

    /**
     * Returns a border instance with a gray one-pixel line.
     */
    public static ULCLineBorder createGraylineBorder() {
        return new ULCLineBorder(Color.gray, 1);
    }

    /**
     * Returns the insets of the border.
     * 
     * @param c
     *            the component for which this border insets value applies
     */
    public Insets getBorderInsets(ULCComponent c) {
        return new Insets(thickness, thickness, thickness, thickness);
    }

    /**
     * Reports if this border is opaque.
     * 
     * @return true if this border is opaque, false if this border is not opaque
     */
    public boolean isBorderOpaque() {
        return !getRoundedCorners();
    }

    /**
     * Returns the color of the border.
     */
    public Color getLineColor() {
        return lineColor;
    }

    /**
     * Returns whether or not the border is round.
     */
    public boolean getRoundedCorners() {
        return cornerRadius != 0;
    }

    /**
     * Returns the corner radius of the border.
     */
    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Returns the thickness of the border.
     */
    public int getThickness() {
        return thickness;
    }

    /**
     * equals method. Returns true this border equals another.
     */
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                ULCLineBorder b = (ULCLineBorder) obj;
                return (lineColor == b.lineColor || (lineColor != null && lineColor.equals(b.lineColor))) && (thickness == b.thickness) && (cornerRadius == b.cornerRadius);
            }
        }
        return false;
    }

    /**
     * hashCode method. Returns the hash code of this border.
     * 
     */
    public int hashCode() {
        int hash = 17;
        hash = 37 * hash + (lineColor == null ? 0 : lineColor.hashCode());
        hash = 37 * hash + thickness;
        hash = 37 * hash + cornerRadius;
        return hash;
    }

    /**
     * @see ULCAbstractBorder#uploadStateUI
     */
    protected void uploadStateUI() {
        super.uploadStateUI();
        createStateUI(new Object[] { lineColor, new Integer(thickness), new Integer(cornerRadius) });
    }

    /**
     * @see ULCAbstractBorder#saveState
     */
    @Deprecated
    protected void saveState(Anything a) {
        super.saveState(a);
        saveState(a, stringTable[0], lineColor, null);
        saveState(a, stringTable[1], thickness, 1);
        saveState(a, stringTable[2], cornerRadius, 0);
    }

    protected String typeString() {
        return stringTable[5];
    }

    protected class ULCLineBorderDispatcher extends ULCAbstractBorderDispatcher {

    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCLineBorderDispatcher();
    }

}
