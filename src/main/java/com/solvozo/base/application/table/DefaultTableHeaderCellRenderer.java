/*
 * Renders table header cells with one shared label that restyles itself on each call. Foreground,
 * background and font come first from values set through this class's setters, then from the table
 * header, and are left unchanged when neither is available. The border always comes from
 * ClientContext by key. The overridden setters record explicit choices so that header defaults
 * applied during rendering never replace them.
 */
package com.solvozo.base.application.table;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTable;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.server.IDispatcher;

public class DefaultTableHeaderCellRenderer extends ULCLabel implements ITableCellRenderer {
    /**
     * Creates a default table header cell renderer.
     */
    public DefaultTableHeaderCellRenderer() {
        super();
        setOpaque(true);
        setHorizontalAlignment(0);
        setHorizontalTextPosition(2);
    }

    public IRendererComponent getTableCellRendererComponent(ULCTable table, Object value, boolean isSelected, boolean hasFocus, int row) {
        ULCTableHeader header = table.getTableHeader();
        // Falls back to the header's color. When the table has no header and nothing was set
        // explicitly, fg is null and the setter below is skipped.
        Color fg = (foreground != null) ? foreground : header != null ? header.getForeground() : null;
        Color bg = (background != null) ? background : header != null ? header.getBackground() : null;
        Font headerFont = (font != null) ? font : header != null ? header.getFont() : null;

        if (fg != null) {
            // The super setter is called directly so the foreground field keeps only colors set
            // explicitly.
            super.setForeground(fg);
        }
        if (bg != null) {
            super.setBackground(bg);
        }
        if (headerFont != null) {
            super.setFont(headerFont);
        }
        // The border is looked up on every call, whatever the selection or focus state.
        super.setBorder(ClientContext.getBorder(borderKey));

        // Returns the shared instance, so the styling left by this call carries into the next one
        // wherever a value was null.
        return this;
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        // Recording the color makes it win over the header's color on every later render.
        this.foreground = c;
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        this.background = c;
    }

    public void setFont(Font f) {
        super.setFont(f);
        this.font = f;
    }

    protected class DefaultTableHeaderCellRendererDispatcher extends ULCLabelDispatcher {

        protected DefaultTableHeaderCellRendererDispatcher() {
            super();
        }

    }

    protected IDispatcher createDispatcher() {
        return new DefaultTableHeaderCellRendererDispatcher();
    }

    private Color foreground = null;

    private Color background = null;

    private Font font = null;

    /**
     * Key passed to ClientContext.getBorder. It is built by XOR-ing each character with a key
     * chosen by position modulo 5, then interned.
     */
    private static final String borderKey;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 96;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 41;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 34;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        borderKey = new String(chars).intern();
    }
}
