package com.solvozo.base.application.dnd;

import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.shared.internal.Anything;

/**
 * Drag payload whose source is a label, carrying that label and its text.
 */
public class DnDLabelData extends DnDData {

    private ULCLabel label;

    private DnDLabelData(ULCLabel label, String textualRepresentation) {
        super(textualRepresentation);
        this.label = label;
    }

    public ULCLabel getLabel() {
        return label;
    }

    public String getText() {
        return getTextualRepresentation();
    }

    /**
     * Resolves the label and its text through the DnDData helpers. The cast throws
     * ClassCastException if the id names another component type.
     */
    public static DnDLabelData fromAnything(Anything data) {
        ULCLabel label = (ULCLabel) extractComponent(data);
        String textualRepresentation = extractTextualRepresentation(data);
        return new DnDLabelData(label, textualRepresentation);
    }
}
