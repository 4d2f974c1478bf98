/*
 * Immutable font made of name, style, fractional size and an optional transform; deriveFont copies
 * it with another transform, and equality compares all four parts.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;
import java.util.Objects;

/**
 * A font by name, style and size, with an optional transform.
 */
public class Font implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int PLAIN = 0;

    public static final int BOLD = 1;

    public static final int ITALIC = 2;

    private final String name;

    private final int style;

    /**
     * Kept as a float so fractional sizes survive; getSize rounds it and getSize2D returns it
     * unchanged.
     */
    private final float size;

    private final AffineTransform transform;

    public Font(String name, int style, float size) {
        this(name, style, size, null);
    }

    private Font(String name, int style, float size, AffineTransform transform) {
        this.name = name;
        this.style = style;
        this.size = size;
        this.transform = transform;
    }

    public String getName() {
        return name;
    }

    public int getStyle() {
        return style;
    }

    public float getSize2D() {
        return size;
    }

    /**
     * Adds 0.5 and truncates, so positive sizes round half up: 11.5 gives 12 and 11.4 gives 11.
     */
    public int getSize() {
        return (int) (size + 0.5);
    }

    /**
     * @return the transform, null for none
     */
    public AffineTransform getAffineTransform() {
        return transform;
    }

    /**
     * @return this font with the given transform
     */
    public Font deriveFont(AffineTransform newTransform) {
        // Builds a new font and leaves this one with its own transform; passing null gives a font
        // with no transform.
        return new Font(name, style, size, newTransform);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Font)) {
            return false;
        }
        Font other = (Font) obj;
        return Objects.equals(name, other.name) && style == other.style && size == other.size
                && Objects.equals(transform, other.transform);
    }

    @Override
    public int hashCode() {
        // Leaves the transform out; equal fonts still hash alike, because they always share name,
        // style and size.
        return Objects.hash(name, style, size);
    }
}
