/*
 * Tests how ULCBoxPane places components in a grid and computes their GridBagConstraints. It
 * covers cell positions taken from the insertion point or from explicit set calls, anchor and fill
 * taken from two-letter alignments, insets taken from the gaps, and margins as an empty border
 * unless a border is set. It also covers button groups for toggle buttons and the add and realign
 * requests an uploaded pane sends. cell builds the expected constraints with bottom and right
 * insets always zero.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCLineBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.shared.internal.Request;
import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class ULCBoxPaneTest {

    private static GridBagConstraints cell(int x, int y, int width, double weightX, double weightY, int fill,
            int anchor, int top, int left) {
        GridBagConstraints c = new GridBagConstraints();
        c.setGridX(x);
        c.setGridY(y);
        c.setGridWidth(width);
        c.setWeightX(weightX);
        c.setWeightY(weightY);
        c.setFill(fill);
        c.setAnchor(anchor);
        c.setInsets(new Insets(top, left, 0, 0));
        return c;
    }

    @Test
    public void componentsLandInTheirCellsWithTheComputedConstraints() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            // Three columns with gaps 4 and 5; the checks show 4 as the left inset of every cell
            // after the first column and 5 as the top inset of every row after the first.
            ULCBoxPane box = new ULCBoxPane(3, 0, 4, 5);
            ULCLabel a = new ULCLabel(), b = new ULCLabel(), c = new ULCLabel(), d = new ULCLabel();
            ULCLabel e = new ULCLabel(), f = new ULCLabel(), g = new ULCLabel();
            box.add("ee", a);
            // Span 2 fills columns 1 and 2 of row 0, so the next add wraps to row 1.
            box.add(2, "lt", b);
            box.add("cb", c);
            box.add(d); // the default alignment is a hidden "": centred, no weights
            // skip leaves column 2 of row 1 empty and moves the insertion point on, so e lands at
            // column 0, row 2.
            box.skip(1);
            box.add(e, "fr");
            // set places f explicitly in the cell that was skipped, column 2, row 1.
            box.set(2, 1, "rb", f);
            // g is set at column 0, row 3 with a horizontal span of 2.
            box.set(0, 3, 2, 1, g);

            // "ee" gives weights 1 and 1 with fill 1; a is in the first row and column, so it has
            // no insets.
            assertEquals(cell(0, 0, 1, 1, 1, 1, 10, 0, 0), box.getConstraints(a));
            assertEquals(cell(1, 0, 2, 0, 0, 0, 18, 0, 4), box.getConstraints(b));
            assertEquals(cell(0, 1, 1, 0, 0, 0, 15, 5, 0), box.getConstraints(c));
            assertEquals(cell(1, 1, 1, 0, 0, 0, 10, 5, 4), box.getConstraints(d));
            // "fr" passed after the component still applies: weight only in x, and fill 2 from the
            // leading f.
            assertEquals(cell(0, 2, 1, 1, 0, 2, 10, 5, 0), box.getConstraints(e));
            assertEquals(cell(2, 1, 1, 0, 0, 0, 14, 5, 4), box.getConstraints(f));
            assertEquals(cell(0, 3, 2, 0, 0, 0, 10, 5, 0), box.getConstraints(g));
            assertEquals(2, box.getColumnOf(f));
            assertEquals(2, box.getRowOf(e));
            assertEquals(2, box.getHorizontalSpanOf(b));
            // Component order follows insertion, not grid position: e is the fifth component
            // added.
            assertSame(e, box.getComponent(4));

            box.setMargin(7);
            // With no border set, the margin becomes an equal empty border on all four sides.
            assertEquals(new ULCEmptyBorder(7, 7, 7, 7), box.getBorder());

            ULCToggleButton first = new ULCToggleButton(), second = new ULCToggleButton();
            ULCBoxPane group = new ULCBoxPane(true);
            group.add(first);
            // Switching grouping on after first was added still puts first in the same group as
            // the later button.
            group.setButtonGroup(true);
            group.add(second);
            assertNotNull(first.getGroup());
            assertSame(first.getGroup(), second.getGroup());
        });
    }

    @Test
    public void anchorAndFillFollowBothLettersOfTheAlignment() {
        // The row follows the vertical letter t, c, b and the column the horizontal letter l, c,
        // r, so "lt" reads anchors[0][0] = 18 and "rb" reads anchors[2][2] = 14.
        int[][] anchors = { { 18, 11, 12 }, { 17, 10, 13 }, { 16, 15, 14 } };
        String horizontal = "lcr", vertical = "tcb";
        for (int v = 0; v < 3; v++) {
            for (int h = 0; h < 3; h++) {
                String alignment = "" + horizontal.charAt(h) + vertical.charAt(v);
                assertEquals(alignment, anchors[v][h], ULCBoxPane.convertToAnchor(alignment));
                // Without an e or f letter there is no fill.
                assertEquals(alignment, 0, ULCBoxPane.convertToFill(alignment));
            }
        }
        // An e or f in both positions gives fill 1, in the first position only 2, and in the
        // second position only 3.
        assertEquals(Arrays.asList(1, 1, 2, 2, 3, 3), Arrays.asList(ULCBoxPane.convertToFill("ef"),
                ULCBoxPane.convertToFill("fe"), ULCBoxPane.convertToFill("et"), ULCBoxPane.convertToFill("fx"),
                ULCBoxPane.convertToFill("le"), ULCBoxPane.convertToFill("xf")));
        // A fill letter counts as centred for the anchor: "et" anchors like "ct" (11) and "re"
        // like "rc" (13).
        assertEquals(11, ULCBoxPane.convertToAnchor("et"));
        assertEquals(13, ULCBoxPane.convertToAnchor("re"));
    }

    @Test
    public void insertionPointWrapsByColumnsAndRestartsAfterRemoveAll() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCBoxPane row = new ULCBoxPane();
            // A vertical pane with gap 2: the labels stack in column 0, and the one in row 2 gets
            // top inset 2.
            ULCBoxPane column = new ULCBoxPane(true, 2);
            ULCLabel[] labels = new ULCLabel[3];
            for (int i = 0; i < 3; i++) {
                row.add(labels[i] = new ULCLabel());
                column.add(new ULCLabel());
            }
            // The default pane fills a single row, so the third label sits at column 2, row 0.
            assertEquals(2, row.getColumnOf(labels[2]));
            assertEquals(0, row.getRowOf(labels[2]));
            ULCComponent last = column.getComponent(2);
            assertEquals(0, column.getColumnOf(last));
            assertEquals(2, column.getRowOf(last));
            assertEquals(new Insets(2, 0, 0, 0), column.getConstraints(last).getInsets());

            // removeAll resets the insertion point, so the next add starts again at column 0.
            row.removeAll();
            ULCLabel again = new ULCLabel();
            row.add(again);
            assertEquals(0, row.getColumnOf(again));
        });
    }

    @Test
    public void gapsAlignmentsAndMarginChangeOnlyWhatTheyOwn() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCBoxPane box = new ULCBoxPane(2, 0);
            ULCLabel a = new ULCLabel(), b = new ULCLabel(), c = new ULCLabel();
            box.add(a);
            box.add(b);
            box.add(c);
            // Gaps set after adding also change existing constraints: b in column 1 gets left
            // inset 9, and c, wrapped to row 1 by the two columns, gets top inset 8.
            box.setHorizontalGap(9);
            box.setVerticalGap(8);
            assertEquals(new Insets(0, 0, 0, 0), box.getConstraints(a).getInsets());
            assertEquals(new Insets(0, 9, 0, 0), box.getConstraints(b).getInsets());
            assertEquals(new Insets(8, 0, 0, 0), box.getConstraints(c).getInsets());

            // Realigning changes only fill and anchor; the grid position stays.
            box.setAlignmentOf(b, "et");
            GridBagConstraints changed = box.getConstraints(b);
            assertEquals(2, changed.getFill());
            assertEquals(11, changed.getAnchor());
            assertEquals(1, changed.getGridX());
            changed.setGridX(5); // a copy: the pane keeps its own
            assertEquals(1, box.getColumnOf(b));

            ULCLineBorder line = new ULCLineBorder(Color.black, 1);
            box.setBorder(line);
            // A margin does not replace an explicitly set border, and getMargin still reports the
            // margin.
            box.setMargin(4);
            assertEquals(4, box.getMargin());
            assertSame(line, box.getBorder());

            ULCToggleButton toggle = new ULCToggleButton();
            box.setButtonGroup(true);
            box.add(toggle);
            // Switching grouping off takes buttons out of the group again.
            box.setButtonGroup(false);
            assertNull(toggle.getGroup());
        });
    }

    @Test
    public void anUploadedPaneSendsTheConstraintsOfAddedAndRealignedComponents() {
        SessionTestSupport s = new SessionTestSupport();
        ULCBoxPane[] box = new ULCBoxPane[1];
        ULCLabel[] label = new ULCLabel[1];
        s.run(() -> {
            box[0] = new ULCBoxPane(2, 0);
            // Uploaded first, so later changes go to the client as requests.
            box[0].upload();
        });
        Request[] added = s.run(() -> box[0].add("ee", label[0] = new ULCLabel()));
        Request[] realigned = s.run(() -> box[0].setAlignmentOf(label[0], "lt"));
        // The add request carries three args; the constraints in the second slot show fill 1 from
        // "ee".
        Object[] addArgs = (Object[]) last(added, box[0].getId()).getArgs().toObject();
        assertEquals(3, addArgs.length);
        assertEquals(1, ((GridBagConstraints) addArgs[1]).getFill());
        assertEquals(0, addArgs[2]);
        Object[] realignArgs = (Object[]) last(realigned, box[0].getId()).getArgs().toObject();
        // The realign request's constraints carry anchor 18 from "lt".
        assertEquals(18, ((GridBagConstraints) realignArgs[1]).getAnchor());
    }

    /**
     * Returns the last request sent to the given object id and fails if there is none.
     */
    private static Request last(Request[] sent, int oid) {
        Request found = null;
        for (Request r : sent) {
            if (r.getOid() == oid) {
                found = r;
            }
        }
        assertNotNull(found);
        return found;
    }
}
