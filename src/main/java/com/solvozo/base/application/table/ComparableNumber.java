/*
 * Wraps any Number so that numbers can be sorted against each other. A Number that is already
 * Comparable is kept as is, and any other is converted to a Double. compareTo uses natural
 * ordering when both wrapped values share a class and falls back to comparing double values when
 * they don't.
 */
package com.solvozo.base.application.table;

import com.valnevo.common.AssertUtilities;

import java.io.Serializable;

public class ComparableNumber<T extends Number> implements Comparable<ComparableNumber<T>>, Serializable {
    
    public ComparableNumber(T number) {
        AssertUtilities.assertNotNull(number, nullMessage);
        comparableValue = toComparable(number);
    }
    
    private Comparable toComparable(T number) {
        if (number instanceof Comparable) {
            return (Comparable) number;
        } else {
            // Precision beyond what a double can hold is lost for such numbers.
            return new Double(number.doubleValue());
        }
    }

    public int compareTo(ComparableNumber<T> o) {
        // Example: an Integer 3 against a Long 5 differ in class, so they are compared as 3.0 and
        // 5.0, giving a negative result. Two Longs skip this branch and keep exact ordering even
        // above the range a double can represent exactly.
        if (comparableValue.getClass() != o.comparableValue.getClass()) {
            return Double.compare(((Number) comparableValue).doubleValue(), ((Number) o.comparableValue).doubleValue());
        }
        return comparableValue.compareTo(o.comparableValue);
    }
    
    private final Comparable comparableValue;
    
    private static final String nullMessage;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 33;
                    break;
                case 2:
                    key = 20;
                    break;
                case 3:
                    key = 16;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        nullMessage = new String(chars).intern();
    }
}
