/*
 * Pins down the three shapes an Anything takes: a map built by put, a list built by append, and a
 * single scalar value, and how each shape reads, converts and prints. Lookups never fail on a
 * missing key or the wrong shape; they return an empty Anything or the given default. Conversions
 * such as asInt, asIntArray and asIntSquareArray put the default in place of any value that can't
 * be read as a number.
 */
package com.solvozo.base.shared.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AnythingTest {

    @Test
    public void mapForm() {
        Anything map = new Anything();
        map.put("name", "box");
        map.put("width", 40);
        // An Object[] stored under a key becomes a nested list of two entries, as the size check
        // below shows.
        map.put("flags", new Object[] { true, "x" });

        assertTrue(map.toObject() instanceof Map);
        assertEquals(3, map.size());
        assertEquals("box", map.get("name", "none"));
        assertEquals(40, map.get("width", 0));
        assertEquals("box", map.getObject("name"));
        assertEquals(2, map.get("flags").size());
        // Keys come back in insertion order, not in hash order.
        Iterator keys = map.keysIterator();
        assertEquals("name", keys.next());
        assertEquals("width", keys.next());
        assertEquals("flags", keys.next());
    }

    @Test
    public void missingKeysReadAsEmptyAnything() {
        Anything map = new Anything();
        map.put("a", 1);
        // A missing key yields an empty Anything rather than null, so chained get calls can't hit
        // a null; getObject turns that empty value into null.
        assertTrue(map.get("b").isNull());
        assertNull(map.getObject("b"));
        assertEquals("none", map.get("b", "none"));
        assertEquals(-1, map.get("b", -1));
        // A scalar has no keys, so key lookups on it give the same empty result as a missing key.
        Anything scalar = new Anything("text");
        assertTrue(scalar.get("a").isNull());
        assertFalse(scalar.keysIterator().hasNext());
    }

    @Test
    public void listForm() {
        Anything list = new Anything();
        list.append(new Anything(1));
        list.append(new Anything("2"));
        list.append(new Anything("x"));

        assertTrue(list.toObject() instanceof List);
        assertEquals(3, list.size());
        assertEquals("2", list.get(1).asString(null));
        // "2" parses to 2, but "x" can't be parsed, so its slot takes the default 0.
        assertArrayEquals(new int[] { 1, 2, 0 }, list.asIntArray(0));
        assertFalse(list.keysIterator().hasNext());

        Anything rows = new Anything();
        rows.append(list);
        // A raw int[] wrapped as a scalar still reads as one row.
        rows.append(new Anything(new int[] { 7, 8 }));
        // Rows keep their own lengths and unparseable cells take -1, so the result is jagged: {1,
        // 2, -1} and {7, 8}.
        int[][] square = rows.asIntSquareArray(-1);
        assertArrayEquals(new int[] { 1, 2, -1 }, square[0]);
        assertArrayEquals(new int[] { 7, 8 }, square[1]);
    }

    @Test
    public void scalarFormAndConversionDefaults() {
        Object value = new StringBuilder("kept");
        // A value of a type Anything doesn't convert is held as the same instance.
        assertSame(value, new Anything(value).toObject());
        Anything scalar = new Anything(12);
        assertEquals(1, scalar.size());
        // A scalar acts as a one-element list whose only element is itself.
        assertSame(scalar, scalar.get(0));
        assertEquals(12, scalar.asInt(0));
        assertEquals("12", scalar.asString(null));
        assertArrayEquals(new int[] { 12 }, scalar.asIntArray(0));
        // Strings are trimmed before parsing, a char reads as its code, and a double is truncated,
        // so 5.9 gives 5.
        assertEquals(13, new Anything(" 13 ").asInt(0));
        assertEquals('A', new Anything('A').asInt(0));
        assertEquals(5, new Anything(5.9).asInt(0));

        // Non-numeric strings and booleans give the default instead of a number.
        assertEquals(-1, new Anything("x").asInt(-1));
        assertEquals(-1, new Anything(true).asInt(-1));
        assertEquals("d", new Anything().asString("d"));
        // Only scalar values have a string form; an empty value or an array returns the default.
        assertEquals("d", new Anything(new int[] { 1 }).asString("d"));
        assertEquals(0, new Anything().size());
        assertEquals(0, new Anything().asIntArray(0).length);
        // A scalar string is not read as a row of numbers, so the square array has no rows.
        assertEquals(0, new Anything("x").asIntSquareArray(0).length);
    }

    @Test
    public void print() {
        Anything list = new Anything();
        list.append(new Anything(1));
        list.append(new Anything("b"));
        Anything map = new Anything();
        map.put("n", 1);
        map.put("l", list);
        map.put("e", new Anything());

        // Strings print quoted, numbers bare and an empty Anything as null; print(true) puts each
        // entry on its own line with two more spaces per level.
        assertEquals("{n: 1, l: [1, \"b\"], e: null}", map.print(false));
        assertEquals(map.print(false), map.toString());
        assertEquals("{\n  n: 1,\n  l: [\n    1,\n    \"b\"\n  ],\n  e: null\n}", map.print(true));
        // Empty containers print as bare brackets, even in the indented form.
        assertEquals("{}", new Anything(new java.util.HashMap()).print(true));
        assertEquals("[]", new Anything(new int[0]).print(false));
    }
}
