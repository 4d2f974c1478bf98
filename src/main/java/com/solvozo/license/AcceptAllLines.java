/*
 * Keeps every indexed line it is given, whatever its content or position.
 */
package com.solvozo.license;

/**
 * Accepts every line.
 */
public class AcceptAllLines implements LineFilter {

    @Override
    public boolean accept(IndexedLine line) {
        return true;
    }
}
