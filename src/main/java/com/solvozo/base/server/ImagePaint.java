/*
 * Immutable image paint whose scaling comes in one of two forms. Both public constructors pass
 * through the private one, which is the only place the fields are set, and each passes null for
 * the form it does not use. A reader therefore tells the forms apart by which scale-type getters
 * return null; both forms keep the numeric x and y scale.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.util.Point;
import com.solvozo.base.shared.ImagePaintAlignment;
import com.solvozo.base.shared.ImagePaintOneDimScale;
import com.solvozo.base.shared.ImagePaintRepetition;
import com.solvozo.base.shared.ImagePaintTwoDimScale;

/**
 * An image painted by the client, aligned, offset, repeated and scaled. The scale is given either per
 * dimension (x and y scale types) or for both dimensions at once (scale type); the other form is null.
 */
public class ImagePaint implements ComponentPaint {

    private static final long serialVersionUID = 1L;

    /**
     * This is the caller's array, not a copy, and getImageData returns the same array, so changing
     * its bytes changes this paint.
     */
    private final byte[] imageData;
    private final ImagePaintAlignment alignment;
    private final Point offset;
    private final ImagePaintRepetition repetition;
    private final ImagePaintOneDimScale xScaleType;
    private final ImagePaintOneDimScale yScaleType;
    private final ImagePaintTwoDimScale scaleType;
    /**
     * Used by both forms; with the two-dimensional form this pair still travels alongside the
     * single scale type.
     */
    private final double xScale;
    private final double yScale;

    /**
     * An image scaled per dimension.
     */
    public ImagePaint(byte[] imageData, ImagePaintAlignment alignment, Point offset, ImagePaintRepetition repetition, ImagePaintOneDimScale xScaleType, double xScale, ImagePaintOneDimScale yScaleType, double yScale) {
        // Per-dimension form, with the two-dimensional scale type left null; the private
        // constructor takes both types before both scales, so its argument order differs from this
        // signature.
        this(imageData, alignment, offset, repetition, xScaleType, yScaleType, null, xScale, yScale);
    }

    /**
     * An image scaled in both dimensions at once.
     */
    public ImagePaint(byte[] imageData, ImagePaintAlignment alignment, Point offset, ImagePaintRepetition repetition, ImagePaintTwoDimScale scaleType, double xScale, double yScale) {
        // Both-dimension form: the x and y scale types are null, yet xScale and yScale are still
        // stored.
        this(imageData, alignment, offset, repetition, null, null, scaleType, xScale, yScale);
    }

    /**
     * Assigns the fields without checks, so a null type passed to a public constructor leaves both
     * forms null.
     */
    private ImagePaint(byte[] imageData, ImagePaintAlignment alignment, Point offset, ImagePaintRepetition repetition, ImagePaintOneDimScale xScaleType, ImagePaintOneDimScale yScaleType, ImagePaintTwoDimScale scaleType, double xScale, double yScale) {
        this.imageData = imageData;
        this.alignment = alignment;
        this.offset = offset;
        this.repetition = repetition;
        this.xScaleType = xScaleType;
        this.yScaleType = yScaleType;
        this.scaleType = scaleType;
        this.xScale = xScale;
        this.yScale = yScale;
    }

    public byte[] getImageData() {
        return imageData;
    }

    public ImagePaintAlignment getAlignment() {
        return alignment;
    }

    public Point getOffset() {
        return offset;
    }

    public ImagePaintRepetition getRepetition() {
        return repetition;
    }

    /**
     * @return the x scale type, null when the image is scaled in both dimensions at once
     */
    public ImagePaintOneDimScale getXScaleType() {
        return xScaleType;
    }

    public double getXScale() {
        return xScale;
    }

    /**
     * @return the y scale type, null when the image is scaled in both dimensions at once
     */
    public ImagePaintOneDimScale getYScaleType() {
        return yScaleType;
    }

    public double getYScale() {
        return yScale;
    }

    /**
     * @return the scale type of both dimensions, null when the image is scaled per dimension
     */
    public ImagePaintTwoDimScale getScaleType() {
        return scaleType;
    }
}
