/*
 * One label, reused for every table cell, that restyles itself on each call and returns itself.
 * The overridden setters record explicit colors, font and opacity in fields. The rendering path
 * calls the super setters directly, so the table's defaults never overwrite those recorded
 * choices. On each call it picks selection colors or the explicit-else-table colors, the
 * explicit-else-table font, an opacity and a focus or empty border.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.server.IDispatcher;

public class DefaultTableCellRenderer extends ULCLabel implements ITableCellRenderer {
    /**
     * Creates a default table cell renderer.
     */
    public DefaultTableCellRenderer() {
        super();
        fNoFocusBorder = new ULCEmptyBorder(1, 1, 1, 1);
        // This goes through the overridden setter, so the opaque field starts true; it is the
        // value restored on each render.
        setOpaque(true);
    }

    public IRendererComponent getTableCellRendererComponent(ULCTable table, Object object, boolean isSelected, boolean hasFocus, int row) {
        if (isSelected) {
            // Selection colors always take precedence over colors set explicitly on the renderer.
            super.setForeground(table.getSelectionForeground());
            super.setBackground(table.getSelectionBackground());
        } else {
            super.setForeground((foreground != null) ? foreground : table.getForeground());
            super.setBackground((background != null) ? background : table.getBackground());
        }
        super.setFont((font != null) ? font : table.getFont());

        // no need to paint the background when it equals the one of an opaque table
        boolean uiOpaque = getBackground() != null && getBackground().equals(table.getBackground()) && table.isOpaque();

        // Example: an unselected cell with no explicit background in an opaque table gets the
        // table's background, so the label turns transparent. In any other case it returns to the
        // recorded opacity, which stays false if setOpaque(false) was called.
        super.setOpaque(uiOpaque ? false : opaque);

        // Focused cells get the border that ClientContext returns for borderKey, and unfocused
        // cells get the one-unit empty border.
        setBorder(hasFocus ? ClientContext.getBorder(borderKey) : fNoFocusBorder);

        // All cells share this one instance, so whatever the previous call set is replaced here.
        return this;
    }

    public void setOpaque(boolean isOpaque) {
        super.setOpaque(isOpaque);
        opaque = isOpaque;
    }

    public void setForeground(Color color) {
        super.setForeground(color);
        this.foreground = color;
    }

    public void setBackground(Color color) {
        super.setBackground(color);
        this.background = color;
    }

    public void setFont(Font font) {
        super.setFont(font);
        this.font = font;
    }

    protected class DefaultTableCellRendererDispatcher extends ULCLabelDispatcher {

        protected DefaultTableCellRendererDispatcher() {
            super();
        }

    }

    protected IDispatcher createDispatcher() {
        return new DefaultTableCellRendererDispatcher();
    }

    private Color foreground = null;

    private Color background = null;

    private Font font = null;

    /**
     * Holds the opacity requested through setOpaque, separate from the per-cell value the renderer
     * applies.
     */
    private boolean opaque;

    protected ULCAbstractBorder fNoFocusBorder;

    private static final String borderKey;

    static {
        // The key is built the same way as the other messages: XOR with a five-key cycle by
        // position, then interned.
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 46;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 97;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        borderKey = new String(chars).intern();
    }
}
