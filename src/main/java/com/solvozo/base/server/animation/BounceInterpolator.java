package com.solvozo.base.server.animation;

import org.jdesktop.animation.timing.interpolation.BouncingType;
import org.jdesktop.animation.timing.interpolation.Interpolator;

/**
 * <p>
 * Server interpolator for ULC. Difference from the swing-animator is
 * {@link #interpolate(float)} throws an {@link UnsupportedOperationException}, instead
 * of interpolating a given value.
 * </p>
 *
 */
public class BounceInterpolator implements Interpolator {

	private final BouncingType bouncingType;
	private static final String UNSUPPORTED_MESSAGE;

	// decodes the exception message
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 46;
				break;
			case 1:
				key = 74;
				break;
			case 2:
				key = 63;
				break;
			case 3:
				key = 11;
				break;
			default:
				key = 112;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		UNSUPPORTED_MESSAGE = new String(chars).intern();
	}

	public BounceInterpolator(BouncingType bouncingType) {
		this.bouncingType = bouncingType;
	}

	public float interpolate(float fraction) {
		throw new UnsupportedOperationException(UNSUPPORTED_MESSAGE);
	}

	public BouncingType getBouncingType() {
		return bouncingType;
	}

}
