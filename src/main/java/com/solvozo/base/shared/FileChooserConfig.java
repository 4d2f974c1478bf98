/*
 * Serializable settings for a file chooser dialog: selected file, starting directory, title,
 * dialog type, approve-button text, tooltip and mnemonic, file filters, selection mode and several
 * flags. The constructor sets the defaults. Two setters check their int argument against the class
 * constants and throw IllegalArgumentException with a message from messages followed by the
 * rejected value. Filters build up in a list through addFileFilterConfig and are read back as a
 * fresh array in insertion order. OPEN_DIALOG and FILES_ONLY both equal 0, so a code's meaning
 * depends on which setter receives it.
 */
package com.solvozo.base.shared;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FileChooserConfig
    implements Serializable
{
    /**
     * Pairs an extension array with a description. The array reference is kept as given, and null
     * values are accepted.
     */
    public static class FileFilterConfig
        implements Serializable
    {

        private String allowedExtensions[];
        private String description;

        public FileFilterConfig(String allowedExtensions[], String description)
        {
            this.allowedExtensions = allowedExtensions;
            this.description = description;
        }

        public String[] getAllowedExtensions()
        {
            return allowedExtensions;
        }

        public String getDescription()
        {
            return description;
        }
    }


    private String selectedFile;
    private String currentDirectory;
    private String dialogTitle;
    private int dialogType;
    private String approveButtonToolTipText;
    private char approveButtonMnemonic;
    private String approveButtonText;
    /**
     * Raw list that only addFileFilterConfig adds to, so every element is a FileFilterConfig or
     * null.
     */
    private List fileFilterConfigs;
    private boolean fileHidingEnabled;
    private int fileSelectionMode;
    /**
     * Selection-mode codes 0 to 2, checked by setFileSelectionMode.
     */
    public static final int FILES_ONLY = 0;
    public static final int DIRECTORIES_ONLY = 1;
    public static final int FILES_AND_DIRECTORIES = 2;
    /**
     * Dialog-type codes 0 and 1, checked by setDialogType; they overlap the selection-mode values.
     */
    public static final int OPEN_DIALOG = 0;
    public static final int SAVE_DIALOG = 1;
    private boolean acceptAllFileFilterUsed;
    private boolean multiSelectionEnabled;
    private boolean controlButtonsAreShown;


    /**
     * Defaults are an open dialog, files only, hidden files hidden, the accept-all filter on,
     * single selection and control buttons shown. The approve mnemonic stays at char 0 and the
     * string fields stay null.
     */
    public FileChooserConfig()
    {
        fileFilterConfigs = new ArrayList();
        fileHidingEnabled = true;
        fileSelectionMode = FILES_ONLY;
        dialogType = OPEN_DIALOG;
        acceptAllFileFilterUsed = true;
        multiSelectionEnabled = false;
        controlButtonsAreShown = true;
    }

    public String getSelectedFile()
    {
        return selectedFile;
    }

    public void setSelectedFile(String selectedFile)
    {
        this.selectedFile = selectedFile;
    }

    public String getCurrentDirectory()
    {
        return currentDirectory;
    }

    public void setCurrentDirectory(String currentDirectory)
    {
        this.currentDirectory = currentDirectory;
    }

    public String getDialogTitle()
    {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle)
    {
        this.dialogTitle = dialogTitle;
    }

    public int getDialogType()
    {
        return dialogType;
    }

    public void setDialogType(int dialogType)
    {
        // Only 0 and 1 pass. For example, setDialogType(2) throws with messages[0] followed by "2"
        // and leaves the current type unchanged.
        if(dialogType != OPEN_DIALOG && dialogType != SAVE_DIALOG)
        {
            throw new IllegalArgumentException(messages[0] + dialogType);
        } else
        {
            this.dialogType = dialogType;
            return;
        }
    }

    public String getApproveButtonToolTipText()
    {
        return approveButtonToolTipText;
    }

    public void setApproveButtonToolTipText(String approveButtonToolTipText)
    {
        this.approveButtonToolTipText = approveButtonToolTipText;
    }

    public char getApproveButtonMnemonic()
    {
        return approveButtonMnemonic;
    }

    public void setApproveButtonMnemonic(char approveButtonMnemonic)
    {
        this.approveButtonMnemonic = approveButtonMnemonic;
    }

    public String getApproveButtonText()
    {
        return approveButtonText;
    }

    public void setApproveButtonText(String approveButtonText)
    {
        this.approveButtonText = approveButtonText;
    }

    public boolean isFileHidingEnabled()
    {
        return fileHidingEnabled;
    }

    public void setFileHidingEnabled(boolean fileHidingEnabled)
    {
        this.fileHidingEnabled = fileHidingEnabled;
    }

    public int getFileSelectionMode()
    {
        return fileSelectionMode;
    }

    public void setFileSelectionMode(int fileSelectionMode)
    {
        // Accepts only 0, 1 or 2. A value such as 3 throws with messages[1] followed by "3", and
        // the stored mode stays the same.
        if(fileSelectionMode != FILES_ONLY && fileSelectionMode != DIRECTORIES_ONLY && fileSelectionMode != FILES_AND_DIRECTORIES)
        {
            throw new IllegalArgumentException(messages[1] + fileSelectionMode);
        } else
        {
            this.fileSelectionMode = fileSelectionMode;
            return;
        }
    }

    public FileFilterConfig[] getFileFilterConfigs()
    {
        // Copies the list into a new array each call, so resizing or replacing slots in the result
        // does not affect the list, though the filter objects are shared. With no filters added,
        // it returns an empty array.
        return (FileFilterConfig[])fileFilterConfigs.toArray(new FileFilterConfig[0]);
    }

    public void addFileFilterConfig(FileFilterConfig config)
    {
        // No null or duplicate check is made; each call appends one entry.
        fileFilterConfigs.add(config);
    }

    public boolean getControlButtonsAreShown()
    {
        return controlButtonsAreShown;
    }

    public void setControlButtonsAreShown(boolean controlButtonsAreShown)
    {
        this.controlButtonsAreShown = controlButtonsAreShown;
    }

    public void setMultiSelectionEnabled(boolean multiSelectionEnabled)
    {
        this.multiSelectionEnabled = multiSelectionEnabled;
    }

    public boolean isMultiSelectionEnabled()
    {
        return multiSelectionEnabled;
    }

    public boolean isAcceptAllFileFilterUsed()
    {
        return acceptAllFileFilterUsed;
    }

    public void setAcceptAllFileFilterUsed(boolean acceptAllFileFilterUsed)
    {
        this.acceptAllFileFilterUsed = acceptAllFileFilterUsed;
    }

    /**
     * Message prefixes for the two validating setters: index 0 for dialog type and index 1 for
     * selection mode.
     */
    private static final String messages[];

    /**
     * Fills messages once at class load, before any setter can use it.
     */
    static 
    {
        String decoded[] = new String[2];
        char chars[] = "".toCharArray();
        int i;
        for(int j = 0, k = i = chars.length; k > j; k = i)
        {
            char c = chars[j];
            switch(j % 5)
            {
            case 0:
                chars[j] = (char)(c ^ 0x12);
                break;

            case 1:
                chars[j] = (char)(c ^ 0x31);
                break;

            case 2:
                chars[j] = (char)(c ^ 0x1e);
                break;

            case 3:
                chars[j] = (char)(c ^ 1);
                break;

            default:
                chars[j] = (char)(c ^ 0x43);
                break;
            }
            j++;
        }

        decoded[0] = (new String(chars)).intern();
        char chars1[] = "".toCharArray();
        int length1;
        for(int l = 0, i1 = length1 = chars1.length; i1 > l; i1 = length1)
        {
            char c1 = chars1[l];
            switch(l % 5)
            {
            case 0:
                chars1[l] = (char)(c1 ^ 0x12);
                break;

            case 1:
                chars1[l] = (char)(c1 ^ 0x31);
                break;

            case 2:
                chars1[l] = (char)(c1 ^ 0x1e);
                break;

            case 3:
                chars1[l] = (char)(c1 ^ 1);
                break;

            default:
                chars1[l] = (char)(c1 ^ 0x43);
                break;
            }
            l++;
        }

        decoded[1] = (new String(chars1)).intern();
        messages = decoded;
    }
}
