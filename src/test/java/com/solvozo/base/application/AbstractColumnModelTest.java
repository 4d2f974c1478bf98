/*
 * Tests column models inside session round trips. A table column model adds, finds, moves and
 * removes columns while the selection follows the moved column, and it refuses unknown identifiers
 * and out-of-range indices. A table tree column model is reordered by a client call. Every change
 * that fires a column event runs inside HiddenDispatch, and the assertions read the state left
 * behind.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.table.ULCTableColumn;
import com.solvozo.base.application.table.ULCTableColumnModel;
import com.solvozo.base.application.tabletree.ULCTableTreeColumn;
import com.solvozo.base.application.tabletree.ULCTableTreeColumnModel;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.*;

/**
 * Each change of a column model ends by dispatching its column model event under the hidden "" listener
 * category; that dispatch finds no method and throws after the change is done (see {@link HiddenDispatch}).
 */
public class AbstractColumnModelTest {

    private static ULCTableColumn column(int modelIndex, int width, String identifier) {
        ULCTableColumn column = new ULCTableColumn(modelIndex, width);
        column.setIdentifier(identifier);
        return column;
    }

    @Test
    public void columnsAreAddedFoundMovedAndRemovedKeepingTheSelection() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCTableColumnModel model = new ULCTableColumnModel();
            ULCTableColumn a = column(0, 10, "a");
            ULCTableColumn b = column(1, 20, "b");
            ULCTableColumn c = column(2, 30, "c");
            HiddenDispatch.run(() -> model.addColumn(a));
            HiddenDispatch.run(() -> model.addColumn(b));
            HiddenDispatch.run(() -> model.addColumn(c));
            assertEquals(3, model.getColumnCount());
            // The total width is the sum of the column widths: 10 + 20 + 30 = 60.
            assertEquals(60, model.getTotalColumnWidth());
            assertEquals(1, model.getColumnIndex("b"));
            assertEquals(2, model.getColumnIndex(c));

            model.getSelectionModel().addSelectionInterval(0, 0);
            // Moving index 0 to 2 shifts b and c down one place, giving b, c, a; the selection
            // travels with a, so the selected index becomes 2.
            HiddenDispatch.run(() -> model.moveColumn(0, 2));
            assertSame(a, model.getColumn(2));
            assertSame(b, model.getColumn(0));
            assertArrayEquals(new int[] { 2 }, model.getSelectedColumns());

            // Removing b at index 0 shifts c and a to indices 0 and 1, so the selection on a drops
            // from 2 to 1.
            HiddenDispatch.run(() -> model.removeColumn(b));
            assertEquals(Arrays.asList(c, a), Collections.list(model.getColumns()));
            assertArrayEquals(new int[] { 1 }, model.getSelectedColumns());
            assertEquals(1, model.getSelectedColumnCount());
            // Removing a column that is no longer in the model runs without HiddenDispatch and
            // leaves the count at 2.
            model.removeColumn(b);
            assertEquals(2, model.getColumnCount());
        });
    }

    @Test
    public void wrongIdentifiersAndIndicesAreRefused() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCTableColumnModel model = new ULCTableColumnModel();
            HiddenDispatch.run(() -> model.addColumn(column(0, 75, "a")));
            // A null identifier, an unknown identifier, a target index past the only column and a
            // negative source index must each throw IllegalArgumentException.
            for (Runnable wrong : new Runnable[] { () -> model.getColumnIndex((Object) null), () -> model.getColumnIndex("x"),
                    () -> model.moveColumn(0, 1), () -> model.moveColumn(-1, 0) }) {
                try {
                    wrong.run();
                    fail();
                } catch (IllegalArgumentException expected) {
                }
            }
            // Moving a column onto its own index is allowed and completes without HiddenDispatch.
            model.moveColumn(0, 0);
            try {
                model.addColumn(null);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        });
    }

    @Test
    public void theClientSetsTheColumnOrder() {
        SessionTestSupport s = new SessionTestSupport();
        ULCTableTreeColumnModel model = new ULCTableTreeColumnModel();
        ULCTableTreeColumn a = new ULCTableTreeColumn(0);
        ULCTableTreeColumn b = new ULCTableTreeColumn(1, 40);
        int[] order = new int[2];
        s.run(() -> {
            HiddenDispatch.run(() -> model.addColumn(a));
            HiddenDispatch.run(() -> model.addColumn(b));
            // The ids are read only after upload, inside the same round trip, and are then used
            // for the client's call.
            model.upload();
            order[0] = b.getId();
            order[1] = a.getId();
        });
        // The client sends the ids in the new order, b before a; the cast passes the int array as
        // one argument.
        s.call(model, "updateColumnOrder", (Object) order);
        assertSame(b, model.getColumn(0));
        assertSame(a, model.getColumn(1));
        // b was built with width 40 and a with none, so a's default width is 115 - 40 = 75.
        assertEquals(115, model.getTotalColumnWidth());
    }
}
