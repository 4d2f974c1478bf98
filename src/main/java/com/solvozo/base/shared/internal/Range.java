/*
 * Holds a mutable start/end integer pair and converts it to and from Anything maps, storing start
 * under keys[0] and end under keys[1]. The array forms walk the elements in order and hand each
 * one to the single-range conversion.
 */
package com.solvozo.base.shared.internal;

import java.io.Serializable;

public class Range implements Serializable {

    private int start;

    private int end;

    private static final String[] keys = new String[] { "".intern(), "".intern() };

    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Deprecated
    public static Range[] arrayFromAnything(Anything anything) {
        // The result has one Range per element of anything, so an empty Anything yields an empty
        // array.
        Range[] result = new Range[anything.size()];
        for (int i = 0; i < anything.size(); ++i) {
            result[i] = fromAnything(anything.get(i));
        }
        return result;
    }

    @Deprecated
    public static Range fromAnything(Anything anything) {
        // Each lookup passes -1 along with its key.
        return new Range(anything.get(keys[0], -1), anything.get(keys[1], -1));
    }

    @Deprecated
    public static Anything toAnything(Range[] ranges) {
        Anything result = new Anything();
        for (int i = 0; i < ranges.length; ++i) {
            // A null element in ranges throws NullPointerException here.
            result.append(ranges[i].toAnything());
        }
        return result;
    }

    @Deprecated
    public Anything toAnything() {
        Anything result = new Anything();
        result.put(keys[0], getStart());
        result.put(keys[1], getEnd());
        return result;
    }

}
