/*
 * Tests table and table tree headers and the default cell renderers of tables, trees and table
 * trees, all inside session round trips. Each test sets client UI defaults, one focus border and
 * one colour, then paints the owning component with paint, asks a renderer for its component and
 * reads the result with assertLook. The renderers return themselves configured: selection colours
 * when selected, otherwise the component's colours. They are opaque only when their background
 * differs from the component's, take the focus border when focused, and pick icons by leaf and
 * expanded state.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCLineBorder;
import com.solvozo.base.application.table.DefaultTableCellRenderer;
import com.solvozo.base.application.table.DefaultTableHeaderCellRenderer;
import com.solvozo.base.application.tabletree.DefaultMutableTableTreeNode;
import com.solvozo.base.application.tabletree.DefaultTableTreeCellRenderer;
import com.solvozo.base.application.tabletree.DefaultTableTreeHeaderCellRenderer;
import com.solvozo.base.application.tabletree.DefaultTableTreeModel;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeCellRenderer;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.ULCSession;
import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.*;

public class HeadersAndRenderersTest {

    /**
     * Distinct colours let each assertion show which source a renderer took its colour from.
     */
    static final Color WHITE = new Color(255, 255, 255);
    static final Color BLACK = new Color(0, 0, 0);
    static final Color BLUE = new Color(0, 0, 255);
    static final Color YELLOW = new Color(255, 255, 0);
    static final Color RED = new Color(255, 0, 0);
    static final Color GRAY = new Color(128, 128, 128);
    /**
     * One shared font instance; assertLook checks that renderers take this very object, not an
     * equal copy.
     */
    static final Font FONT = new Font("Dialog", 0, 12f);
    /** The client's focus border; every UI default key of the renderers is the hidden "". */
    static final ULCEmptyBorder FOCUS = new ULCEmptyBorder(2, 2, 2, 2);

    /**
     * Sets the session's client info so renderers find FOCUS as their focus border and the given
     * colour as every colour default; it needs a current session, so it is called inside run.
     */
    private static void withClientDefaults(Color color) {
        ULCSession.currentSession().getClientInfo().setBorderUIDefaults(Collections.singletonMap("", FOCUS));
        ULCSession.currentSession().getClientInfo().setColorUIDefaults(Collections.singletonMap("", color));
    }

    /**
     * Gives a component colours, the shared font and opacity. Only tables and table trees have
     * selection colours, so selFg and selBg are ignored for other components, and headers pass
     * null.
     */
    private static void paint(ULCComponent c, Color fg, Color bg, Color selFg, Color selBg) {
        c.setForeground(fg);
        c.setBackground(bg);
        c.setFont(FONT);
        c.setOpaque(true);
        if (c instanceof ULCTable) {
            ((ULCTable) c).setSelectionForeground(selFg);
            ((ULCTable) c).setSelectionBackground(selBg);
        } else if (c instanceof ULCTableTree) {
            ((ULCTableTree) c).setSelectionForeground(selFg);
            ((ULCTableTree) c).setSelectionBackground(selBg);
        }
    }

    private static void assertLook(ULCLabel label, Color fg, Color bg, boolean opaque) {
        assertEquals(fg, label.getForeground());
        assertEquals(bg, label.getBackground());
        assertSame(FONT, label.getFont());
        assertEquals(opaque, label.isOpaque());
    }

    @Test
    public void headersFollowTheColumnModelOfTheirTable() {
        new SessionTestSupport().run(() -> {
            ULCTable table = new ULCTable();
            // A header reports its own table and holds the very column model instance the table
            // holds.
            assertSame(table, table.getTableHeader().getTable());
            assertSame(table.getColumnModel(), table.getTableHeader().getColumnModel());
            ULCTableTree tableTree = new ULCTableTree(new DefaultTableTreeModel(new DefaultMutableTableTreeNode(new Object[] { "r" }), new String[] { "N" }));
            assertSame(tableTree, tableTree.getTableTreeHeader().getTableTree());
            assertSame(tableTree.getColumnModel(), tableTree.getTableTreeHeader().getColumnModel());
        });
    }

    @Test
    public void tableRenderersTakeSelectionColoursTableLookAndFocusBorder() {
        new SessionTestSupport().run(() -> {
            withClientDefaults(GRAY);
            ULCTable table = new ULCTable();
            paint(table, BLACK, WHITE, YELLOW, BLUE);
            DefaultTableCellRenderer cell = new DefaultTableCellRenderer();

            // The renderer returns itself; being selected gives it the table's selection colours,
            // YELLOW on BLUE, and focus gives it FOCUS.
            assertSame(cell, cell.getTableCellRendererComponent(table, "v", true, true, 0));
            assertLook(cell, YELLOW, BLUE, true);
            assertSame(FOCUS, cell.getBorder());

            cell.getTableCellRendererComponent(table, "v", false, false, 0);
            // the opaque table paints the same background already
            assertLook(cell, BLACK, WHITE, false);
            // Without focus the renderer sets an empty border of its own instead of FOCUS.
            assertTrue(cell.getBorder() instanceof ULCEmptyBorder && cell.getBorder() != FOCUS);

            // A background set on the renderer itself differs from the table's WHITE, so the
            // renderer keeps RED and turns opaque again.
            cell.setBackground(RED);
            cell.getTableCellRendererComponent(table, "v", false, false, 0);
            assertLook(cell, BLACK, RED, true);

            // The header is painted YELLOW on GRAY while the table stays BLACK on WHITE, which
            // shows that the header renderer takes its colours from the header.
            paint(table.getTableHeader(), YELLOW, GRAY, null, null);
            DefaultTableHeaderCellRenderer header = new DefaultTableHeaderCellRenderer();
            header.getTableCellRendererComponent(table, "h", false, false, -1);
            assertLook(header, YELLOW, GRAY, true);
            assertSame(FOCUS, header.getBorder());
            // A foreground set on the header renderer survives the next render.
            header.setForeground(RED);
            header.getTableCellRendererComponent(table, "h", false, false, -1);
            assertEquals(RED, header.getForeground());
        });
    }

    @Test
    public void treeRenderersChooseIconsByLeafAndExpandedState() {
        new SessionTestSupport().run(() -> {
            // GRAY is the client default for every colour key, so any colour a tree renderer takes
            // from the defaults shows as GRAY.
            withClientDefaults(GRAY);
            ULCIcon leaf = new ULCIcon(new byte[] { 1 });
            ULCIcon open = new ULCIcon(new byte[] { 2 });
            ULCIcon closed = new ULCIcon(new byte[] { 3 });

            ULCTree tree = new ULCTree(new DefaultTreeModel(new DefaultMutableTreeNode("r")));
            tree.setFont(FONT);
            // The disabled tree must give a disabled renderer.
            tree.setEnabled(false);
            DefaultTreeCellRenderer t = new DefaultTreeCellRenderer();
            t.setLeafIcon(leaf);
            t.setOpenIcon(open);
            t.setClosedIcon(closed);
            // Selected, focused and flagged as a leaf: the leaf icon is chosen, both colours come
            // from the GRAY defaults, and focus gives a line border in the default colour.
            t.getTreeCellRendererComponent(tree, "n", true, false, true, true);
            assertLook(t, GRAY, GRAY, true);
            assertSame(leaf, t.getIcon());
            assertFalse(t.isEnabled());
            assertEquals(GRAY, ((ULCLineBorder) t.getBorder()).getLineColor());
            // A foreground set on the renderer wins on the next unselected render, while the
            // background stays GRAY from the defaults.
            t.setForeground(RED);
            t.getTreeCellRendererComponent(tree, "n", false, true, false, false);
            assertLook(t, RED, GRAY, true);
            assertSame(open, t.getIcon());
            // Without focus the line border gives way to an empty border.
            assertTrue(t.getBorder() instanceof ULCEmptyBorder);
            t.getTreeCellRendererComponent(tree, "n", false, false, false, false);
            assertSame(closed, t.getIcon());

            ULCTableTree tableTree = new ULCTableTree(new DefaultTableTreeModel(new DefaultMutableTableTreeNode(new Object[] { "r" }), new String[] { "N" }));
            paint(tableTree, BLACK, WHITE, YELLOW, BLUE);
            DefaultTableTreeCellRenderer tt = new DefaultTableTreeCellRenderer();
            tt.setLeafIcon(leaf);
            tt.setOpenIcon(open);
            tt.setClosedIcon(closed);
            // Selected and focused with the leaf flag set: selection colours YELLOW on BLUE, the
            // leaf icon and FOCUS, as in the table renderer.
            tt.getTableTreeCellRendererComponent(tableTree, "n", true, true, false, true, null);
            assertLook(tt, YELLOW, BLUE, true);
            assertSame(leaf, tt.getIcon());
            assertSame(FOCUS, tt.getBorder());
            tt.getTableTreeCellRendererComponent(tableTree, "n", false, false, true, false, null);
            // Unselected with the table tree's own colours, the renderer is not opaque, as in the
            // table cell case; the expanded flag gives the open icon.
            assertLook(tt, BLACK, WHITE, false);
            assertSame(open, tt.getIcon());
            tt.getTableTreeCellRendererComponent(tableTree, "n", false, false, false, false, null);
            assertSame(closed, tt.getIcon());

            paint(tableTree.getTableTreeHeader(), RED, GRAY, null, null);
            DefaultTableTreeHeaderCellRenderer header = new DefaultTableTreeHeaderCellRenderer();
            // A background set on the header renderer outlasts the header's GRAY and makes it
            // opaque.
            header.setBackground(BLUE);
            header.getTableTreeCellRendererComponent(tableTree, "h", false, false, false, false, null);
            assertLook(header, RED, BLUE, true);
            assertSame(FOCUS, header.getBorder());
        });
    }
}
