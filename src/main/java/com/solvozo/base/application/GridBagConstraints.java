/*
 * A mutable value object whose fields start at a RELATIVE cell, a 1x1 span, zero weights, CENTER
 * anchor, NONE fill and zero insets. ULCGridBagLayoutPane stores and hands out clones of it, so a
 * caller's own instance is never the stored one.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.util.Insets;

import java.io.Serializable;

/**
 * The placement of a component in a {@link ULCGridBagLayoutPane}: its cell, span, weights, fill, anchor and insets.
 */
public class GridBagConstraints implements Cloneable, Serializable {

    /** Place the component next to the one added before. */
    public static final int RELATIVE = -1;

    /**
     * Values for setFill; NONE is the default.
     */
    public static final int NONE = 0;
    public static final int BOTH = 1;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 3;

    /**
     * Values for setAnchor; CENTER is the default.
     */
    public static final int CENTER = 10;
    public static final int NORTH = 11;
    public static final int NORTHEAST = 12;
    public static final int EAST = 13;
    public static final int SOUTHEAST = 14;
    public static final int SOUTH = 15;
    public static final int SOUTHWEST = 16;
    public static final int WEST = 17;
    public static final int NORTHWEST = 18;

    private int gridX = RELATIVE;
    private int gridY = RELATIVE;
    private int gridWidth = 1;
    private int gridHeight = 1;
    private double weightX;
    private double weightY;
    private int anchor = CENTER;
    private int fill = NONE;
    private Insets insets = new Insets(0, 0, 0, 0);

    public int getGridX() {
        return gridX;
    }

    public void setGridX(int gridX) {
        this.gridX = gridX;
    }

    public int getGridY() {
        return gridY;
    }

    public void setGridY(int gridY) {
        this.gridY = gridY;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public double getWeightX() {
        return weightX;
    }

    public void setWeightX(double weightX) {
        this.weightX = weightX;
    }

    public double getWeightY() {
        return weightY;
    }

    public void setWeightY(double weightY) {
        this.weightY = weightY;
    }

    public int getAnchor() {
        return anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public int getFill() {
        return fill;
    }

    public void setFill(int fill) {
        this.fill = fill;
    }

    public Insets getInsets() {
        return insets;
    }

    public void setInsets(Insets insets) {
        this.insets = insets;
    }

    @Override
    public Object clone() {
        // Object.clone copies the fields shallowly, so a clone shares the same Insets object with
        // its original.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached in practice, because the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GridBagConstraints)) {
            return false;
        }
        GridBagConstraints other = (GridBagConstraints) obj;
        // Weights are compared with ==, so 0.0 and -0.0 count as equal; insets are compared with
        // equals, and null is allowed on either side.
        return gridX == other.gridX && gridY == other.gridY && gridWidth == other.gridWidth
                && gridHeight == other.gridHeight && weightX == other.weightX && weightY == other.weightY
                && anchor == other.anchor && fill == other.fill
                && (insets == null ? other.insets == null : insets.equals(other.insets));
    }

    @Override
    public int hashCode() {
        // Leaves out the weights and insets, which still gives equal objects equal hashes. With
        // the defaults: ((-1*31 - 1)*31 + 1)*31 + 1 + 17*10 + 0 = -30550. Anchor and fill are
        // added at the end rather than folded into the chain.
        return ((gridX * 31 + gridY) * 31 + gridWidth) * 31 + gridHeight + 17 * anchor + fill;
    }
}
