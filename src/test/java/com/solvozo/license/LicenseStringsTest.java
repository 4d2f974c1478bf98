/*
 * Checks LicenseStrings' text helpers against fixed inputs and pins their edge rules: which inputs
 * come back as the same instance, which give null and which throw IllegalArgumentException.
 */
package com.solvozo.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class LicenseStringsTest {

    @Test
    public void stringHelpers() {
        assertEquals("a::b::c", LicenseStrings.replace("a.b.c", ".", "::"));
        // Every match is removed: banana loses both an pieces, leaving b and a.
        assertEquals("ba", LicenseStrings.remove("banana", "an"));
        assertEquals("abc", LicenseStrings.removeWhitespace(" a b\tc\n"));
        assertEquals("Abc", LicenseStrings.capitalize("abc"));
        assertEquals("a, b, c", LicenseStrings.join(new String[] { "a", "b", "c" }, ", "));
        // Case conversion must cover letters outside ASCII, here the umlaut.
        assertEquals("ÄBC", LicenseStrings.toUpperCase("äbc"));
        assertEquals("äbc", LicenseStrings.toLowerCase("ÄBC"));
    }

    @Test
    public void edgeCasesKeepTheValue() {
        String value = "abc";
        // These use assertSame, not assertEquals: an empty search text, a null replacement or
        // nothing to remove returns the input object itself.
        assertSame(value, LicenseStrings.replace(value, "", "x"));
        assertSame(value, LicenseStrings.replace(value, "b", null));
        assertNull(LicenseStrings.replace(null, "b", "x"));
        // Matches are taken left to right without overlap: in aaa the first aa becomes b and the
        // leftover a stays, giving ba.
        assertEquals("ba", LicenseStrings.replace("aaa", "aa", "b"));
        assertSame(value, LicenseStrings.remove(value, ""));
        assertSame(value, LicenseStrings.removeWhitespace(value));
        assertEquals("", LicenseStrings.capitalize(""));
        assertNull(LicenseStrings.capitalize(null));
        assertEquals("", LicenseStrings.join(new String[0], ","));
        assertEquals("a", LicenseStrings.join(new String[] { "a" }, ","));
    }

    /**
     * join and toUpperCase refuse null with an exception, unlike replace and capitalize, which
     * return null.
     */
    @Test(expected = IllegalArgumentException.class)
    public void joinRefusesNullArray() {
        LicenseStrings.join(null, ",");
    }

    @Test(expected = IllegalArgumentException.class)
    public void upperCaseRefusesNull() {
        LicenseStrings.toUpperCase(null);
    }
}
