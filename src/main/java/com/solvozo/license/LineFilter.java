/*
 * Single-method filter contract: accept returns true for each indexed line that a reader should
 * keep.
 */
package com.solvozo.license;

/**
 * Decides which lines a reader keeps.
 */
public interface LineFilter {

    boolean accept(IndexedLine line);
}
