package org.jdesktop.animation.timing.interpolation;

/**
 * STAND-IN for outside code: the timing framework's artifact lacks this enum, which the animation classes of this
 * library name beside it. It says where a bounce interpolation bounces: at the start, at the end, or at both ends
 * of the animation.
 */
public enum BouncingType {
    BEGIN, END, BOTH
}
