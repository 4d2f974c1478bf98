/*
 * Named logging levels ordered by an integer value. Every constructor call, the nine constants
 * included, appends the new level to a static registry. getLevels copies that registry and parse
 * searches it by name. Equality and hash code use only the value.
 */
package com.solvozo.base.shared.logging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Level implements Serializable {
    
    /**
     * Must be initialized before the constants below, because each constructor adds to it during
     * static initialization. If it were declared later, it would still be null at that point.
     */
    private final static List<Level> levels = new ArrayList<>();

    private final String name;
    private final int value;

    /**
     * Also precedes the constants, which take their names from it by index.
     */
    private static final String[] strings = new String[] {
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray()),
            toText("".toCharArray())
    };

    /**
     * OFF and ALL sit at the int extremes, so every other level's value lies between them.
     */
    public static final Level OFF = new Level(strings[9], Integer.MAX_VALUE);
    public static final Level SEVERE = new Level(strings[2], 1000);
    public static final Level WARNING = new Level(strings[4], 900);
    public static final Level INFO = new Level(strings[7], 800);
    public static final Level CONFIG = new Level(strings[3], 700);
    public static final Level FINE = new Level(strings[8], 500);
    public static final Level FINER = new Level(strings[6], 400);
    public static final Level FINEST = new Level(strings[5], 300);
    public static final Level ALL = new Level(strings[1], Integer.MIN_VALUE);

    protected Level(String name, int value) {
        levels.add(this);
        this.name = name;
        this.value = value;
    }

    public static Level[] getLevels() {
        // Returns a new array in registration order (OFF, SEVERE, WARNING, and so on), so changing
        // it leaves the registry untouched.
        return levels.toArray(new Level[levels.size()]);
    }

    /**
     * Names must match exactly, and on a duplicate name the first registered level wins. A null
     * argument throws NullPointerException at equals, and an unknown name throws with the input
     * appended to a fixed prefix.
     */
    public static synchronized Level parse(String levelString) throws IllegalArgumentException {
        // Check that it is a known level name.
        for (Level level : levels) {
            if (levelString.equals(level.getName())) {
                return level;
            }
        }
        throw new IllegalArgumentException(strings[0] + levelString);
    }

    public String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return name;
    }

    public final int intValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Level)) {
            return false;
        }
        Level other = (Level) obj;
        // The name is ignored, so a subclass level with another name but value 800 equals INFO.
        return value == other.value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    private static String toText(char[] char_arr) {
        char[] tmp = new char[] { 'N', 'j', '`', 'K', 'D' };
        for (int i = 0, len = char_arr.length; i < len; i++) {
            char_arr[i] ^= tmp[i % tmp.length];
        }
        return new String(char_arr).intern();
    }
}
