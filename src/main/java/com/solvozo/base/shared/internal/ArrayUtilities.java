/*
 * Holds one shared empty Object array that callers can reuse instead of allocating their own.
 */
package com.solvozo.base.shared.internal;

/**
 * Shared array constants.
 */
public final class ArrayUtilities {

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    private ArrayUtilities() {
    }
}
