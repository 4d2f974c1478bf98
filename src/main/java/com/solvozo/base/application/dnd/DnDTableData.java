package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCTable;
import com.solvozo.base.shared.internal.Anything;

/**
 * Drag payload from a table. It carries the source ULCTable, the selected row and column indices
 * and the text form. fromAnything fills all four from one Anything, using two keys for the index
 * arrays.
 */
public class DnDTableData extends DnDData {

    private ULCTable table;
    private int[] selectedRows;
    private int[] selectedColumns;
    /**
     * Keys for the index arrays: index 0 reads selected rows and index 1 reads selected columns.
     */
    private static final String[] lookupStrings;

    static {
        // Keys are stored XOR-masked with a five-value key
        String[] masked = {"", ""};
        int[] mask = {36, 26, 74, 25, 5};
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ mask[i % 5]);
            }
            masked[n] = new String(chars).intern();
        }
        lookupStrings = masked;
    }

    /**
     * The parameter order (rows, then columns) differs from the order fromAnything reads them, so
     * arguments must be matched by name.
     */
    private DnDTableData(ULCTable table, int[] selectedRows, int[] selectedColumns, String textualRepresentation) {
        super(textualRepresentation);
        this.table = table;
        this.selectedRows = selectedRows;
        this.selectedColumns = selectedColumns;
    }

    public ULCTable getTable() {
        return table;
    }

    /**
     * Returns the stored array without copying.
     */
    public int[] getSelectedColumns() {
        return selectedColumns;
    }

    /**
     * Returns the stored array without copying.
     */
    public int[] getSelectedRows() {
        return selectedRows;
    }

    public static DnDTableData fromAnything(Anything data) {
        ULCTable table = (ULCTable) extractComponent(data);
        String textualRepresentation = extractTextualRepresentation(data);
        // Columns use key index 1, and the -1 fallback is passed to asIntArray.
        int[] selectedColumns = data.get(DnDTableData.lookupStrings[1]).asIntArray(-1);
        // Rows use key index 0.
        int[] selectedRows = data.get(DnDTableData.lookupStrings[0]).asIntArray(-1);
        return new DnDTableData(table, selectedRows, selectedColumns, textualRepresentation);
    }
}
