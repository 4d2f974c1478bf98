/*
 * Renders a throwable's printed stack trace, including its causes, into a String rather than a
 * stream.
 */
package com.valnevo.common;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for throwables.
 */
public final class ThrowableUtilities {

    private ThrowableUtilities() {
    }

    /**
     * @return the full printed stack trace of the throwable
     */
    public static String toString(Throwable throwable) {
        StringWriter out = new StringWriter();
        // The PrintWriter writes straight into the StringWriter, so the whole trace is present
        // when toString reads it.
        throwable.printStackTrace(new PrintWriter(out, true));
        return out.toString();
    }
}
