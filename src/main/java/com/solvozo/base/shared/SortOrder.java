/*
 * Three column sort states; UNSORTED is the state a new SortingState starts in.
 */
package com.solvozo.base.shared;

/**
 * The order of a sorted column.
 */
public enum SortOrder {
    ASCENDING, DESCENDING, UNSORTED;

    /**
     * @return the name {@link #valueOf(String)} takes back
     */
    public String getName() {
        return name();
    }
}
