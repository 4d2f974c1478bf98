/*
 * Mirrors a text, an icon and two alignment values to the client like any other component
 * property. As a renderer template it compares and copies labels by one fixed list of attributes.
 * attributes() builds that list, and areAttributesEqual and attributesHashCode both use it.
 * copyAttributes sets the same attributes through the setters, so each change is sent as usual.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.ICellComponent;
import com.solvozo.base.server.IDispatcher;
import com.valnevo.common.ObjectUtilities;

import java.util.Arrays;

/**
 * A label showing a text and an icon; it also serves as template for rendering cells.
 */
public class ULCLabel extends ULCComponent implements IRendererComponent {

    /** Default horizontal alignment: at the leading edge. */
    private static final int LEADING = 10;

    /** Default text position: after the icon. */
    private static final int TRAILING = 11;

    private String text;
    private ULCIcon icon;
    private int horizontalAlignment = LEADING;
    private int horizontalTextPosition = TRAILING;

    public ULCLabel() {
    }

    public ULCLabel(String text) {
        // Assigned directly; the text reaches the client through uploadStateUI.
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = setStateUI("text", this.text, text);
    }

    public ULCIcon getIcon() {
        return icon;
    }

    public void setIcon(ULCIcon icon) {
        this.icon = (ULCIcon) setStateUI("icon", this.icon, icon);
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(int alignment) {
        horizontalAlignment = setStateUI("horizontalAlignment", horizontalAlignment, alignment);
    }

    public int getHorizontalTextPosition() {
        return horizontalTextPosition;
    }

    public void setHorizontalTextPosition(int position) {
        horizontalTextPosition = setStateUI("horizontalTextPosition", horizontalTextPosition, position);
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // LEADING and TRAILING are passed as the defaults because they are the fields' initial
        // values.
        setStateUI("text", null, text);
        setStateUI("icon", null, icon);
        setStateUI("horizontalAlignment", LEADING, horizontalAlignment);
        setStateUI("horizontalTextPosition", TRAILING, horizontalTextPosition);
    }

    private Object[] attributes() {
        // Fixes the order that both equality and the hash rely on. Name, cursor, sizes and client
        // properties, among others, are left out, so labels that differ only in those count as
        // equal.
        return new Object[] { getBackground(), getForeground(), getFont(), getBorder(), isOpaque(), isEnabled(),
                getToolTipText(), text, icon, horizontalAlignment, horizontalTextPosition };
    }

    /**
     * Takes over the look of another label: colours, font, border, opacity, enabled state, tooltip, text, icon
     * and alignments.
     */
    @Override
    public void copyAttributes(ICellComponent source) {
        // A source that is not a ULCLabel throws ClassCastException.
        ULCLabel label = (ULCLabel) source;
        setBackground(label.getBackground());
        setForeground(label.getForeground());
        setFont(label.getFont());
        setBorder(label.getBorder());
        setOpaque(label.isOpaque());
        setEnabled(label.isEnabled());
        setToolTipText(label.getToolTipText());
        // The source's fields are read directly but written through the setters, so each changed
        // value goes through setStateUI.
        setText(label.text);
        setIcon(label.icon);
        setHorizontalAlignment(label.horizontalAlignment);
        setHorizontalTextPosition(label.horizontalTextPosition);
    }

    @Override
    public boolean areAttributesEqual(ICellComponent component) {
        // A component that is not a label is never equal; two labels compare their attribute
        // arrays through ObjectUtilities.equals.
        return component instanceof ULCLabel && ObjectUtilities.equals(attributes(), ((ULCLabel) component).attributes());
    }

    @Override
    public int attributesHashCode() {
        // Arrays.hashCode combines the elements' own hash codes in array order, hashing boxed
        // primitives as their wrappers.
        return Arrays.hashCode(attributes());
    }

    @Override
    protected String typeString() {
        return "ULCLabel";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCLabelDispatcher();
    }

    public class ULCLabelDispatcher extends ULCComponentDispatcher {
        protected ULCLabelDispatcher() {
            super();
        }
    }
}
