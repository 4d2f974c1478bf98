/*
 * Unwraps an Anything to the plain object it holds, and treats a null Anything as null.
 */
package com.solvozo.base.shared.internal;

/**
 * Conversions shared by both sides.
 */
public final class Common {

    private Common() {
    }

    /**
     * @return the plain object an Anything carries, null for none
     */
    public static Object convertFromAnything(Anything anything) {
        return anything == null ? null : anything.toObject();
    }
}
