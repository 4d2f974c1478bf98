package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCList;
import com.solvozo.base.shared.internal.Anything;

/**
 * Drag payload from a list. It carries the source ULCList, the dragged item indices and the text
 * form, all read in fromAnything.
 */
public class DnDListData extends DnDData {

    private ULCList list;
    private int[] indices;
    /**
     * Message key for the int array of dragged indices.
     */
    private static final String indexKey;

    static {
        // Key is stored XOR-masked with a five-value key
        char[] chars = "".toCharArray();
        int[] mask = {17, 47, 108, 14, 74};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % 5]);
        }
        indexKey = new String(chars).intern();
    }

    private DnDListData(ULCList list, int[] indices, String textualRepresentation) {
        super(textualRepresentation);
        this.list = list;
        this.indices = indices;
    }

    public ULCList getList() {
        return list;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show in this payload.
     */
    public int[] getIndices() {
        return indices;
    }

    public static DnDListData fromAnything(Anything data) {
        ULCList list = (ULCList) extractComponent(data);
        String textualRepresentation = extractTextualRepresentation(data);
        // -1 is the fallback value passed to asIntArray for this entry.
        int[] indices = data.get(DnDListData.indexKey).asIntArray(-1);
        // The indices are kept as received and are not checked against the list's size.
        return new DnDListData(list, indices, textualRepresentation);
    }

}
