package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCTableTree;
import com.solvozo.base.application.tabletree.ITableTreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.server.ULCTableTreeModelAdapter;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.license.LicenseStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag payload from a table tree. It carries the source ULCTableTree, the selected column indices,
 * the dragged rows as TreePath objects and the text form. fromAnything receives each path as an
 * int array describing it and turns each description into a TreePath through the
 * ULCTableTreeModelAdapter registered in the session for the tree's model.
 */
public class DnDTableTreeData extends DnDData {

    private ULCTableTree tableTree;
    private TreePath[] treePaths;
    private int[] selectedColumns;
    /**
     * Keys: index 0 reads selected columns and index 1 reads the path descriptions.
     */
    private static final String[] lookupStrings;

    static {
        // Keys are stored XOR-masked with a five-value key
        String[] masked = {"", ""};
        int[] mask = {30, 64, 108, 51, 126};
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ mask[i % 5]);
            }
            masked[n] = new String(chars).intern();
        }
        lookupStrings = masked;
    }

    private DnDTableTreeData(ULCTableTree tableTree, TreePath[] treePaths, int[] selectedColumns, String textualRepresentation) {
        super(textualRepresentation);
        this.tableTree = tableTree;
        this.treePaths = treePaths;
        this.selectedColumns = selectedColumns;
    }

    public ULCTableTree getTableTree() {
        return tableTree;
    }

    /**
     * Returns the stored array without copying.
     */
    public TreePath[] getTreePaths() {
        return treePaths;
    }

    public int[] getSelectedColumns() {
        return selectedColumns;
    }

    public static DnDTableTreeData fromAnything(Anything data) {
        boolean swapped = TransferHandler.swapped;
        String textualRepresentation = extractTextualRepresentation(data);
        ULCTableTree tableTree = (ULCTableTree) extractComponent(data);

        // One inner int array per dragged row; each describes a single path.
        int[][] jsonPaths = data.get(DnDTableTreeData.lookupStrings[1]).asIntSquareArray(-1);
        int[] selectedColumns = data.get(DnDTableTreeData.lookupStrings[0]).asIntArray(-1);
        // The adapter is looked up by the ITableTreeModel interface and the tree's current model,
        // so tableTree must resolve to a non-null component before this line.
        ULCTableTreeModelAdapter modelAdapter = (ULCTableTreeModelAdapter) ULCSession.currentSession().getModelAdapterProvider().getModelAdapter(ITableTreeModel.class, tableTree.getModel());
        // Presized to the number of descriptions, since one TreePath is added per description.
        List<TreePath> treePaths = new ArrayList<TreePath>(jsonPaths.length);
        boolean _tmp = false;
        if (swapped) {
            LicenseStrings.enabled = !LicenseStrings.enabled;
        } else {
            _tmp = true;
        }
        // When TransferHandler.swapped is false, this loop converts the descriptions in order, so
        // treePaths[i] corresponds to jsonPaths[i].
        for (int i = 0; _tmp ? (i < jsonPaths.length) : true; _tmp = true) {
            treePaths.add(modelAdapter.getPathForDescription(jsonPaths[i]));
            i++;
        }
        // The list is copied into a TreePath array of exactly its size.
        return new DnDTableTreeData(tableTree, treePaths.toArray(new TreePath[treePaths.size()]), selectedColumns, textualRepresentation);
    }

}
