/*
 * Immutable pair of key code and modifiers that is equal to another when both numbers match.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * A key with its modifiers, as the client reports or binds it.
 */
public class KeyStroke implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int keyCode;

    private final int modifiers;

    public KeyStroke(int keyCode, int modifiers) {
        this.keyCode = keyCode;
        this.modifiers = modifiers;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public int getModifiers() {
        return modifiers;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and other types fail the instanceof test, so they are never equal.
        return obj instanceof KeyStroke && ((KeyStroke) obj).keyCode == keyCode && ((KeyStroke) obj).modifiers == modifiers;
    }

    @Override
    public int hashCode() {
        // Combines both numbers, e.g. key code 65 with modifiers 2 gives 65 * 31 + 2 = 2017; very
        // large codes wrap on overflow.
        return keyCode * 31 + modifiers;
    }
}
