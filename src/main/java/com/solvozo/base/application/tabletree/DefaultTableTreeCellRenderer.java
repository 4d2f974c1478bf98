/*
 * Renders table-tree cells as a label. Each call to getTableTreeCellRendererComponent recomputes
 * colors, font, opacity, border and icon from the tree's state and from values a caller set
 * explicitly, then returns this same label instance. The overridden setters for foreground,
 * background, font and opacity store the caller's choice in fields. The render method writes
 * through the superclass setters, so per-cell values never overwrite those stored choices. Icons
 * given to the icon setters take effect on the next render call.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTableTree;
import com.solvozo.base.application.border.ULCAbstractBorder;
import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.server.IDispatcher;

/**
 * An implementation of the {@link com.solvozo.base.application.tabletree.ITableTreeCellRenderer} interface. It's a ULCLabel thus supporting all of it's
 * properties.
 * 
 * @see com.solvozo.base.application.ULCTableTree
 * @see com.solvozo.base.application.ULCLabel
 * 
 */
public class DefaultTableTreeCellRenderer extends ULCLabel implements ITableTreeCellRenderer {
  /**
   * Border for cells without focus. The constructor sets an empty border of 1 on each side, and
   * because the field is protected a subclass can replace it.
   */
  protected ULCAbstractBorder fNoFocusBorder;

  private ULCIcon closedIcon = null;
  private ULCIcon leafIcon = null;
  private ULCIcon openIcon = null;
  /**
   * Caller-chosen colors and font; null means the tree's value is used at each render.
   */
  private Color foreground = null;
  private Color background = null;
  private Font font = null;
  /**
   * Opacity the caller asked for, reapplied on each render unless the background matches an opaque
   * tree.
   */
  private boolean opaque;
  
  
  private static final String focusBorderKey;

	public DefaultTableTreeCellRenderer() {
		super();
		fNoFocusBorder = new ULCEmptyBorder(1, 1, 1, 1);
		setOpaque(true);
	}

	@Override
	public void setOpaque(boolean opaque) {
		super.setOpaque(opaque);
		this.opaque = opaque;
	}

	public ULCIcon getClosedIcon() {
		return closedIcon;
	}

	public void setClosedIcon(ULCIcon closedIcon) {
		this.closedIcon = closedIcon;
	}

	public ULCIcon getLeafIcon() {
		return leafIcon;
	}

	public void setLeafIcon(ULCIcon leafIcon) {
		this.leafIcon = leafIcon;
	}

	public ULCIcon getOpenIcon() {
		return openIcon;
	}

	public void setOpenIcon(ULCIcon openIcon) {
		this.openIcon = openIcon;
	}
	
	@Override
	public void setForeground(Color foreground) {
		super.setForeground(foreground);
		this.foreground = foreground;
	}

	@Override
	public void setBackground(Color background) {
		super.setBackground(background);
		this.background = background;
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		this.font = font;
	}

	@Override
  public IRendererComponent getTableTreeCellRendererComponent(ULCTableTree tree, Object value, boolean selected, boolean hasFocus, boolean expanded, boolean leaf,
      Object row) {
		// Selection colors always win over stored colors. Writing through super keeps the per-cell
		// color out of the stored fields, so it cannot stick to later cells.
		if (selected) {
			super.setForeground(tree.getSelectionForeground());
			super.setBackground(tree.getSelectionBackground());
		} else {
			super.setForeground((foreground != null ? foreground : tree.getForeground()));
			super.setBackground((background != null ? background : tree.getBackground()));
		}

		super.setFont((font != null ? font : tree.getFont()));

		// Example: for an unselected cell with no stored background in an opaque tree, the
		// background equals the tree's, colorMatch is true and the label turns non-opaque. A
		// selected cell whose selection background differs gets the stored opacity back.
		boolean colorMatch = getBackground() != null && getBackground().equals(tree.getBackground()) && tree.isOpaque();
		// an opaque tree with the same background already paints the cell
		super.setOpaque(colorMatch ? false : opaque);

		setBorder(hasFocus ? ClientContext.getBorder(focusBorderKey) : fNoFocusBorder);

		// Leaf status beats expansion, so an expanded leaf still shows leafIcon.
		if (leaf)
			setIcon(leafIcon);
		else if (expanded)
			setIcon(openIcon);
		else
			setIcon(closedIcon);
		return this;
	}
    @Override
    protected IDispatcher createDispatcher() {
      return new DefaultTableTreeCellRendererDispatcher();
  }

  protected class DefaultTableTreeCellRendererDispatcher extends ULCLabelDispatcher {
      protected DefaultTableTreeCellRendererDispatcher() {
          super();
      }
  }

  // string deobfuscation
  static {String key="";       char[] cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 9); break; case 1: cs[i]=(char)(cs[i] ^ 17); break; case 2: cs[i]=(char)(cs[i] ^ 42); break; case 3: cs[i]=(char)(cs[i] ^ 20); break; default: cs[i]=(char)(cs[i] ^ 58); }};focusBorderKey=(new String(cs)).intern();}
}
