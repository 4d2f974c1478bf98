/*
 * Converts a row and a column into a row-major index in a flat array.
 */
package com.solvozo.base.shared.chart;

/**
 * Index arithmetic for values kept row by row in one flat array.
 */
public final class IndexUtilities {

    private IndexUtilities() {
    }

    /**
     * @return the flat index of the cell in the given row and column
     */
    public static int getIndex(int row, int column, int columnCount) {
        // Row 2, column 1 with 3 columns gives 2*3+1 = 7; no bounds check is made.
        return row * columnCount + column;
    }
}
