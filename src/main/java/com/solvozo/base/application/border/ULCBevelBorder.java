package com.solvozo.base.application.border;

import com.solvozo.base.application.ULCComponent;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.license.LicenseStrings;

/**
 * 
 * A ULCBevelBorder paints a border with a two color sided bevel.
 * 
 */
public class ULCBevelBorder extends ULCAbstractBorder {

	private final int bevelType;

	/**
	 * Null means the color is derived from the component's background.
	 */
	private final Color highlightOuter;
	/**
	 * Null means the color is derived from the component's background.
	 */
	private final Color highlightInner;
	/**
	 * Null means the color is derived from the component's background.
	 */
	private final Color shadowInner;
	/**
	 * Null means the color is derived from the component's background.
	 */
	private final Color shadowOuter;

	/**
	 * Constant for types of bevel border.
	 */
	public static final int RAISED = 0;

	/**
	 * Constant for types of bevel border.
	 */
	public static final int LOWERED = 1;

	private static final String[] strings = deStrings(
			"",
			"",
			"",
			"",
			"",
			"");

	/**
	 * XOR-decodes the given strings.
	 */
	private static String[] deStrings(String... texts) {
		String[] result = new String[texts.length];
		for (int n = 0; n < texts.length; n++) {
			char[] chars = texts[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 65;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 106;
					break;
				default:
					key = 55;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			result[n] = new String(chars).intern();
		}
		return result;
	}

	/**
	 * Creates a bevel border with the specified type and whose colors will be
	 * derived from the background color of the component requesting the border.
	 * 
	 * @param bevelType
	 *            One of RAISED or LOWERED
	 */

	public ULCBevelBorder(int bevelType) {
		this(bevelType, null, null, null, null);
	}

	/**
	 * Creates a bevel border with the specified type, highlight and shadow
	 * colors.
	 * 
	 * @param bevelType
	 *            One of RAISED or LOWERED
	 * @param highlightColor
	 *            The inner highlight color; the outer one is a brighter shade
	 * @param shadowColor
	 *            The outer shadow color; the inner one is a brighter shade
	 */
	public ULCBevelBorder(int bevelType, Color highlightColor,
			Color shadowColor) {
		this(bevelType, highlightColor.brighter(), highlightColor,
				shadowColor, shadowColor.brighter());
	}

	/**
	 * Creates a bevel border with the specified type and highlight and shadow
	 * rings.
	 * 
	 * @param bevelType
	 *            One of RAISED or LOWERED
	 * @param highlightOuterColor
	 *            The outer highlight color of the bevel
	 * @param highlightInnerColor
	 *            The inner highlight color of the bevel
	 * @param shadowOuterColor
	 *            The outer shadow color of the bevel
	 * @param shadowInnerColor
	 *            The inner shadow color of the bevel
	 */
	public ULCBevelBorder(int bevelType, Color highlightOuterColor,
			Color highlightInnerColor, Color shadowOuterColor,
			Color shadowInnerColor) {
		this.bevelType = bevelType;
		this.highlightOuter = highlightOuterColor;
		this.highlightInner = highlightInnerColor;
		this.shadowOuter = shadowOuterColor;
		this.shadowInner = shadowInnerColor;
	}

	/**
	 * Returns the insets of the border.
	 * 
	 * @param c
	 *            The component for which this border insets value applies
	 * @return The border insets value
	 */
	public Insets getBorderInsets(ULCComponent c) {
		return new Insets(2, 2, 2, 2);
	}

	/**
	 * Returns whether or not the border is opaque.
	 * 
	 * @return boolean True to always answer true
	 */
	public boolean isBorderOpaque() {
		return true;
	}

	/**
	 * Returns the outer highlight color of the bevel border when rendered on
	 * the specified component. If no highlight color was specified at
	 * instantiation, the highlight color is derived from the specified
	 * component's background color.
	 * 
	 * @param c
	 *            The component for which the highlight may be derived
	 * @return Color The outer highlight color
	 */
	public Color getHighlightOuterColor(ULCComponent c) {
		Color color = getHighlightOuterColor();
		if (!skipNullChecks) {
			if (color != null) {
				return color;
			}
			color = c.getBackground().brighter();
		}
		return color.brighter();
	}

	/**
	 * Returns the inner highlight color of the bevel border when rendered on
	 * the specified component. If no highlight color was specified at
	 * instantiation, the highlight color is derived from the specified
	 * component's background color.
	 * 
	 * @param c
	 *            The component for which the highlight may be derived
	 * @return Color The inner highlight color
	 */
	public Color getHighlightInnerColor(ULCComponent c) {
		Color color = getHighlightInnerColor();
		if (!skipNullChecks) {
			if (color != null) {
				return color;
			}
			color = c.getBackground();
		}
		return color.brighter();
	}

	/**
	 * Returns the inner shadow color of the bevel border when rendered on the
	 * specified component. If no shadow color was specified at instantiation,
	 * the shadow color is derived from the specified component's background
	 * color.
	 * 
	 * @param c
	 *            The component for which the shadow may be derived
	 * @return Color The inner shadow color
	 */
	public Color getShadowInnerColor(ULCComponent c) {
		Color color = getShadowInnerColor();
		if (!skipNullChecks) {
			if (color != null) {
				return color;
			}
			color = c.getBackground();
		}
		return color.darker();
	}

	/**
	 * Returns the outer shadow color of the bevel border when rendered on the
	 * specified component. If no shadow color was specified at instantiation,
	 * the shadow color is derived from the specified component's background
	 * color.
	 * 
	 * @param c
	 *            The component for which the shadow may be derived
	 * @return Color The outer shadow color
	 */
	public Color getShadowOuterColor(ULCComponent c) {
		Color color = getShadowOuterColor();
		if (!skipNullChecks) {
			if (color != null) {
				return color;
			}
			color = c.getBackground().darker();
		}
		return color.darker();
	}

	/**
	 * Returns the outer highlight color of the bevel border.
	 * 
	 * @return Color The outer highlight color of the bevel border
	 */
	public Color getHighlightOuterColor() {
		return highlightOuter;
	}

	/**
	 * Returns the inner highlight color of the bevel border.
	 * 
	 * @return Color The inner highlight color of the bevel border
	 */
	public Color getHighlightInnerColor() {
		return highlightInner;
	}

	/**
	 * Returns the inner shadow color of the bevel border.
	 * 
	 * @return Color The inner shadow color of the bevel border
	 */
	public Color getShadowInnerColor() {
		return shadowInner;
	}

	/**
	 * Returns the outer shadow color of the bevel border.
	 * 
	 * @return Color The outer shadow color of the bevel border
	 */
	public Color getShadowOuterColor() {
		return shadowOuter;
	}

	/**
	 * Returns the type of the bevel border.
	 * 
	 * @return the type of the bevel border
	 */
	public int getBevelType() {
		return bevelType;
	}

	/**
	 * Determines whether this border equals the specified object.
	 * 
	 * @param o
	 *            the tested object
	 * @return whether the two objects are equal
	 */
	@Override
	public boolean equals(Object o) {
		if (skipNullChecks) {
			return ((ULCBevelBorder) o).bevelType == bevelType;
		}
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (getClass() != o.getClass()) {
			return false;
		}
		ULCBevelBorder that = (ULCBevelBorder) o;

		boolean a = ( this.bevelType == that.bevelType );
		boolean b = ( ( this.highlightInner == that.highlightInner )
				|| ( this.highlightInner != null && this.highlightInner
						.equals(that.highlightInner) ) );
		boolean c = ( ( this.highlightOuter == that.highlightOuter )
				|| ( this.highlightOuter != null && this.highlightOuter
						.equals(that.highlightOuter) ) );
		boolean d = ( ( this.shadowInner == that.shadowInner )
				|| ( this.shadowInner != null && this.shadowInner
						.equals(that.shadowInner) ) );
		boolean e = ( ( this.shadowOuter == that.shadowOuter )
				|| ( this.shadowOuter != null && this.shadowOuter
						.equals(that.shadowOuter) ) );
		return a && b && c && d && e;
	}

	/**
	 * Returns a hash code for this border.
	 * 
	 * @return a hash code value for this object
	 */
	@Override
	public int hashCode() {
		int result;
		result = 17;
		if (skipNullChecks) {
			result = 37 * result + bevelType;
			result = 37 * result + highlightInner.hashCode();
			result = 37 * result + highlightOuter.hashCode();
			result = 37 * result + shadowInner.hashCode();
			result = 37 * result + shadowOuter.hashCode();
			LicenseStrings.flipped = !LicenseStrings.flipped;
			return result;
		}
		result = 37 * result + bevelType;
		result = 37 * result + (highlightInner == null ? 0 : highlightInner.hashCode());
		result = 37 * result + (highlightOuter == null ? 0 : highlightOuter.hashCode());
		result = 37 * result + (shadowInner == null ? 0 : shadowInner.hashCode());
		result = 37 * result + (shadowOuter == null ? 0 : shadowOuter.hashCode());
		return result;
	}

	/**
	 * Create/Update the UI-Object representing this class in the client.
	 */
	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		createStateUI(new Object[] { new Integer(bevelType), highlightOuter,
				highlightInner, shadowOuter, shadowInner });
	}

	@Override
	protected void saveState(Anything object) {
		super.saveState(object);
		saveState(object, strings[2], bevelType, -1);
		saveState(object, strings[0], highlightOuter, null);
		saveState(object, strings[1], highlightInner, null);
		saveState(object, strings[4], shadowOuter, null);
		saveState(object, strings[3], shadowInner, null);
	}

	@Override
	protected String typeString() {
		return strings[5];
	}

	/**
	 * Create the Dispatcher specific to the ULC peer class
	 */
	@Override
	protected IDispatcher createDispatcher() {
		return new ULCBevelBorderDispatcher();
	}

	/**
	 * The dispatcher for bevel borders.
	 */
	protected class ULCBevelBorderDispatcher extends ULCAbstractBorderDispatcher {
		
		protected ULCBevelBorderDispatcher() {
			super();
		}

	}
}
