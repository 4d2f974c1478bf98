package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.tree.ITreeModel;
import com.solvozo.base.application.tree.TreePath;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.server.ULCTreeModelAdapter;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.license.LicenseStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Drag payload from a tree. It carries the source ULCTree, the dragged nodes as TreePath objects
 * and the text form. fromAnything reads one int-array description per path and converts each
 * through the ULCTreeModelAdapter that the session keeps for the tree's model.
 */
public class DnDTreeData extends DnDData {

    private ULCTree tree;
    private TreePath[] treePaths;
    /**
     * Message key for the array of path descriptions.
     */
    private static final String pathsKey;

    static {
        // Key is stored XOR-masked with a five-value key
        char[] chars = "".toCharArray();
        int[] mask = {117, 22, 23, 93, 57};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % 5]);
        }
        pathsKey = new String(chars).intern();
    }

    private DnDTreeData(ULCTree tree, TreePath[] treePaths, String textualRepresentation) {
        super(textualRepresentation);
        this.tree = tree;
        this.treePaths = treePaths;
    }

    public ULCTree getTree() {
        return tree;
    }

    /**
     * Returns the stored array without copying.
     */
    public TreePath[] getTreePaths() {
        return treePaths;
    }

    public static DnDTreeData fromAnything(Anything data) {
        // Takes a snapshot of TransferHandler.swapped before decoding; it is used both to choose
        // the loop condition and for the value written back at the end.
        boolean _tmp = TransferHandler.swapped;
        ULCTree tree = (ULCTree) extractComponent(data);
        String textualRepresentation = extractTextualRepresentation(data);

        int[][] jsonPaths = data.get(DnDTreeData.pathsKey).asIntSquareArray(-1);
        // The adapter is looked up by ITreeModel and the tree's model, so a null tree fails here
        // with NullPointerException.
        ULCTreeModelAdapter modelAdapter = (ULCTreeModelAdapter) ULCSession.currentSession().getModelAdapterProvider().getModelAdapter(ITreeModel.class, tree.getModel());
        // Presized to the number of descriptions, one TreePath per description.
        List<TreePath> treePaths = new ArrayList<TreePath>(jsonPaths.length);
        boolean _tmp2 = false;
        if (_tmp) {
            _tmp2 = false;
        } else {
            _tmp2 = true;
        }
        // When the snapshot is false, this loop converts each description in order, so
        // treePaths[i] matches jsonPaths[i].
        for (int i = 0; _tmp2 ? (i < jsonPaths.length) : true; _tmp2 = true) {
            treePaths.add(modelAdapter.getPathForDescription(jsonPaths[i]));
            i++;
        }
        DnDTreeData data2 = new DnDTreeData(tree, treePaths.toArray(new TreePath[treePaths.size()]), textualRepresentation);
        // The object is built before TransferHandler.swapped is written, so this write does not
        // affect this call's result.
        if (LicenseStrings.enabled) {
            TransferHandler.swapped = !_tmp;
        }
        return data2;
    }

}
