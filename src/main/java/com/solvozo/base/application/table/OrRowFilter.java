/*
 * Combines several row filters so that a row passes when any one of them includes it, trying them
 * in list order.
 */
package com.solvozo.base.application.table;

import com.valnevo.common.AssertUtilities;

import java.util.List;

class OrRowFilter extends TableRowFilter {

    private static final String message = "".intern();
    private final List<TableRowFilter> filters;

    OrRowFilter(List<TableRowFilter> filters) {
        assertNoNullFilters(filters);
        this.filters = filters;
    }

    /**
     * Shared with AndRowFilter; checks each element for null, but a null list itself fails on
     * iteration instead.
     */
    static void assertNoNullFilters(List<TableRowFilter> filters) {
        for (TableRowFilter filter : filters) {
            AssertUtilities.assertNotNull(filter, message);
        }
    }

    @Override
    public boolean include(RowEntry entry) {
        // Returns at the first filter that accepts the row, so an empty list includes no row.
        for (TableRowFilter filter : filters) {
            if (filter.include(entry)) {
                return true;
            }
        }
        return false;
    }

}
