/*
 * Checks that a row sorter event keeps its source and type. It also checks that the event maps row
 * indices from before the sort to model indices through the array of previous rows it was given.
 */
package com.solvozo.base.application.event;

import com.solvozo.base.application.table.TableRowSorter;
import org.junit.Test;

import static org.junit.Assert.*;

public class RowSorterEventTest {

    @Test
    public void previousRowsConvertToTheModel() {
        TableRowSorter sorter = new TableRowSorter();
        RowSorterEvent event = new RowSorterEvent(sorter, RowSorterEvent.SortEventType.SORTED, new int[] { 2, 0, 1 });
        assertSame(sorter, event.getEventSource());
        assertSame(RowSorterEvent.SortEventType.SORTED, event.getType());
        assertEquals(3, event.getPreviousRowCount());
        // With {2, 0, 1}, previous row 0 maps to model row 2. Indices outside 0..2 give -1 rather
        // than an exception.
        assertEquals(2, event.convertPreviousRowIndexToModel(0));
        assertEquals(-1, event.convertPreviousRowIndexToModel(3));
        assertEquals(-1, event.convertPreviousRowIndexToModel(-1));
        // Each index is mapped on its own: 2 gives 1, 1 gives 0, and 5 is out of range so it gives
        // -1.
        assertArrayEquals(new int[] { 1, 0, -1 }, event.convertPreviousRowIndicesToModel(new int[] { 2, 1, 5 }));

        // A null array of previous rows counts as zero rows, so every index converts to -1.
        RowSorterEvent unsorted = new RowSorterEvent(sorter, RowSorterEvent.SortEventType.SORT_ORDER_CHANGED, null);
        assertEquals(0, unsorted.getPreviousRowCount());
        assertEquals(-1, unsorted.convertPreviousRowIndexToModel(0));
        try {
            // Only the type is required; a null type is refused while a null array is accepted.
            new RowSorterEvent(sorter, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
