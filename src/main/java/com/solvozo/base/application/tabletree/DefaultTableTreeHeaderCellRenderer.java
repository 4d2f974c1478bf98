/*
 * Renders table-tree header cells as a label. Its colors and font come from explicitly set values
 * first, then from the tree's header, and its border is looked up from ClientContext on each call.
 * The overridden setters store those explicit values. getTableTreeCellRendererComponent writes
 * through the superclass setters, so header-derived values are never stored as overrides. The same
 * label instance is returned for every header cell.
 */
package com.solvozo.base.application.tabletree;

import com.solvozo.base.application.ClientContext;
import com.solvozo.base.application.IRendererComponent;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCTableTree;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.server.IDispatcher;

/**
 * An implementation of the {@link com.solvozo.base.application.tabletree.ITableTreeCellRenderer} interface. It's a ULCLabel thus supporting all of it's
 * properties.
 * 
 * @see com.solvozo.base.application.ULCTableTree
 * @see com.solvozo.base.application.ULCLabel
 * 
 */
public class DefaultTableTreeHeaderCellRenderer extends ULCLabel implements ITableTreeCellRenderer {

  /**
   * Explicit overrides; null defers to the tree header's value.
   */
  private Color foreground = null;
  private Color background = null;
  private Font font = null;
  
  
  private static final String borderKey;

	public DefaultTableTreeHeaderCellRenderer() {
		super();
		setOpaque(true);
		setHorizontalAlignment(0);
		setHorizontalTextPosition(2);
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

		ULCTableTreeHeader tableTreeHeader = tree.getTableTreeHeader();

		// Each property resolves in the order override, then header value, then null, and a null
		// result skips the setter, leaving whatever the label last had. Example: with no override
		// and tree.getTableTreeHeader() returning null, fg is null, so the foreground stays as it
		// was.
		Color fg = (foreground != null ? foreground : (tableTreeHeader != null ? tableTreeHeader.getForeground()
		        : null));
		Color bg = (background != null ? background : (tableTreeHeader != null ? tableTreeHeader.getBackground()
		        : null));
		Font f = (font != null ? font : (tableTreeHeader != null ? tableTreeHeader.getFont()
		        : null));
		if (fg != null) {
			super.setForeground(fg);
		}
		if (bg != null) {
			super.setBackground(bg);
		}
		if (f != null) {
			super.setFont(f);
		}
		// The border is looked up on every call, so it follows whatever ClientContext returns for
		// borderKey at render time.
		super.setBorder(ClientContext.getBorder(borderKey));
		return this;
	}
    @Override
    protected IDispatcher createDispatcher() {
      return new DefaultTableTreeHeaderCellRendererDispatcher();
  }

  protected class DefaultTableTreeHeaderCellRendererDispatcher extends ULCLabelDispatcher {
      protected DefaultTableTreeHeaderCellRendererDispatcher() {
          super();
      }
  }

  // string deobfuscation
  static {String key="";       char[] cs=key.toCharArray();for (int i=0; i < cs.length; i++){ switch (i % 5) {case 0: cs[i]=(char)(cs[i] ^ 38); break; case 1: cs[i]=(char)(cs[i] ^ 33); break; case 2: cs[i]=(char)(cs[i] ^ 41); break; case 3: cs[i]=(char)(cs[i] ^ 18); break; default: cs[i]=(char)(cs[i] ^ 100); }};borderKey=(new String(cs)).intern();}
}
