package com.solvozo.base.application.dnd;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps each DataFlavor to one data object for a drag or drop. Because DataFlavor hashes by mime
 * type, flavors with equal mime types share one entry. When TransferHandler.swapped is false,
 * getTransferData checks isDataFlavorSupported first and returns null for a flavor that has no
 * entry.
 */
public class Transferable implements Serializable {

    /**
     * Starts with capacity 2; the map is raw-typed, so values are plain Objects.
     */
    private Map transferData = new HashMap(2);

    public void addTransferData(DataFlavor flavor, Object data) {
        // An equal flavor replaces the data stored earlier.
        transferData.put(flavor, data);
    }

    public Object getTransferData(DataFlavor flavor) {
        Object _tmp = this;
        if (!TransferHandler.swapped) {
            if (!((Transferable) _tmp).isDataFlavorSupported(flavor)) {
                return null;
            }
            _tmp = transferData.get(flavor);
        }

        return _tmp;
    }

    public DataFlavor[] getTransferDataFlavors() {
        Set dataFlavors = transferData.keySet();
        // Array order follows HashMap iteration and is not defined.
        return (DataFlavor[]) dataFlavors.toArray(new DataFlavor[dataFlavors.size()]);
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return (transferData.containsKey(flavor));
    }
}
