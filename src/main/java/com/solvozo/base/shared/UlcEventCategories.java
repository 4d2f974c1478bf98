/*
 * Maps an event type number to its listener category name by indexing an array directly.
 */
package com.solvozo.base.shared;

/**
 * Names of the listener categories, one for each event type of {@link IUlcEventConstants}.
 */
public final class UlcEventCategories {

    /**
     * Index 0 is null because type numbers start at 1; index i holds the name for type i, so 1 is
     * "action" and 14 is "keyboardAction".
     */
    private static final String[] NAMES = { null, "action", "selectionChanged", "focus", "valueChanged",
            "treeExpansion", "window", "internalFrame", "hyperlink", "key", "treeSelection", "listSelection",
            "roundTrip", "adjustment", "keyboardAction" };

    private UlcEventCategories() {
    }

    /**
     * @param eventType an event type of {@link IUlcEventConstants}
     * @return the name of its category
     * @throws IllegalArgumentException for an unknown type
     */
    public static String getEventCategoryName(int eventType) {
        // Rejects 0, negatives and anything past 14, so the null slot is never returned.
        if (eventType < 1 || eventType >= NAMES.length) {
            throw new IllegalArgumentException("unknown event type " + eventType);
        }
        return NAMES[eventType];
    }
}
