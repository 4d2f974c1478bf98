/*
 * Four repetition modes, sent by ordinal; their order must not change.
 */
package com.solvozo.base.shared;

/**
 * A paint option, sent by its ordinal.
 */
public enum ImagePaintRepetition {
    NONE, HORIZONTAL, VERTICAL, BOTH
}
