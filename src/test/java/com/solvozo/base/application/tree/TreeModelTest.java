/*
 * Checks the tree model's events, the rules nodes keep, and tree paths. record writes each event
 * as kind, path, child indices and children, so a whole sequence can be compared at once.
 * DefaultTreeModel edits DefaultMutableTreeNode trees and fires the events. TreePath is checked on
 * its own as a list of components from the root, which grows by returning new paths.
 */
package com.solvozo.base.application.tree;

import com.solvozo.base.application.event.ITreeModelListener;
import com.solvozo.base.application.event.TreeModelEvent;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class TreeModelTest {

    private static List<String> record(DefaultTreeModel model) {
        List<String> events = new ArrayList<String>();
        model.addTreeModelListener(new ITreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
                add("changed", e);
            }

            public void treeNodesInserted(TreeModelEvent e) {
                add("inserted", e);
            }

            public void treeNodesRemoved(TreeModelEvent e) {
                add("removed", e);
            }

            public void treeStructureChanged(TreeModelEvent e) {
                add("structure", e);
            }

            private void add(String kind, TreeModelEvent e) {
                assertSame(model, e.getSource());
                // Children are null for changes on the root and for structure changes, and are
                // then printed as null.
                events.add(kind + " " + e.getTreePath() + " " + Arrays.toString(e.getChildIndices()) + " "
                        + (e.getChildren() == null ? null : Arrays.asList(e.getChildren())));
            }
        });
        return events;
    }

    @Test
    public void insertChangeRemoveValueAndNewRootFireTheirEvents() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("r");
        DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
        // The true flag makes b a leaf, which isLeaf confirms at the end.
        DefaultMutableTreeNode b = new DefaultMutableTreeNode("b", true);
        DefaultTreeModel model = new DefaultTreeModel(root);
        List<String> events = record(model);

        // a and b are inserted at indices 0 and 1 under r, and nodeChanged(b) names index 1.
        // valueForPathChanged sets a's user object to "A" and reports it at index 0, so the child
        // prints as A. nodeChanged(root) has no parent, so its event has no indices and null
        // children.
        model.insertNodeInto(a, root, 0);
        model.insertNodeInto(b, root, 1);
        model.nodeChanged(b);
        model.valueForPathChanged(new TreePath(new Object[] { root, a }), "A");
        model.nodeChanged(root);
        // Removing a reports it at index 0 and clears its parent, and setRoot fires a single
        // structure change on the new root.
        model.removeNodeFromParent(a);
        DefaultMutableTreeNode other = new DefaultMutableTreeNode("o");
        model.setRoot(other);

        assertEquals(Arrays.asList("inserted [r] [0] [a]", "inserted [r] [1] [b]", "changed [r] [1] [b]",
                "changed [r] [0] [A]", "changed [r] [] null", "removed [r] [0] [A]", "structure [o] [] null"), events);
        assertSame(other, model.getRoot());
        // The old tree is left as it was after setRoot: root keeps only b.
        assertEquals(1, root.getChildCount());
        assertNull(a.getParent());
        assertEquals("A", a.getUserObject());
        assertTrue(model.isLeaf(b));
        assertArrayEquals(new ITreeNode[] { root, b }, b.getPath());
    }

    @Test
    public void nodesRefuseLeafParentsCyclesAndNullsAndMoveBetweenParents() {
        DefaultMutableTreeNode root = new DefaultMutableTreeNode("r");
        DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
        DefaultMutableTreeNode leaf = new DefaultMutableTreeNode("l", true);
        root.add(a);
        try {
            // A leaf refuses children with IllegalStateException, while cycles and null children
            // are refused with IllegalArgumentException.
            leaf.insert(new DefaultMutableTreeNode(), 0);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            a.add(root);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            a.insert(null, 0);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        DefaultMutableTreeNode c = new DefaultMutableTreeNode("c");
        root.add(c);
        // Adding c to a moves it away from root instead of sharing it, so root is back to one
        // child.
        a.add(c);
        assertEquals(1, root.getChildCount());
        assertSame(a, c.getParent());
        // Making a a leaf drops its child c.
        a.setLeaf(true);
        assertEquals(0, a.getChildCount());
        // A node with no user object prints as null.
        assertNull(new DefaultMutableTreeNode().toString());
        try {
            new DefaultTreeModel(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new DefaultTreeModel(root).removeNodeFromParent(root);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void treePathsGrowShrinkAndCompare() {
        // pathByAddingChild returns a new path each time, so r and ra stay unchanged and are
        // reused below.
        TreePath r = new TreePath("r");
        TreePath ra = r.pathByAddingChild("a");
        TreePath rab = ra.pathByAddingChild("b");
        assertEquals(3, rab.getPathCount());
        assertEquals("a", rab.getPathComponent(1));
        assertEquals("b", rab.getLastPathComponent());
        assertEquals(ra, rab.getParentPath());
        assertNull(r.getParentPath());
        assertEquals(new TreePath(new Object[] { "r", "a" }), ra);
        assertEquals(ra.hashCode(), new TreePath(new Object[] { "r", "a" }).hashCode());
        // isDescendant is true when the argument extends this path. It is false the other way
        // round, and false for a path with a different first component.
        assertTrue(r.isDescendant(rab));
        assertFalse(rab.isDescendant(r));
        assertFalse(new TreePath(new Object[] { "c", "a" }).isDescendant(rab));
        assertEquals("[r, a, b]", rab.toString());
        try {
            // Index 3 is past the last of three components and is refused. An empty path and a
            // null child are also refused, the latter with NullPointerException.
            rab.getPathComponent(3);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            new TreePath(new Object[0]);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            r.pathByAddingChild(null);
            fail();
        } catch (NullPointerException expected) {
        }
    }
}
