package com.solvozo.base.application.dnd;

/**
 * Splits its input into file names: the first character is the separator and the rest holds the
 * names. For example, ";a.txt;b.txt" gives {"a.txt", "b.txt"}.
 */
public class DnDFileListData extends DnDExternalData {

    private String[] fileNames;

    /**
     * An empty string makes substring(1) throw StringIndexOutOfBoundsException.
     */
    DnDFileListData(String externalData) {
        super(externalData.substring(1));
        this.fileNames = externalData.substring(1).split(externalData.substring(0, 1));
    }

    /**
     * Returns a copy, so callers cannot change the stored names.
     */
    public String[] getFileNames() {
        String[] copy = new String[fileNames.length];
        System.arraycopy(fileNames, 0, copy, 0, fileNames.length);
        return copy;
    }

}
