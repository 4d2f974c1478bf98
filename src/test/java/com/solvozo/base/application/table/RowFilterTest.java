/*
 * Checks the filters that combine others: AND passes a row only when every filter does, OR passes
 * it when any does, and NOT inverts one filter. Rows come from Row, which serves values from an
 * array, and equal builds a filter that compares one column. The last test wraps a row in
 * ComparableRowEntry and checks that numbers come back as ComparableNumber values ordered by size.
 */
package com.solvozo.base.application.table;

import org.junit.Test;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

import static org.junit.Assert.*;

public class RowFilterTest {

    /** A row of values. */
    static class Row extends TableRowFilter.RowEntry {
        /**
         * The array is kept as passed, and getValue indexes it directly, so a column past its
         * length throws from the array access.
         */
        final Object[] values;

        Row(Object... values) {
            this.values = values;
        }

        public int getValueCount() {
            return values.length;
        }

        public Object getValue(int column) {
            return values[column];
        }

        /**
         * The filters here read only values, so no model is supplied.
         */
        public ITableModel getModel() {
            return null;
        }

        /**
         * The fixed identifier lets the last test check that ComparableRowEntry passes it through
         * unchanged.
         */
        public Integer getIdentifier() {
            return 7;
        }
    }

    /** Passes rows whose given column holds the given value. */
    static TableRowFilter equal(int column, Object value) {
        return new TableRowFilter() {
            public boolean include(RowEntry entry) {
                return value.equals(entry.getValue(column));
            }
        };
    }

    @Test
    public void andOrAndNotDecideWhichRowsPass() {
        TableRowFilter isA = equal(0, "a");
        TableRowFilter isOne = equal(1, 1);
        TableRowFilter both = new AndRowFilter(Arrays.asList(isA, isOne));
        TableRowFilter either = new OrRowFilter(Arrays.asList(isA, isOne));
        TableRowFilter notA = new NotRowFilter(isA);

        Row a1 = new Row("a", 1);
        Row a2 = new Row("a", 2);
        Row b1 = new Row("b", 1);
        Row b2 = new Row("b", 2);
        // Only a1 has "a" in column 0 and 1 in column 1, so AND passes that row alone. OR fails
        // only b2, which matches neither filter.
        assertEquals(Arrays.asList(true, false, false, false), Arrays.asList(both.include(a1), both.include(a2), both.include(b1), both.include(b2)));
        assertEquals(Arrays.asList(true, true, true, false), Arrays.asList(either.include(a1), either.include(a2), either.include(b1), either.include(b2)));
        assertEquals(Arrays.asList(false, true), Arrays.asList(notA.include(a1), notA.include(b2)));
        // With no filters, AND passes every row and OR passes none.
        assertTrue(new AndRowFilter(Arrays.<TableRowFilter>asList()).include(a1));
        assertFalse(new OrRowFilter(Arrays.<TableRowFilter>asList()).include(a1));
    }

    @Test
    public void nullFiltersAreRefused() {
        try {
            // A null entry is refused when the filter is built, not later when a row is tested.
            new AndRowFilter(Arrays.asList(equal(0, "a"), null));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new NotRowFilter(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void comparableEntriesOrderNumbersAndPassTheRest() {
        // The wrapped row holds a String, an Integer and an AtomicLong. The String comes back
        // unchanged, as the next lines check.
        ComparableRowEntry entry = new ComparableRowEntry(new Row("x", 5, new AtomicLong(3)));
        assertEquals(3, entry.getValueCount());
        assertEquals("x", entry.getValue(0));
        assertEquals(Integer.valueOf(7), entry.getIdentifier());
        Comparable five = (Comparable) entry.getValue(1);
        Comparable three = (Comparable) entry.getValue(2);
        // The value 5 compares below 9, equal to 5 and above 4.5, so comparisons also work across
        // Integer and Double.
        assertTrue(five.compareTo(new ComparableNumber<Integer>(9)) < 0);
        assertEquals(0, five.compareTo(new ComparableNumber<Integer>(5)));
        assertTrue(five.compareTo(new ComparableNumber<Double>(4.5)) > 0);
        // a Number that is not Comparable is compared by its double value
        assertTrue(three.compareTo(new ComparableNumber<AtomicLong>(new AtomicLong(4))) < 0);
        assertTrue(new ComparableNumber<BigInteger>(BigInteger.TEN).compareTo(new ComparableNumber<BigInteger>(BigInteger.ONE)) > 0);
        try {
            // ComparableNumber refuses a null number when it is built.
            new ComparableNumber<Integer>(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
