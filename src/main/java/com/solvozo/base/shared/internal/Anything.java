/*
 * Holds one untyped value whose runtime type sets its shape: null, a plain object, a List or a
 * Map, with arrays read like lists. put turns the value into a map and append turns it into a
 * list, so the first write decides the shape. Reads go through get, which wraps entries in
 * Anything views, and the as* converters turn leaves into strings and ints with defaults. print
 * and toString render any shape as text, and equals compares arrays by content.
 */
package com.solvozo.base.shared.internal;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The value type of requests: empty, a single value, a list of values or a map from names to values.
 * <p>
 * A single value is kept as given, so {@link #toObject()} returns the very object handed in. The map form
 * keeps a {@link LinkedHashMap}, the list form an {@link ArrayList}; their entries are the values put or
 * appended. Reading never answers null: a missing entry reads as an empty Anything.
 */
public class Anything implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only state of the object; its runtime type (null, Map, List, array or other) decides
     * what every method does.
     */
    private Object value;

    public Anything() {
    }

    public Anything(Object value) {
        this.value = value;
    }

    /**
     * @return the wrapped object: the value given, or the map or list of the map and list forms
     */
    public Object toObject() {
        return value;
    }

    public boolean isNull() {
        return value == null;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map() {
        // Any value that is not a map, including a plain value or a list, is replaced by an empty
        // LinkedHashMap, so putting into a single-value Anything drops that value.
        if (!(value instanceof Map)) {
            value = new LinkedHashMap<String, Object>();
        }
        return (Map<String, Object>) value;
    }

    public void put(String key, Object newValue) {
        map().put(key, newValue);
    }

    private static Anything wrap(Object entry) {
        // An entry that is already an Anything is returned as is, so changes through it reach the
        // stored entry; any other entry gets a fresh wrapper around the same object.
        return entry instanceof Anything ? (Anything) entry : new Anything(entry);
    }

    /**
     * @return the entry of that name; an empty Anything when there is none
     */
    public Anything get(String key) {
        // For a missing key the result is a detached empty Anything: putting into it does not add
        // the key here.
        return value instanceof Map ? wrap(((Map) value).get(key)) : new Anything();
    }

    public String get(String key, String defaultValue) {
        return get(key).asString(defaultValue);
    }

    public int get(String key, int defaultValue) {
        return get(key).asInt(defaultValue);
    }

    /**
     * @return the plain object of the entry of that name, null when there is none
     */
    public Object getObject(String key) {
        return get(key).toObject();
    }

    public Iterator keysIterator() {
        // A value that is not a map has no keys, so this yields an empty iterator instead of
        // failing.
        return value instanceof Map ? ((Map) value).keySet().iterator() : Collections.emptyIterator();
    }

    @SuppressWarnings("unchecked")
    public void append(Anything element) {
        // A plain value becomes the first element, so appending b to an Anything holding a gives
        // [a, b] and an empty Anything gives [b]; a map value is kept as the first element.
        if (!(value instanceof List)) {
            List<Object> list = new ArrayList<Object>();
            if (value != null) {
                list.add(value);
            }
            value = list;
        }
        ((List<Object>) value).add(element);
    }

    /**
     * @return the element at the index of the list form (an array counts as a list)
     */
    public Anything get(int index) {
        if (value instanceof List) {
            return wrap(((List) value).get(index));
        }
        if (value != null && value.getClass().isArray()) {
            return wrap(Array.get(value, index));
        }
        // A single value that is not a map acts as a list of one: get(0) returns this Anything
        // itself.
        if (index == 0 && value != null && !(value instanceof Map)) {
            return this;
        }
        // Reached for an empty Anything, for a map, or for an index other than 0 on a single
        // value.
        throw new IndexOutOfBoundsException(String.valueOf(index));
    }

    /**
     * @return 0 when empty, the number of entries of a map, list or array, else 1
     */
    public int size() {
        if (value == null) {
            return 0;
        }
        if (value instanceof Map) {
            return ((Map) value).size();
        }
        if (value instanceof List) {
            return ((List) value).size();
        }
        if (value.getClass().isArray()) {
            return Array.getLength(value);
        }
        return 1;
    }

    private boolean isComposite() {
        // Arrays need the null check because getClass fails on null, while the instanceof tests
        // already reject null.
        return value instanceof Map || value instanceof List || (value != null && value.getClass().isArray());
    }

    public String asString(String defaultValue) {
        // Maps, lists and arrays give the default instead of their toString.
        if (value == null || isComposite()) {
            return defaultValue;
        }
        return value.toString();
    }

    public int asInt(int defaultValue) {
        if (value instanceof Number) {
            // intValue truncates, so 3.9 gives 3; a Character gives its char code.
            return ((Number) value).intValue();
        }
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof String) {
            try {
                // Surrounding spaces are trimmed, so " 42 " gives 42, while "4.2" or "x" give the
                // default.
                return Integer.parseInt(((String) value).trim());
            }
            catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * @return the elements of the list form as ints, each that does not convert as the default; an empty
     *         Anything gives an empty array, a single value an array of one
     */
    public int[] asIntArray(int defaultValue) {
        if (value instanceof int[]) {
            // A stored int[] is returned as the same array, so changes to it show in this
            // Anything.
            return (int[]) value;
        }
        // A list or array gives one slot per element, a single value one slot and null none; for
        // example, the list [1, "2", "x"] with default -1 gives [1, 2, -1].
        int count = isComposite() && !(value instanceof Map) ? size() : value == null ? 0 : 1;
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = get(i).asInt(defaultValue);
        }
        return result;
    }

    public int[][] asIntSquareArray(int defaultValue) {
        if (value instanceof int[][]) {
            return (int[][]) value;
        }
        // Only lists and arrays produce rows, each converted by asIntArray, so a number element
        // becomes a one-element row; any other value gives an empty outer array.
        int count = isComposite() && !(value instanceof Map) ? size() : 0;
        int[][] result = new int[count][];
        for (int i = 0; i < count; i++) {
            result[i] = get(i).asIntArray(defaultValue);
        }
        return result;
    }

    /**
     * @param pretty with line breaks and indentation
     * @return the content as text: maps as {key: value}, lists and arrays as [a, b], strings quoted
     */
    public String print(boolean pretty) {
        StringBuilder out = new StringBuilder();
        print(value, out, pretty, 0);
        return out.toString();
    }

    private static void print(Object object, StringBuilder out, boolean pretty, int depth) {
        if (object instanceof Anything) {
            // Nested Anything values are unwrapped so they print as their contents, not as a
            // wrapper.
            print(((Anything) object).value, out, pretty, depth);
        } else if (object instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Object o : ((Map) object).entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                out.append(first ? "" : ",");
                newLine(out, pretty, depth + 1);
                // String keys are written bare; other keys are printed like values, so an Integer
                // key shows as 1.
                if (entry.getKey() instanceof String) {
                    out.append(entry.getKey());
                } else {
                    print(entry.getKey(), out, pretty, depth + 1);
                }
                out.append(": ");
                print(entry.getValue(), out, pretty, depth + 1);
                first = false;
            }
            // An empty map prints as {} with no line break inside.
            if (!first) {
                newLine(out, pretty, depth);
            }
            out.append('}');
        } else if (object instanceof List || (object != null && object.getClass().isArray())) {
            out.append('[');
            int length = object instanceof List ? ((List) object).size() : Array.getLength(object);
            for (int i = 0; i < length; i++) {
                out.append(i == 0 ? "" : ",");
                newLine(out, pretty, depth + 1);
                print(object instanceof List ? ((List) object).get(i) : Array.get(object, i), out, pretty, depth + 1);
            }
            if (length > 0) {
                newLine(out, pretty, depth);
            }
            out.append(']');
        } else if (object instanceof String) {
            // Strings are wrapped in double quotes; the text inside is appended as is.
            out.append('"').append(object).append('"');
        } else {
            out.append(object);
        }
    }

    private static void newLine(StringBuilder out, boolean pretty, int depth) {
        if (pretty) {
            out.append('\n');
            for (int i = 0; i < depth; i++) {
                out.append("  ");
            }
        } else if (out.charAt(out.length() - 1) == ',') {
            out.append(' ');
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Anything)) {
            return false;
        }
        Object other = ((Anything) obj).value;
        // Arrays compare by content through deepEquals, nested and primitive arrays included;
        // other values use their own equals.
        if (value != null && other != null && value.getClass().isArray() && other.getClass().isArray()) {
            return java.util.Objects.deepEquals(value, other);
        }
        return java.util.Objects.equals(value, other);
    }

    @Override
    public int hashCode() {
        // Arrays hash to 0 so that two arrays with equal contents, which equals treats as equal,
        // also share a hash.
        return value == null || value.getClass().isArray() ? 0 : value.hashCode();
    }

    @Override
    public String toString() {
        // The single-line form of print, with a space after each comma.
        return print(false);
    }
}
