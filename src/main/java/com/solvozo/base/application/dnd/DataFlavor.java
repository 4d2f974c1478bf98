package com.solvozo.base.application.dnd;

import java.io.Serializable;

/**
 * Describes a type of transferable data by its mime type.
 */
public class DataFlavor implements Serializable {
    private static final String[] lookupStrings;

    static {
        // Keys are stored XOR-masked with a five-value key
        String[] masked = {"", "", ""};
        int[] mask = {81, 72, 43, 40, 71};
        for (int n = 0; n < masked.length; n++) {
            char[] chars = masked[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                chars[i] = (char) (chars[i] ^ mask[i % 5]);
            }
            masked[n] = new String(chars).intern();
        }
        lookupStrings = masked;
    }

    static final String transferKey = DataFlavor.lookupStrings[0];

    public static final DataFlavor DRAG_FLAVOR = new DataFlavor(DataFlavor.lookupStrings[1]);

    public static final DataFlavor DROP_FLAVOR = new DataFlavor(DataFlavor.lookupStrings[2]);

    private String mimeType;

    /**
     * Creates a new DataFlavor
     *
     * @param mimeType
     *            The mime type of the data.
     */
    public DataFlavor(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Returns the mime type of the data
     */
    public String getMimeType() {
        return mimeType;
    }

    @Override
    public boolean equals(Object obj) {
        boolean _tmp = (obj instanceof DataFlavor);
        if (!TransferHandler.swapped) {
            if (_tmp) {
                return ((DataFlavor) obj).getMimeType().equals(getMimeType());

            }
            _tmp = false;
        }

        return _tmp;
    }

    @Override
    public int hashCode() {
        return mimeType.hashCode();
    }
}
