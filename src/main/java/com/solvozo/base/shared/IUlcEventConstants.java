/*
 * Integer codes for event delivery modes, event categories and event subtypes. Category codes run
 * from 0 to 14, while subtype codes restart at 1 inside each category. A subtype value therefore
 * means something only together with its category; for example, FOCUS_LOST and TREE_EXPANDED are
 * both 2.
 */
package com.solvozo.base.shared;

public interface IUlcEventConstants
{
    /**
     * Delivery modes 0 to 2 reuse the values of category codes, so a mode must never be compared
     * against a category.
     */
    public static final int SYNCHRONOUS_MODE = 0;
    public static final int ASYNCHRONOUS_MODE = 1;
    public static final int DEFERRED_MODE = 2;
    /**
     * MODEL_UPDATE is category 0 and is the only category without a subtype constant.
     */
    public static final int MODEL_UPDATE = 0;
    public static final int ACTION_EVENT = 1;
    /**
     * ACTION_PERFORMED equals ACTION_EVENT, which is 1, and matches by value only; one is a
     * subtype and the other a category.
     */
    public static final int ACTION_PERFORMED = 1;
    public static final int SELECTION_CHANGED_EVENT = 2;
    public static final int SELECTION_CHANGED = 1;
    public static final int FOCUS_EVENT = 3;
    public static final int FOCUS_GAINED = 1;
    public static final int FOCUS_LOST = 2;
    public static final int VALUE_CHANGED_EVENT = 4;
    public static final int VALUE_CHANGED = 1;
    public static final int TREE_EXPANSION_EVENT = 5;
    public static final int TREE_COLLAPSED = 1;
    public static final int TREE_EXPANDED = 2;
    public static final int WINDOW_EVENT = 6;
    public static final int WINDOW_CLOSING = 1;
    public static final int INTERNAL_FRAME_EVENT = 7;
    public static final int INTERNAL_FRAME_CLOSING = 1;
    public static final int HYPERLINK_EVENT = 8;
    public static final int LINK_ACTIVATED = 1;
    public static final int LINK_ERROR = 2;
    public static final int KEY_EVENT = 9;
    public static final int KEY_TYPED = 1;
    public static final int TREE_SELECTION_EVENT = 10;
    public static final int TREE_SELECTION = 1;
    public static final int LIST_SELECTION_EVENT = 11;
    public static final int LIST_SELECTION = 1;
    /**
     * Its two subtypes, 1 and 2, mark the start and the end of a round trip.
     */
    public static final int ROUND_TRIP_EVENT = 12;
    public static final int ROUND_TRIP_DID_START = 1;
    public static final int ROUND_TRIP_WILL_END = 2;
    public static final int ADJUSTMENT_EVENT = 13;
    public static final int ADJUSTMENT_VALUE_CHANGED = 1;
    public static final int KEYBOARD_ACTION_EVENT = 14;
    public static final int KEYBOARD_ACTION = 1;
}
