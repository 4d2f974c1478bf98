/*
 * Draws tree cells by restyling this one label on each getTreeCellRendererComponent call and
 * returning it. Colors set through setForeground and setBackground are remembered, but they apply
 * only to unselected cells; selected cells take their colors from ClientContext. The font falls
 * back to the tree's font. The icon follows the node's leaf, open or closed state. The border
 * switches between a line border and an empty border by focus.
 */
package com.solvozo.base.application.tree;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTree;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.border.ULCLineBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.IDispatcher;

public class DefaultTreeCellRenderer extends ULCLabel implements ITreeCellRenderer {
    public DefaultTreeCellRenderer() {
        super();
        // colorKeys is static, so it is filled before this constructor runs even though it is
        // declared further down; index 4 gives the focus border color.
        fFocusBorder = new ULCLineBorder(ClientContext.getColor(colorKeys[4]));
        setOpaque(true);
    }

    /**
     * Caller-chosen foreground, kept apart from the label's live color because rendering
     * overwrites that color through super.setForeground; null means the ClientContext default is
     * used.
     */
    private Color foreground = null;

    /**
     * Each override also stores the value, so the caller's choice survives the per-cell restyling,
     * which calls the super setters directly.
     */
    @Override
    public void setForeground(Color c) {
        super.setForeground(c);
        foreground = c;
    }

    private Color background = null;

    @Override
    public void setBackground(Color c) {
        super.setBackground(c);
        background = c;
    }

    private Font font = null;

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        this.font = font;
    }

    /**
     * Shown for non-leaf nodes that are not expanded.
     */
    private ULCIcon closedIcon = null;

    public ULCIcon getClosedIcon() {
        return closedIcon;
    }

    public void setClosedIcon(ULCIcon c) {
        closedIcon = c;
    }

    private ULCIcon leafIcon = null;

    public ULCIcon getLeafIcon() {
        return leafIcon;
    }

    public void setLeafIcon(ULCIcon c) {
        leafIcon = c;
    }

    private ULCIcon openIcon = null;

    public ULCIcon getOpenIcon() {
        return openIcon;
    }

    public void setOpenIcon(ULCIcon c) {
        openIcon = c;
    }

    /**
     * Used when hasFocus is false; fFocusBorder is used when it is true.
     */
    protected ULCAbstractBorder fNoFocusBorder = new ULCEmptyBorder(1, 1, 1, 1);
    protected ULCAbstractBorder fFocusBorder = null;

    @Override
    public IRendererComponent getTreeCellRendererComponent(ULCTree tree, Object value, boolean isSelected, boolean expanded, boolean leaf, boolean hasFocus) {
        // Selected cells ignore the stored colors: the foreground comes from colorKeys[0] and the
        // background from colorKeys[2].
        if (isSelected) {
            super.setForeground(ClientContext.getColor(colorKeys[0]));
            super.setBackground(ClientContext.getColor(colorKeys[2]));
        } else {
            // With setBackground(c) called earlier, an unselected cell gets c, while a selected
            // one still gets the colorKeys[2] color.
            super.setForeground((foreground != null) ? foreground : ClientContext.getColor(colorKeys[1]));
            super.setBackground((background != null) ? background : ClientContext.getColor(colorKeys[3]));
        }

        // Going through super keeps the font field unset, so the cell keeps following the tree's
        // font instead of locking in the first one seen.
        super.setFont((font != null) ? font : tree.getFont());
        // Leaf takes precedence over expanded, so a leaf passed with expanded true still gets
        // leafIcon.
        if (leaf) {
            setIcon(leafIcon);
        } else if (expanded) {
            setIcon(openIcon);
        } else {
            setIcon(closedIcon);
        }

        setEnabled(tree.isEnabled());
        setBorder(hasFocus ? fFocusBorder : fNoFocusBorder);
        // The same instance is returned every time, so the caller must use it before the next call
        // restyles it.
        return this;
    }

    private static final String[] colorKeys = new String[] {
          decode("")
        , decode("")
        , decode("")
        , decode("")
        , decode("")
    };

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        // Each char is XORed with one of five keys picked by its position modulo 5, so the keys
        // repeat every five chars; for example, index 7 uses the key for 7 % 5 = 2, which is 64.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 14;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 64;
                    break;
                case 3:
                    key = 34;
                    break;
                default:
                    key = 46;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Dispatcher for DefaultTreeCellRenderer.
     */
    protected class DefaultTreeCellRendererDispatcher extends ULCLabelDispatcher {

    }

    /**
     * The returned dispatcher adds nothing to ULCLabelDispatcher.
     */
    @Override
    protected IDispatcher createDispatcher() {
        return new DefaultTreeCellRendererDispatcher();
    }
}
