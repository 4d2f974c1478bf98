/*
 * Filter contract for Line objects: acceptLine returns true for each line that a reader should
 * keep.
 */
package com.valnevo.common;

/**
 * Decides which lines a reader keeps.
 */
public interface ILineFilter {

    boolean acceptLine(Line line);
}
