package com.solvozo.base.application.dnd;

import com.solvozo.base.shared.internal.Anything;

/**
 * Holds text dropped from outside the application. fromAnything returns a DnDFileListData when the
 * text starts with fileListPrefix and a plain DnDExternalData otherwise.
 */
public class DnDExternalData extends DnDData {

    private static final String fileListPrefix;

    static {
        // Prefix is stored XOR-masked with a five-value key
        char[] chars = "".toCharArray();
        int[] mask = {86, 46, 82, 7, 14};
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (chars[i] ^ mask[i % 5]);
        }
        fileListPrefix = new String(chars).intern();
    }

    /**
     * Package-private so instances come from fromAnything or the DnDFileListData subclass.
     */
    DnDExternalData(String externalData) {
        super(externalData);
    }

    public String getExternalData() {
        return getTextualRepresentation();
    }

    public static DnDExternalData fromAnything(Anything data) {
        String externalData = extractTextualRepresentation(data);
        // The prefix check picks the subclass, and the prefix is stripped before the rest is
        // handed on.
        if (externalData.startsWith(DnDExternalData.fileListPrefix)) {
            // After the prefix, the next character is the separator that DnDFileListData reads.
            return new DnDFileListData(externalData.substring(DnDExternalData.fileListPrefix.length()));
        }
        return new DnDExternalData(externalData);
    }

}
