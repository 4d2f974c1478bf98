/*
 * Immutable RGBA colour whose constructor rejects any component outside 0 to 255. brighter and
 * darker build new colours by dividing or multiplying each colour component by FACTOR and keep
 * alpha as it is.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;

/**
 * An sRGB colour with alpha, as a value.
 */
public class Color implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * darker multiplies by this value and brighter divides by it, so 255 becomes 178 and 178
     * becomes 254.
     */
    private static final double FACTOR = 0.7;

    public static final Color white = new Color(255, 255, 255);

    public static final Color gray = new Color(128, 128, 128);

    public static final Color black = new Color(0, 0, 0);

    private final int red;

    private final int green;

    private final int blue;

    private final int alpha;

    public Color(int red, int green, int blue) {
        this(red, green, blue, 255);
    }

    public Color(int red, int green, int blue, int alpha) {
        check(red);
        check(green);
        check(blue);
        check(alpha);
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    private static void check(int component) {
        if (component < 0 || component > 255) {
            throw new IllegalArgumentException("colour component out of range: " + component);
        }
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * @return a lighter colour of the same alpha
     */
    public Color brighter() {
        int r = red;
        int g = green;
        int b = blue;
        // (int) (1 / 0.3) is 3, the smallest non-zero component brighter works with.
        int i = (int) (1.0 / (1.0 - FACTOR));
        // Black would stay black under division, so it becomes (3, 3, 3) instead.
        if (r == 0 && g == 0 && b == 0) {
            return new Color(i, i, i, alpha);
        }
        // A component of 1 or 2 would not grow, since 1 / 0.7 truncates to 1. Raising it to 3
        // first gives 4. Components of 0 stay 0 unless all three are 0.
        if (r > 0 && r < i) {
            r = i;
        }
        if (g > 0 && g < i) {
            g = i;
        }
        if (b > 0 && b < i) {
            b = i;
        }
        // Capped at 255 so that check does not throw; for example, 200 / 0.7 is about 285.
        return new Color(Math.min((int) (r / FACTOR), 255), Math.min((int) (g / FACTOR), 255),
                Math.min((int) (b / FACTOR), 255), alpha);
    }

    /**
     * @return a darker colour of the same alpha
     */
    public Color darker() {
        return new Color((int) (red * FACTOR), (int) (green * FACTOR), (int) (blue * FACTOR), alpha);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Color)) {
            return false;
        }
        Color other = (Color) obj;
        return red == other.red && green == other.green && blue == other.blue && alpha == other.alpha;
    }

    @Override
    public int hashCode() {
        // Packs the four components into one int with alpha highest, so with alpha 255 the value
        // is negative. Equal colours give equal codes.
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    @Override
    public String toString() {
        return getClass().getName() + "[r=" + red + ",g=" + green + ",b=" + blue + ",a=" + alpha + "]";
    }
}
