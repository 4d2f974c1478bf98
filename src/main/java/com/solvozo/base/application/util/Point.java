/*
 * Immutable pixel position compared by value, with matching hash and string forms.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * A position in pixels.
 */
public class Point implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int x;

    private final int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public boolean equals(Object obj) {
        // False for null; a subclass instance with the same x and y counts as equal.
        if (!(obj instanceof Point)) {
            return false;
        }
        Point other = (Point) obj;
        return x == other.x && y == other.y;
    }

    @Override
    public int hashCode() {
        // Order matters: (1, 2) hashes to 994 and (2, 1) hashes to 1024.
        return java.util.Arrays.hashCode(new int[] { x, y });
    }

    @Override
    public String toString() {
        return getClass().getName() + "[" + "x=" + x + "," + "y=" + y + "]";
    }
}
