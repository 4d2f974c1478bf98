package com.solvozo.base.application.border;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;

/**
 * An etched border with optional highlight and shadow colors.
 */
public class ULCEtchedBorder extends ULCAbstractBorder {
    private final int etchType;
    private final Color highlightColor;
    private final Color shadowColor;
    public static final int RAISED = 0;
    public static final int LOWERED = 1;
    // String constants for saving and restoring the state
    private static final String[] stringTable = new String[] { decode(""), decode(""), decode(""), decode("") };

    // Restores a string constant that is stored XOR-encoded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 53;
                    break;
                case 1:
                    key = 87;
                    break;
                case 2:
                    key = 70;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Creates an etched border with LOWERED etch type.
     */
    public ULCEtchedBorder() {
        this(LOWERED);
    }

    /**
     * Creates an etched border with the specified etch type.
     * 
     * @param etchType
     *            the type of etch to be drawn by the border
     */
    public ULCEtchedBorder(int etchType) {
        this(etchType, null, null);
    }

    /**
     * Creates a lowered etched border with the specified highlight and shadow
     * colors.
     * 
     * @param highlightColor
     *            the color to use for the etched highlight
     * @param shadowColor
     *            the color to use for the etched shadow
     */
    public ULCEtchedBorder(Color highlightColor, Color shadowColor) {
        this(LOWERED, highlightColor, shadowColor);
    }

    /**
     * Creates an etched border with the specified etch type, highlight and
     * shadow colors.
     * 
     * @param etchType
     *            the type of etch to be drawn by the border
     * @param highlightColor
     *            the color to use for the etched highlight
     * @param shadowColor
     *            the color to use for the etched shadow
     */
    public ULCEtchedBorder(int etchType, Color highlightColor, Color shadowColor) {
        this.etchType = etchType;
        this.highlightColor = highlightColor;
        this.shadowColor = shadowColor;
    }

    protected String typeString() {
        return stringTable[0];
    }

    /**
     * Returns the border insets for the ULCEtched border.
     * 
     * @return an Insets object.
     */
    public Insets getBorderInsets(ULCComponent c) {
        return new Insets(2, 2, 2, 2);
    }

    /**
     * Reports if this border is opaque.
     * 
     * @return true always
     */
    public boolean isBorderOpaque() {
        return true;
    }

    /**
     * Returns the etch type used by this ULCEtchedBorder.
     * 
     * @return an int representing the etch type.
     */
    public int getEtchType() {
        return etchType;
    }

    /**
     * Returns the highlight color used by this ULCEtchedBorder when painting.
     * 
     * @return the Color used for highlighting.
     */
    public Color getHighlightColor(ULCComponent c) {
        return (highlightColor != null) ? highlightColor : c.getBackground().brighter();
    }

    /**
     * Returns the highlight color.
     * 
     * @return null if the highlight color is not set, the color otherwise.
     */
    public Color getHighlightColor() {
        return highlightColor;
    }

    /**
     * Returns the shadow color used by this ULCEtchedBorder when painting.
     * 
     * @return the Color used for shadowing.
     */
    public Color getShadowColor(ULCComponent c) {
        return (shadowColor != null) ? shadowColor : c.getBackground().darker();
    }

    /**
     * Returns the shadow color.
     * 
     * @return null if the shadow color is not set, the color otherwise.
     */
    public Color getShadowColor() {
        return shadowColor;
    }

    /**
     * Compares this border with the given object for equality.
     * 
     * @param obj
     *            the object which to compare against
     * @return true if the given object is equal; else false
     * 
     */
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj != null) {
            if (getClass() == obj.getClass()) {
                ULCEtchedBorder b = (ULCEtchedBorder) obj;
                return (etchType == b.etchType && (highlightColor == b.highlightColor || (highlightColor != null && highlightColor.equals(b.highlightColor))) && (shadowColor == b.shadowColor || (shadowColor != null && shadowColor.equals(b.shadowColor))));
            }
        }
        return false;
    }

    /**
     * Returns a hash code for this border.
     * 
     * @return the hash code
     * 
     */
    public int hashCode() {
        int hash = 17;
        hash = 37 * hash + etchType;
        hash = 37 * hash + (highlightColor == null ? 0 : highlightColor.hashCode());
        hash = 37 * hash + (shadowColor == null ? 0 : shadowColor.hashCode());
        return hash;
    }

    /**
     * @see ULCAbstractBorder#uploadStateUI
     */
    protected void uploadStateUI() {
        super.uploadStateUI();
        createStateUI(new Object[] { new Integer(etchType), highlightColor, shadowColor });
    }

    /**
     * @see ULCAbstractBorder#saveState
     */
    protected void saveState(Anything a) {
        super.saveState(a);
        saveState(a, stringTable[1], etchType, -1);
        saveState(a, stringTable[3], highlightColor, null);
        saveState(a, stringTable[2], shadowColor, null);
    }

    protected class ULCEtchedBorderDispatcher extends ULCAbstractBorderDispatcher {

    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCEtchedBorderDispatcher();
    }
}
