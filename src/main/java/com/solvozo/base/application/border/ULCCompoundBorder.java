package com.solvozo.base.application.border;

import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.shared.internal.Anything;

import java.util.Objects;

/**
 * 
 * This is the class that creates compound border objects.
 * <p>
 * The inner border is located inside the outer border.
 * 
 */
public class ULCCompoundBorder extends ULCAbstractBorder {

	/**
	 * The outside border.
	 */
	private final ULCAbstractBorder outsideBorder;

	/**
	 * The inside border.
	 */
	private final ULCAbstractBorder insideBorder;

	private static final String[] strings = deStrings(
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
					key = 84;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 107;
					break;
				default:
					key = 70;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			result[n] = new String(chars).intern();
		}
		return result;
	}

	/**
	 * The constructor.
	 */

	public ULCCompoundBorder() {
		this(null, null);
	}

	/**
	 * The constructor.
	 * 
	 * @param outside
	 *            the outside border
	 * @param inside
	 *            the inside border
	 */
	public ULCCompoundBorder(ULCAbstractBorder outside, ULCAbstractBorder inside) {
		outsideBorder = outside;
		insideBorder = inside;
	}

	/**
	 * Returns the outside border.
	 * 
	 * @return outsideBorder
	 */
	public ULCAbstractBorder getOutsideBorder() {
		return outsideBorder;
	}

	/**
	 * Returns the inside border.
	 * 
	 * @return insideBorder
	 */
	public ULCAbstractBorder getInsideBorder() {
		return insideBorder;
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
			return ((ULCCompoundBorder) o).outsideBorder == outsideBorder;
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
		ULCCompoundBorder that = (ULCCompoundBorder) o;

		boolean a = ( ( this.outsideBorder == that.outsideBorder )
				|| ( this.outsideBorder != null && this.outsideBorder
						.equals(that.outsideBorder) ) );
		boolean b = ( ( this.insideBorder == that.insideBorder ) || ( this.insideBorder != null && this.insideBorder
				.equals(that.insideBorder) ) );
		return a && b;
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
			result = 37 * result + Objects.hashCode(outsideBorder);
			result = 37 * result + Objects.hashCode(insideBorder);
			return result;
		}
		result = 37
				* result
				+ (outsideBorder == null ? 0 : outsideBorder.hashCode());
		result = 37
				* result
				+ (insideBorder == null ? 0 : insideBorder.hashCode());
		return result;
	}

	/**
	 * Create/Update the UI-Object representing this class in the client.
	 */
	@Override
	protected void uploadStateUI() {
		super.uploadStateUI();
		createStateUI(new Object[] { outsideBorder, insideBorder });
	}

	@Override
	protected void saveState(Anything object) {
		super.saveState(object);
		saveState(object, strings[1], outsideBorder, null);
		saveState(object, strings[2], insideBorder, null);
	}

	@Override
	protected String typeString() {
		return strings[0];
	}
	
	@Override
	protected IDispatcher createDispatcher() {
		return new ULCCompoundBorderDispatcher();
	}

	protected class ULCCompoundBorderDispatcher extends ULCAbstractBorderDispatcher {
		
		protected ULCCompoundBorderDispatcher() {
			super();
		}

	}

}
