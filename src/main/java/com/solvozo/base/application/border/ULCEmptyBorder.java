/*
 * Models a border that only reserves space on each side of a component and is never opaque. Its
 * four side sizes are fixed at construction and are used in three ways: returned as insets, sent
 * to the client side in uploadStateUI, and written out in saveState. Equality and hashing both use
 * all four sizes, so borders that are equal also hash equally.
 */
package com.solvozo.base.application.border;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;

/**
 * An EmptyBorder is a border which occupies space but does not draw anything.
 * This class can be used to add space on any side of an arbitrary component,
 * such as a panel.
 * 
 */
public class ULCEmptyBorder extends ULCAbstractBorder {
    private final int top;
    private final int left;
    private final int bottom;
    private final int right;

    /**
     * Keys used by saveState and the type name returned by typeString; each one is decoded once,
     * when the class loads.
     */
    private static final String[] stringTable = new String[] { decode(""), decode(""), decode(""), decode(""), decode("") };

    // Restores a string constant that is stored XOR-encoded.
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key depends on the character's position modulo 5, so the sixth character reuses
            // the first key.
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 38;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 110;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal decoded constants share one instance.
        return new String(chars).intern();
    }

    public ULCEmptyBorder(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public ULCEmptyBorder(Insets insets) {
        // A null insets throws NullPointerException on its first getter call.
        this(insets.getTop(), insets.getLeft(), insets.getBottom(), insets.getRight());
    }

    /**
     * The component is ignored, so every component gets the same insets.
     */
    public Insets getBorderInsets(ULCComponent c) {
        return getBorderInsets();
    }

    public Insets getBorderInsets() {
        return new Insets(top, left, bottom, right);
    }

    public boolean isBorderOpaque() {
        return false;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj != null) {
            // Comparing classes rather than using instanceof means a subclass instance never
            // equals a plain ULCEmptyBorder.
            if (getClass() == obj.getClass()) {
                ULCEmptyBorder b = (ULCEmptyBorder) obj;
                return (top == b.top && bottom == b.bottom && left == b.left && right == b.right);
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With all four sizes zero, the hash is 17*37^4 = 31860737; larger sizes may overflow and
        // wrap, which is harmless for hashing.
        int hash = 17;
        hash = 37 * hash + top;
        hash = 37 * hash + bottom;
        hash = 37 * hash + left;
        hash = 37 * hash + right;
        return hash;
    }

    @Override
    protected String typeString() {
        return stringTable[4];
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // The array follows the constructor's parameter order: top, left, bottom, right.
        createStateUI(new Object[] { new Integer(top), new Integer(left), new Integer(bottom), new Integer(right) });
    }

    @Override
    protected void saveState(Anything a) {
        super.saveState(a);
        // Each side is saved with 0 as its default value.
        saveState(a, stringTable[3], top, 0);
        saveState(a, stringTable[2], left, 0);
        saveState(a, stringTable[0], bottom, 0);
        saveState(a, stringTable[1], right, 0);
    }

    protected class ULCEmptyBorderDispatcher extends ULCAbstractBorderDispatcher {

    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCEmptyBorderDispatcher();
    }
}
