/*
 * Forwards attribute reads and writes to ULCSession.currentSession(); unlike ClientContext, it
 * does not guard against a null session.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.ULCSession;

/**
 * Static access to the attributes of the current session.
 */
public final class ApplicationContext {

    private ApplicationContext() {
    }

    public static Object getAttribute(String name) {
        return ULCSession.currentSession().getAttribute(name);
    }

    public static void setAttribute(String name, Object value) {
        ULCSession.currentSession().setAttribute(name, value);
    }
}
