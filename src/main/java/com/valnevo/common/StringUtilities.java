/*
 * String helpers that test for null or whitespace-only text and title-case the first character.
 */
package com.valnevo.common;

/**
 * Small string helpers.
 */
public final class StringUtilities {

    private StringUtilities() {
    }

    public static boolean isBlank(String value) {
        // trim drops every char up to U+0020, so a string of spaces, tabs or line breaks counts as
        // blank.
        return value == null || value.trim().length() == 0;
    }

    /**
     * @return the value with its first character in title case; null and "" unchanged
     */
    public static String capitalize(String value) {
        if (value == null || value.length() == 0) {
            return value;
        }
        // Only the first char changes; the rest keeps its case, so "hELLO" becomes "HELLO".
        return Character.toTitleCase(value.charAt(0)) + value.substring(1);
    }
}
