/*
 * Table column that adds only its type string and dispatcher to AbstractColumn; the shorter
 * constructors default the model index to 0 and the width to 75.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.AbstractColumn;
import com.solvozo.base.server.IDispatcher;

/**
 * A column of a table: which column of the model it shows and how wide.
 */
public class ULCTableColumn extends AbstractColumn {

    public ULCTableColumn() {
        // A column built with no arguments shows model column 0 at width 75.
        this(0, 75);
    }

    public ULCTableColumn(int modelIndex) {
        this(modelIndex, 75);
    }

    public ULCTableColumn(int modelIndex, int width) {
        super(modelIndex, width);
    }

    @Override
    protected String typeString() {
        return "ULCTableColumn";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCTableColumnDispatcher();
    }

    public class ULCTableColumnDispatcher extends AbstractColumnDispatcher {

        protected ULCTableColumnDispatcher() {
            super();
        }
    }
}
