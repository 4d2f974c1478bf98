/*
 * Null-safe equality: two nulls are equal, a null never equals a non-null, and otherwise the first
 * object's equals decides. Arrays are compared element by element.
 */
package com.valnevo.common;

import java.util.Arrays;

/**
 * Null-safe comparisons of objects.
 */
public final class ObjectUtilities {

    private ObjectUtilities() {
    }

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean equals(Object[] a, Object[] b) {
        return Arrays.equals(a, b);
    }
}
