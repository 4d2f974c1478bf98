/*
 * Immutable width and height compared by value, with matching hash and string forms.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * A width and a height.
 */
public class Dimension implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int width;

    private final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test returns false for null, and accepts a subclass instance whose width
        // and height match.
        if (!(obj instanceof Dimension)) {
            return false;
        }
        Dimension other = (Dimension) obj;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Hashes the pair as an array, so equal sizes hash alike while order matters: 2 by 3 gives
        // (31 + 2) * 31 + 3 = 1026 and 3 by 2 gives 1056.
        return java.util.Arrays.hashCode(new int[] { width, height });
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + "width=" + width + "," + "height=" + height + "]";
    }
}
