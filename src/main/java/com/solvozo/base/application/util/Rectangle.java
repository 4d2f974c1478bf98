/*
 * Immutable position and size compared by value, with matching hash and string forms; it stores
 * only the corner and the extent and derives no edges.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * A position and a size.
 */
public class Rectangle implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int x;

    private final int y;

    private final int width;

    private final int height;

    /**
     * Stores the values as given, so a negative width or height is kept.
     */
    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Rectangle)) {
            return false;
        }
        Rectangle other = (Rectangle) obj;
        // All four fields must match, and the instanceof test makes null unequal.
        return x == other.x && y == other.y && width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // Hashes x, y, width and height in that order, so equal rectangles always hash alike.
        return java.util.Arrays.hashCode(new int[] { x, y, width, height });
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + "x=" + x + "," + "y=" + y + "," + "width=" + width + "," + "height=" + height + "]";
    }
}
