/*
 * Two gradient scale modes; since they travel by ordinal, their order must not change.
 */
package com.solvozo.base.shared;

/**
 * A paint option, sent by its ordinal.
 */
public enum GradientPaintScale {
    ABSOLUTE, RELATIVE
}
