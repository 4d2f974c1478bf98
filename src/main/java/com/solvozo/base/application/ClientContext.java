/*
 * Each getter fetches the ClientInfo of the current session, falling back to a new ClientInfo when
 * there is no session or no info. It then looks the key up in one of that info's default maps and
 * returns the value only if it has the expected type.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.ClientInfo;
import com.solvozo.base.server.ULCSession;

import java.util.Map;

/**
 * Static access to what the client of the current session reported about itself: its UI defaults and screen.
 * Keys that the client did not report give null (0 for the screen height).
 */
public final class ClientContext {

    private ClientContext() {
    }

    /**
     * A null map gives null, just as a missing key does.
     */
    private static Object lookup(Map defaults, String key) {
        return defaults == null ? null : defaults.get(key);
    }

    private static ClientInfo clientInfo() {
        ULCSession session = ULCSession.currentSession();
        ClientInfo info = session == null ? null : session.getClientInfo();
        // A fresh ClientInfo lets the getters run even outside a session instead of failing on
        // null.
        return info == null ? new ClientInfo() : info;
    }

    public static Color getColor(String key) {
        Object value = lookup(clientInfo().getColorUIDefaults(), key);
        // A value of another type is treated as not reported and gives null.
        return value instanceof Color ? (Color) value : null;
    }

    public static ULCAbstractBorder getBorder(String key) {
        Object value = lookup(clientInfo().getBorderUIDefaults(), key);
        return value instanceof ULCAbstractBorder ? (ULCAbstractBorder) value : null;
    }

    public static Insets getInsets(String key) {
        Object value = lookup(clientInfo().getInsetsUIDefaults(), key);
        return value instanceof Insets ? (Insets) value : null;
    }

    public static int getScreenHeight() {
        Dimension size = clientInfo().getScreenSize();
        return size == null ? 0 : size.getHeight();
    }
}
