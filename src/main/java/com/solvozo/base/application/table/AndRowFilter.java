/*
 * Combines several row filters so that a row passes only when every one of them includes it,
 * checking them in list order.
 */
package com.solvozo.base.application.table;

import java.util.List;

class AndRowFilter extends TableRowFilter {

    private final List<TableRowFilter> filters;

    AndRowFilter(List<TableRowFilter> filters) {
        // Reuses the null-element check from OrRowFilter; the list reference itself is stored as
        // given.
        OrRowFilter.assertNoNullFilters(filters);
        this.filters = filters;
    }

    @Override
    public boolean include(RowEntry entry) {
        // Stops at the first filter that rejects the row, so an empty list includes every row.
        for (TableRowFilter filter : filters) {
            if (!filter.include(entry)) {
                return false;
            }
        }
        return true;
    }

}
