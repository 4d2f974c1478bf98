/*
 * Keeps the two control points of a cubic spline timing curve on the server so they can be handed
 * on, but never computes an interpolation itself. The constructor checks all four coordinates
 * before storing any of them, the getters return them unchanged, and interpolate always throws.
 * Both exception texts are built once when the class loads.
 */
package com.solvozo.base.server.animation;

import org.jdesktop.animation.timing.interpolation.Interpolator;

/**
 * <p>
 * Server interpolator for ULC. Difference from the swing-animator is
 * {@link #interpolate(float)} throws an {@link UnsupportedOperationException}, instead
 * of interpolating a given value.
 * </p>
 *
 */
public class SplineInterpolator implements Interpolator {

	private final float x1;
	private final float x2;
	private final float y1;
	private final float y2;
	private static final String[] MESSAGES;

	// decodes the exception messages
	static {
		// Slot 0 holds the constructor's range-error text and slot 1 the text for interpolate.
		String[] messages = new String[2];
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key is chosen by index modulo 5, so characters 0, 5 and 10 use the first key,
			// characters 1, 6 and 11 use the second, and so on; the second text uses the same
			// cycle.
			switch (i % 5) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 117;
				break;
			case 3:
				key = 47;
				break;
			default:
				key = 53;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		messages[0] = new String(chars).intern();
		char[] chars2 = "".toCharArray();
		for (int i = 0; i < chars2.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 59;
				break;
			case 1:
				key = 36;
				break;
			case 2:
				key = 117;
				break;
			case 3:
				key = 47;
				break;
			default:
				key = 53;
				break;
			}
			chars2[i] = (char) (chars2[i] ^ key);
		}
		messages[1] = new String(chars2).intern();
		MESSAGES = messages;
	}

	public SplineInterpolator(float x1, float y1, float x2, float y2) {
		// Each coordinate must lie in the closed range 0 to 1. For example (0.25, 0.1, 0.25, 1)
		// passes, while x2 = 1.2 throws before any field is set.
		if (x1 < 0 || x1 > 1 || y1 < 0 || y1 > 1 || x2 < 0 || x2 > 1 || y2 < 0 || y2 > 1) {
			throw new IllegalArgumentException(MESSAGES[0]);
		}
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public float interpolate(float fraction) {
		throw new UnsupportedOperationException(MESSAGES[1]);
	}

	public float getX1() {
		return x1;
	}

	public float getX2() {
		return x2;
	}

	public float getY1() {
		return y1;
	}

	public float getY2() {
		return y2;
	}
}
