/*
 * Fixed reading directions that serialisation maps back onto their constants, so comparison by
 * identity still holds after an instance is sent.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * The reading direction of a component; the three instances are compared by identity.
 */
public final class ComponentOrientation implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final ComponentOrientation LEFT_TO_RIGHT = new ComponentOrientation(0);

    public static final ComponentOrientation RIGHT_TO_LEFT = new ComponentOrientation(1);

    public static final ComponentOrientation UNKNOWN = new ComponentOrientation(2);

    private final int code;

    private ComponentOrientation(int code) {
        this.code = code;
    }

    /**
     * Also true for UNKNOWN, since only the right-to-left code returns false.
     */
    public boolean isLeftToRight() {
        return code != 1;
    }

    /**
     * Replaces a deserialised copy with the constant of its code; any code other than 0 or 1
     * yields UNKNOWN.
     */
    private Object readResolve() {
        return code == 0 ? LEFT_TO_RIGHT : code == 1 ? RIGHT_TO_LEFT : UNKNOWN;
    }
}
