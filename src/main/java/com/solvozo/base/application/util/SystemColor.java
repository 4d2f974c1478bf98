/*
 * Colour subtype built from red, green, blue and alpha in the same way as its parent, adding no
 * state of its own.
 */
package com.solvozo.base.application.util;

/**
 * A colour that stands for a colour of the client's desktop.
 */
public class SystemColor extends Color {

    private static final long serialVersionUID = 1L;

    public SystemColor(int red, int green, int blue, int alpha) {
        super(red, green, blue, alpha);
    }
}
