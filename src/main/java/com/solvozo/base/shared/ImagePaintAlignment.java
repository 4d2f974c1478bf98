/*
 * Nine alignment positions, sent by ordinal; their order must match on both sides.
 */
package com.solvozo.base.shared;

/**
 * A paint option, sent by its ordinal.
 */
public enum ImagePaintAlignment {
    CENTER, NORTH, NORTH_EAST, EAST, SOUTH_EAST, SOUTH, SOUTH_WEST, WEST, NORTH_WEST
}
