/*
 * Immutable value holding the coefficients in the order scaleX, shearY, shearX, scaleY,
 * translateX, translateY, the same order the constructor takes. equals and hashCode both compare
 * those six values as one array.
 */
package com.solvozo.base.application.util;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The six coefficients of a 2D affine transform.
 */
public class AffineTransform implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double scaleX;

    private final double shearY;

    private final double shearX;

    private final double scaleY;

    private final double translateX;

    private final double translateY;

    public AffineTransform(double scaleX, double shearY, double shearX, double scaleY, double translateX, double translateY) {
        this.scaleX = scaleX;
        this.shearY = shearY;
        this.shearX = shearX;
        this.scaleY = scaleY;
        this.translateX = translateX;
        this.translateY = translateY;
    }

    public double getScaleX() {
        return scaleX;
    }

    public double getShearY() {
        return shearY;
    }

    public double getShearX() {
        return shearX;
    }

    public double getScaleY() {
        return scaleY;
    }

    public double getTranslateX() {
        return translateX;
    }

    public double getTranslateY() {
        return translateY;
    }

    /**
     * Builds a fresh array on each call, in constructor order. equals and hashCode share it, so
     * the two stay consistent.
     */
    private double[] values() {
        return new double[] { scaleX, shearY, shearX, scaleY, translateX, translateY };
    }

    @Override
    public boolean equals(Object obj) {
        // Arrays.equals compares doubles by their bits, so NaN equals NaN while 0.0 and -0.0
        // differ, which matches Arrays.hashCode.
        return obj instanceof AffineTransform && Arrays.equals(values(), ((AffineTransform) obj).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }
}
