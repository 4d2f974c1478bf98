/*
 * Immutable distances from the top, left, bottom and right edges, compared by value with matching
 * hash and string forms.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * The distances from each edge of an area, in pixels.
 */
public class Insets implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int top;

    private final int left;

    private final int bottom;

    private final int right;

    /**
     * Arguments come in the order top, left, bottom, right, which is not clockwise; values are
     * stored as given, so negative values are kept.
     */
    public Insets(int top, int left, int bottom, int right) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getBottom() {
        return bottom;
    }

    public int getRight() {
        return right;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Insets)) {
            return false;
        }
        Insets other = (Insets) obj;
        return top == other.top && left == other.left && bottom == other.bottom && right == other.right;
    }

    @Override
    public int hashCode() {
        // Hashes the four values in constructor order, so equal insets always hash alike; top 1
        // with the rest 0 gives 953312, and all zeros give 923521.
        return java.util.Arrays.hashCode(new int[] { top, left, bottom, right });
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + "top=" + top + "," + "left=" + left + "," + "bottom=" + bottom + "," + "right=" + right + "]";
    }
}
