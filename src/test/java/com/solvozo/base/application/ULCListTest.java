/*
 * Checks ULCList and ULCListSelectionModel. Selections go through the model and its listeners are
 * told the changed range. The selection shifts when the list model gains or loses rows, and each
 * selection mode reshapes intervals by its own rule. Cells are answered on demand from shared
 * renderer templates, and ensureIndexIsVisible is repeated when a polling timer fires. Client
 * calls go through SessionTestSupport.call, and the helper cellAnswer picks out the list's cell
 * reply.
 */
package com.solvozo.base.application;

import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Request;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

public class ULCListTest {

    @Test
    public void selectionGoesThroughTheSelectionModelAndShiftsWithTheModel() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            DefaultComboBoxModel model = new DefaultComboBoxModel(new Object[] { "a", "b", "c", "d", "e" });
            ULCList list = new ULCList(model);
            List<String> told = new ArrayList<String>();
            // Each event is logged as "first-last", so the assertions below check the exact range
            // reported for each change.
            list.addListSelectionListener(e -> told.add(e.getFirstIndex() + "-" + e.getLastIndex()));

            // Trace: 1-2 selects {1,2}, adding 4 gives {1,2,4}, and removing 2 leaves {1,4}, which
            // are "b" and "e". Each event reports only the range that changed.
            list.setSelectionInterval(1, 2);
            list.addSelectionInterval(4, 4);
            list.removeSelectionInterval(2, 2);
            assertArrayEquals(new Object[] { "b", "e" }, list.getSelectedValues());
            assertEquals(Arrays.asList("1-2", "4-4", "2-2"), told);

            // Inserting "x" at 0 moves {1,4} to {2,5}; indices 1, 2, 4 and 5 change state, so the
            // event reads "1-5". Removing row 2 ("b") turns {2,5} into {4}, with 2, 4 and 5
            // changed, giving "2-5".
            model.insertElementAt("x", 0);
            assertArrayEquals(new int[] { 2, 5 }, list.getSelectedIndices());
            model.removeElementAt(2);
            assertArrayEquals(new int[] { 4 }, list.getSelectedIndices());
            assertEquals("e", list.getSelectedValue());
            assertEquals(Arrays.asList("1-2", "4-4", "2-2", "1-5", "2-5"), told);

            // The model now holds five rows (x, a, c, d, e), so index 5 is past the end and the
            // interval is refused.
            assertThrows(IllegalArgumentException.class, () -> list.setSelectionInterval(0, 5));
        });
    }

    @Test
    public void selectionModesAndInsertionRules() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCListSelectionModel m = new ULCListSelectionModel();
            // In single selection only the last index of the last call survives: adding 5-6 after
            // 1-3 leaves just 6.
            m.setSelectionMode(ULCListSelectionModel.SINGLE_SELECTION);
            m.setSelectionInterval(1, 3);
            m.addSelectionInterval(5, 6);
            assertArrayEquals(new int[] { 6 }, m.getSelectedIndices());

            // In single-interval mode an added index next to the current interval extends it (2-4
            // plus 5 gives 2-5). A range that is not adjacent replaces the interval (8-9).
            // Removing 4 from 2-6 also drops 5-6, so only one interval remains.
            m.setSelectionMode(ULCListSelectionModel.SINGLE_INTERVAL_SELECTION);
            m.setSelectionInterval(2, 4);
            m.addSelectionInterval(5, 5);
            assertArrayEquals(new int[] { 2, 3, 4, 5 }, m.getSelectedIndices());
            m.addSelectionInterval(8, 9);
            assertArrayEquals(new int[] { 8, 9 }, m.getSelectedIndices());
            m.setSelectionInterval(2, 6);
            m.removeSelectionInterval(4, 4);
            assertArrayEquals(new int[] { 2, 3 }, m.getSelectedIndices());

            // With {2,3} selected, inserting two rows before 3 shifts old 3 to 5, and the new rows
            // 3 and 4 take index 3's selected state, giving 2-5. Inserting one row after 5 adds a
            // selected 6. Inserting at 0 copies the unselected old 0 and shifts everything up, so
            // the minimum becomes 3.
            m.setSelectionMode(ULCListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            m.insertIndexInterval(3, 2, true);
            assertArrayEquals(new int[] { 2, 3, 4, 5 }, m.getSelectedIndices());
            m.insertIndexInterval(5, 1, false);
            assertArrayEquals(new int[] { 2, 3, 4, 5, 6 }, m.getSelectedIndices());
            m.insertIndexInterval(0, 1, true);
            assertEquals(3, m.getMinSelectionIndex());
            // Setting the interval -1..-1 clears the selection, and an empty selection reports -1
            // as its maximum.
            m.setSelectionInterval(-1, -1);
            assertTrue(m.isSelectionEmpty());
            assertEquals(-1, m.getMaxSelectionIndex());
        });
    }

    /**
     * Returns the first request to the list whose arguments are exactly a two-element array
     * starting with an int[], or null if there is none; that is the shape of a cell reply.
     */
    private static Object[] cellAnswer(Request[] sent, ULCList list) {
        for (Request r : sent) {
            if (r.getOid() == list.getId() && r.getArgs().toObject() instanceof Object[]) {
                Object[] args = (Object[]) r.getArgs().toObject();
                if (args.length == 2 && args[0] instanceof int[]) {
                    return args;
                }
            }
        }
        return null;
    }

    @Test
    public void cellsOnDemandAreAnsweredWithSharedTemplates() {
        SessionTestSupport s = new SessionTestSupport();
        ULCList[] list = new ULCList[1];
        s.run(() -> {
            list[0] = new ULCList(new Object[] { "a", "b", "a" });
            // The renderer makes a label from the value and sets it opaque only when selected, so
            // the rendered labels differ only in text and opacity.
            list[0].setCellRenderer((l, value, selected, focus, index) -> {
                ULCLabel label = new ULCLabel(String.valueOf(value));
                label.setOpaque(selected);
                return label;
            });
            list[0].upload();
        });
        // The client asks for rows 0..5, but the list has only three rows, so the reply's range is
        // 0..2.
        Object[] answer = cellAnswer(s.call(list[0], "requestCellRendererComponents", new int[] { 0, 5 }), list[0]);
        assertArrayEquals(new int[] { 0, 2 }, (int[]) answer[0]);
        // Each row contributes four entries, 12 in all. Entries 0 and 8 are the first of rows 0
        // and 2, which both show "a", so they name the same template. Entry 2 of row 0 differs,
        // and the 12 entries name only four distinct templates.
        List<?> cells = (List<?>) answer[1];
        assertEquals(12, cells.size());
        assertEquals(4, cells.stream().map(c -> ((Anything) c).toObject()).collect(Collectors.toSet()).size());
        assertEquals(((Anything) cells.get(0)).toObject(), ((Anything) cells.get(8)).toObject());
        assertNotEquals(((Anything) cells.get(0)).toObject(), ((Anything) cells.get(2)).toObject());

        // preloadCells sends the same kind of reply without a client request, here for row 1
        // alone, so four entries.
        Object[] preloaded = cellAnswer(s.run(() -> list[0].preloadCells(1, 1)), list[0]);
        assertArrayEquals(new int[] { 1, 1 }, (int[]) preloaded[0]);
        assertEquals(4, ((List<?>) preloaded[1]).size());
    }

    @Test
    public void ensureIndexIsVisibleScrollsAgainWhenTheTimerFires() {
        SessionTestSupport s = new SessionTestSupport();
        ULCList[] list = new ULCList[1];
        ULCPollingTimer[] timer = new ULCPollingTimer[1];
        s.run(() -> {
            list[0] = new ULCList(new Object[] { "a", "b", "c" });
            list[0].upload();
            list[0].ensureIndexIsVisible(2);
            // ensureIndexIsVisible registers a ULCPollingTimer in the session registry; the test
            // takes the first one found.
            timer[0] = (ULCPollingTimer) s.session.getRegistry().findAssignables(ULCPollingTimer.class)[0];
        });
        // When the client fires the timer, the list is told again to show index 2, as a request to
        // the list carrying just 2.
        Request[] sent = s.call(timer[0], "timerFired");
        assertTrue(Arrays.stream(sent).anyMatch(r -> r.getOid() == list[0].getId()
                && Arrays.equals(new Object[] { 2 }, (Object[]) r.getArgs().toObject())));
    }
}
