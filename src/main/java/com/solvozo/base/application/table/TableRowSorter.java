package com.solvozo.base.application.table;

/**
 * Sorts and filters the rows of a table; the source of {@link com.solvozo.base.application.event.RowSorterEvent}s.
 */
public class TableRowSorter {
}
