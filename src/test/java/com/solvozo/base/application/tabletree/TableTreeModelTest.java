/*
 * Checks the table tree model: the events its edits fire, which cells are editable, and which
 * changes nodes and models refuse. record writes each event as kind, path length, child indices
 * and column, so one list fixes the order and content of every event. Nodes hold one value per
 * column, plus optional per-column editable flags or a leaf flag. DefaultTableTreeModel edits such
 * nodes, while AbstractTableTreeModel supplies column names and read-only defaults.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.event.ITableTreeModelListener;
import com.solvozo.base.application.event.TableTreeModelEvent;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class TableTreeModelTest {

    private static List<String> record(AbstractTableTreeModel model) {
        List<String> events = new ArrayList<String>();
        model.addTableTreeModelListener(new ITableTreeModelListener() {
            public void tableTreeStructureChanged(TableTreeModelEvent e) {
                add("structure", e);
            }

            public void tableTreeNodeStructureChanged(TableTreeModelEvent e) {
                add("nodeStructure", e);
            }

            public void tableTreeNodesInserted(TableTreeModelEvent e) {
                add("inserted", e);
            }

            public void tableTreeNodesRemoved(TableTreeModelEvent e) {
                add("removed", e);
            }

            public void tableTreeNodesChanged(TableTreeModelEvent e) {
                add("changed", e);
            }

            private void add(String kind, TableTreeModelEvent e) {
                assertSame(model, e.getSource());
                // The path length counts nodes from the root, so a length of 1 means the event's
                // path is just the root.
                events.add(kind + " " + e.getTreePath().getPathCount() + " " + Arrays.toString(e.getChildIndices()) + " c"
                        + e.getColumn());
            }
        });
        return events;
    }

    @Test
    public void insertSetValueAndStructureChangesFireTheirEvents() {
        DefaultMutableTableTreeNode root = new DefaultMutableTableTreeNode(new Object[] { "root", 0 });
        // a has column 0 read-only and column 1 editable, and b is made a leaf by the true flag.
        DefaultMutableTableTreeNode a = new DefaultMutableTableTreeNode(new Object[] { "a", 1 }, new boolean[] { false, true });
        DefaultMutableTableTreeNode b = new DefaultMutableTableTreeNode(new Object[] { "b", 2 }, true);
        DefaultTableTreeModel model = new DefaultTableTreeModel(root, new String[] { "Name", "Size" });
        List<String> events = record(model);

        // Inserting a under the root reports a one-node path, and inserting b under a reports a
        // two-node path. Setting column 1 of b reports b at index 0 on a's path with column 1. The
        // root has no parent, so its change has no indices and column 0.
        model.insertNodeInto(a, root, 0);
        model.insertNodeInto(b, a, 0);
        model.setValueAt(5, b, 1);
        model.setValueAt("R", root, 0);
        // nodeChanged reports a as child 0 of the root with column -1. nodeStructureChanged
        // reports a's own two-node path with no indices.
        model.nodeChanged(a);
        model.nodeStructureChanged(a);
        model.structureChanged();
        // Removing b reports it at index 0 under a. setRoot then fires one structure change on the
        // new root's one-node path.
        model.removeNodeFromParent(b);
        DefaultMutableTableTreeNode other = new DefaultMutableTableTreeNode(new Object[] { "o", 9 });
        model.setRoot(other);

        assertEquals(Arrays.asList("inserted 1 [0] c-1", "inserted 2 [0] c-1", "changed 2 [0] c1", "changed 1 [] c0",
                "changed 1 [0] c-1", "nodeStructure 2 [] c-1", "structure 1 [] c-1", "removed 2 [0] c-1",
                "nodeStructure 1 [] c-1"), events);
        assertEquals(5, model.getValueAt(b, 1));
        assertEquals("R", model.getValueAt(root, 0));
        assertEquals("Size", model.getColumnName(1));
        assertEquals(0, model.getTreeColumn());
        assertSame(other, model.getRoot());
        // a lost its only child. Its path is still root, a, because replacing the model's root
        // does not detach the old nodes.
        assertEquals(0, a.getChildCount());
        assertArrayEquals(new ITableTreeNode[] { root, a }, a.getPath());
    }

    @Test
    public void cellsAreEditableAsTheirNodesSay() {
        DefaultMutableTableTreeNode a = new DefaultMutableTableTreeNode(new Object[] { "a", 1 }, new boolean[] { false, true });
        DefaultTableTreeModel model = new DefaultTableTreeModel(a, new String[] { "Name", "Size" });
        // Editability comes from the node's own flags: false for column 0 and true for column 1. A
        // node built without flags, or an object that is not a node, gives false instead of an
        // error.
        assertFalse(model.isCellEditable(a, 0));
        assertTrue(model.isCellEditable(a, 1));
        assertFalse(model.isCellEditable(new DefaultMutableTableTreeNode(new Object[] { "x" }), 0));
        assertFalse(model.isCellEditable("not a node", 0));
    }

    @Test
    public void nodesAndModelsRefuseWhatDoesNotFit() {
        DefaultMutableTableTreeNode root = new DefaultMutableTableTreeNode(new Object[] { "r" });
        DefaultMutableTableTreeNode a = new DefaultMutableTableTreeNode(new Object[] { "a" });
        root.add(a);
        try {
            // A leaf refuses children with IllegalStateException. Adding the root under its own
            // child would form a cycle, which is refused with IllegalArgumentException.
            new DefaultMutableTableTreeNode(new Object[] { "l" }, true).add(a);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            a.add(root);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        DefaultTableTreeModel model = new DefaultTableTreeModel(root, new String[] { "N" });
        try {
            // The root has no parent, so it cannot be removed from one.
            model.removeNodeFromParent(root);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            model.setRoot(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // One index is given but the array of removed children is empty, and this mismatch is
            // refused.
            model.nodesWereRemoved(root, new int[] { 0 }, new Object[0]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        AbstractTableTreeModel plain = new AbstractTableTreeModel() {
            public int getColumnCount() {
                return 30;
            }

            public Object getValueAt(Object node, int column) {
                return null;
            }

            public Object getRoot() {
                return "r";
            }

            public Object getChild(Object parent, int index) {
                return null;
            }

            public int getChildCount(Object parent) {
                return 0;
            }

            public boolean isLeaf(Object node) {
                return true;
            }

            public int getIndexOfChild(Object parent, Object child) {
                return -1;
            }
        };
        // plain defines only the abstract members, so the rest comes from AbstractTableTreeModel.
        // Column 27 is named AB, cells are read-only, and setting a value is unsupported.
        assertEquals("AB", plain.getColumnName(27));
        assertFalse(plain.isCellEditable("r", 0));
        try {
            plain.setValueAt("x", "r", 0);
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
