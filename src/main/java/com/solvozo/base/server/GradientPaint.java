/*
 * Value holder with only final fields: the constructor stores all eight arguments and the getters
 * return them unchanged, so the object's own fields never change after construction.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.shared.GradientPaintScale;

/**
 * A linear gradient from a first colour at (x1, y1) to a second colour at (x2, y2), painted by the client.
 */
public class GradientPaint implements ComponentPaint {

    private static final long serialVersionUID = 1L;

    /**
     * The points are floats, so fractional coordinates pass through without rounding.
     */
    private final float x1;
    private final float y1;
    private final Color color1;
    private final float x2;
    private final float y2;
    private final Color color2;
    private final GradientPaintScale coordinateScale;
    private final boolean cyclic;

    /**
     * @param coordinateScale whether the points are absolute or relative to the painted area
     * @param cyclic          whether the gradient repeats beyond its two points
     */
    public GradientPaint(float x1, float y1, Color color1, float x2, float y2, Color color2, GradientPaintScale coordinateScale, boolean cyclic) {
        // Nothing is checked, so equal points, null colours or a null scale are kept as given and
        // returned by the getters.
        this.x1 = x1;
        this.y1 = y1;
        this.color1 = color1;
        this.x2 = x2;
        this.y2 = y2;
        this.color2 = color2;
        this.coordinateScale = coordinateScale;
        this.cyclic = cyclic;
    }

    public float getX1() {
        return x1;
    }

    public float getY1() {
        return y1;
    }

    public Color getColor1() {
        return color1;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    public Color getColor2() {
        return color2;
    }

    public GradientPaintScale getCoordinateScale() {
        return coordinateScale;
    }

    public boolean isCyclic() {
        return cyclic;
    }
}
