package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Anything;

/**
 * Base class for drag-and-drop payloads rebuilt from an Anything message: it holds the payload's
 * text form and gives the subclasses' fromAnything factories two static helpers. One helper reads
 * that text, and the other resolves the source component from an integer id through the current
 * session's registry. Both read their entries by keys held in lookupStrings, so any decoding
 * depends on a current ULCSession being reachable.
 */
public abstract class DnDData implements IDnDData {
    /**
     * Entry keys for the message: index 0 reads the text form and index 1 reads the component id.
     */
    private static final String[] lookupStrings;

    static {
        // Keys are stored XOR-masked with a five-value key
        String[] masked = {"", ""};
        int[] mask = {82, 98, 29, 3, 98};
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ mask[i % 5]);
            }
            masked[n] = new String(chars).intern();
        }
        lookupStrings = masked;
    }

    private String textualRepresentation;

    protected DnDData(String textualRepresentation) {
        this.textualRepresentation = textualRepresentation;
    }

    public String getTextualRepresentation() {
        return textualRepresentation;
    }

    /**
     * Returns the text form, so logging or string concatenation shows the dragged content.
     */
    @Override
    public String toString() {
        return getTextualRepresentation();
    }

    /**
     * A missing id falls back to -1 before the registry lookup. The result is cast to
     * ULCComponent, so an entry of another type throws ClassCastException.
     */
    protected static ULCComponent extractComponent(Anything data) {
        return (ULCComponent) ULCSession.currentSession().getRegistry().find(data.get(DnDData.lookupStrings[1]).asInt(-1));
    }

    /**
     * Passes null as the fallback to asString for a missing text entry.
     */
    protected static String extractTextualRepresentation(Anything data) {
        return data.get(DnDData.lookupStrings[0]).asString(null);
    }
}
