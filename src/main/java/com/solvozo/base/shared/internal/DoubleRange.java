/*
 * An immutable pair of double bounds, compared and hashed by value.
 */
package com.solvozo.base.shared.internal;

import java.io.Serializable;

/**
 * A closed range of doubles.
 */
public class DoubleRange implements Serializable {

    private static final long serialVersionUID = 1L;

    private final double min;

    private final double max;

    public DoubleRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    @Override
    public boolean equals(Object obj) {
        // Two ranges are equal when both bounds match under primitive ==.
        return obj instanceof DoubleRange && ((DoubleRange) obj).min == min && ((DoubleRange) obj).max == max;
    }

    @Override
    public int hashCode() {
        // Combines the hashes of the two bounds with the factor 31, so swapping min and max
        // usually changes the hash.
        return Double.hashCode(min) * 31 + Double.hashCode(max);
    }
}
