/*
 * An ILineFilter that accepts every Line it is given.
 */
package com.valnevo.common;

/**
 * Accepts every line.
 */
public class TrueLineFilter implements ILineFilter {

    @Override
    public boolean acceptLine(Line line) {
        return true;
    }
}
