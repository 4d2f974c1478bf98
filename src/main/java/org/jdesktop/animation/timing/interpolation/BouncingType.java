package org.jdesktop.animation.timing.interpolation;

/**
 * Where a bounce interpolation bounces: at the start, at the end, or at both ends of the animation.
 * Not part of the timing framework's artifact; the animation classes of this library name it beside it.
 */
public enum BouncingType {
    BEGIN, END, BOTH
}
