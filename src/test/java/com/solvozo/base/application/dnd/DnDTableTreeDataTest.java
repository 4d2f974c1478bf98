/*
 * Checks that drag-and-drop data for tables, trees and table trees is rebuilt from a client
 * message, and that the session's model adapters turn client path descriptions into tree paths.
 * Each test runs its body through SessionTestSupport.run, so components and adapters are created
 * while a session is current. fromAnything finds the component again by the id in the message. The
 * adapters read an array of child indices, starting at the root.
 */
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.ULCTableTree;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tabletree.DefaultMutableTableTreeNode;
import com.solvozo.base.application.tabletree.DefaultTableTreeModel;
import com.solvozo.base.application.tabletree.ITableTreeModel;
import com.solvozo.base.application.tree.DefaultMutableTreeNode;
import com.solvozo.base.application.tree.DefaultTreeModel;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.server.IModelAdapterProvider;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.server.ULCTableTreeModelAdapter;
import com.solvozo.base.server.ULCTreeModelAdapter;
import com.solvozo.base.shared.internal.Anything;
import org.junit.Test;

import static org.junit.Assert.*;

public class DnDTableTreeDataTest {

    /**
     * The client's message. All its keys are the hidden "", so one entry holds the component's id, and the
     * selected rows, columns and paths read that same entry.
     */
    private static Anything message(int componentId) {
        Anything data = new Anything();
        data.put("", componentId);
        return data;
    }

    @Test
    public void tableTreeAndTableTreeDataRestoreFromTheClientMessage() {
        new SessionTestSupport().run(() -> {
            ULCTable table = new ULCTable();
            // fromAnything looks the table up by the id in the message. The selected rows read the
            // same entry, so they come back as a single row whose index equals that id.
            DnDTableData tableData = DnDTableData.fromAnything(message(table.getId()));
            assertSame(table, tableData.getTable());
            assertArrayEquals(new int[] { table.getId() }, tableData.getSelectedRows());

            DefaultMutableTreeNode root = new DefaultMutableTreeNode("r");
            root.add(new DefaultMutableTreeNode("a"));
            // The root has a child, so the tree is not empty; the lack of restored paths below
            // comes from the message alone.
            ULCTree tree = new ULCTree(new DefaultTreeModel(root));
            DnDTreeData treeData = DnDTreeData.fromAnything(message(tree.getId()));
            assertSame(tree, treeData.getTree());
            // no paths: the entry of the paths is the one holding the id
            assertEquals(0, treeData.getTreePaths().length);

            DefaultMutableTableTreeNode tableTreeRoot = new DefaultMutableTableTreeNode(new Object[] { "r" });
            ULCTableTree tableTree = new ULCTableTree(new DefaultTableTreeModel(tableTreeRoot, new String[] { "N" }));
            // The table tree is resolved the same way as the tree, and for the same reason it gets
            // no paths.
            DnDTableTreeData tableTreeData = DnDTableTreeData.fromAnything(message(tableTree.getId()));
            assertSame(tableTree, tableTreeData.getTableTree());
            assertEquals(0, tableTreeData.getTreePaths().length);
        });
    }

    @Test
    public void modelAdaptersTurnClientDescriptionsIntoPaths() {
        new SessionTestSupport().run(() -> {
            IModelAdapterProvider provider = ULCSession.currentSession().getModelAdapterProvider();
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("r");
            DefaultMutableTreeNode a = new DefaultMutableTreeNode("a");
            DefaultMutableTreeNode b = new DefaultMutableTreeNode("b");
            root.add(new DefaultMutableTreeNode("x"));
            root.add(a);
            a.add(b);
            DefaultTreeModel model = new DefaultTreeModel(root);
            // The provider keeps one adapter per model, so the second lookup returns the same
            // instance instead of building another.
            ULCTreeModelAdapter adapter = (ULCTreeModelAdapter) provider.getModelAdapter(ITreeModel.class, model);
            assertSame(adapter, provider.getModelAdapter(ITreeModel.class, model));
            // A description gives child indices from the root down. {1, 0} takes child 1 of the
            // root, which is a because x is child 0, then child 0 of a, which is b, so the path is
            // root, a, b.
            assertEquals(new TreePath(new Object[] { root, a, b }), adapter.getPathForDescription(new int[] { 1, 0 }));
            // An empty description stops at the root, giving a path of the root alone.
            assertEquals(new TreePath(root), adapter.getPathForDescription(new int[0]));

            DefaultMutableTableTreeNode tableTreeRoot = new DefaultMutableTableTreeNode(new Object[] { "r" });
            DefaultMutableTableTreeNode c = new DefaultMutableTableTreeNode(new Object[] { "c" });
            tableTreeRoot.add(c);
            DefaultTableTreeModel tableTreeModel = new DefaultTableTreeModel(tableTreeRoot, new String[] { "N" });
            ULCTableTreeModelAdapter tableTreeAdapter = (ULCTableTreeModelAdapter) provider.getModelAdapter(ITableTreeModel.class, tableTreeModel);
            // The table tree adapter uses the same rule, so {0} selects c, the first child of the
            // root.
            assertEquals(new TreePath(new Object[] { tableTreeRoot, c }), tableTreeAdapter.getPathForDescription(new int[] { 0 }));
        });
    }
}
