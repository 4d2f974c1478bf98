/*
 * Inverts one wrapped row filter, so it includes exactly the rows that filter excludes.
 */
package com.solvozo.base.application.table;

import com.valnevo.common.AssertUtilities;

class NotRowFilter extends TableRowFilter {

    private static final String message = "".intern();
    private final TableRowFilter filter;

    NotRowFilter(TableRowFilter filter) {
        // Rejects a null filter up front so include never fails on it later.
        AssertUtilities.assertNotNull(filter, message);
        this.filter = filter;
    }

    @Override
    public boolean include(RowEntry entry) {
        return !filter.include(entry);
    }

}
