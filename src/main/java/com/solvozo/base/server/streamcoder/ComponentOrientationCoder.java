/*
 * Sends an orientation as two booleans, left-to-right then right-to-left, and maps them back to
 * one of three constants on read; any other orientation is sent as two false values. Decoding also
 * consults the static flag SplineInterpolatorCoder.fallbackEnabled, which ClientInfoCoder can
 * change.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.ComponentOrientation;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class ComponentOrientationCoder implements IStreamCoder<ComponentOrientation> {

	private static final String peerClassName;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 99;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 71;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		peerClassName = new String(chars).intern();
	}

	@Override
	public String getPeerClassName() {
		return peerClassName;
	}

	@Override
	public void writeObject(IObjectOutputStream out, ComponentOrientation value) throws IOException {
		// At most one of the two booleans is true, because the value is compared by identity with
		// each constant.
		out.writeBoolean(value == ComponentOrientation.LEFT_TO_RIGHT);
		out.writeBoolean(value == ComponentOrientation.RIGHT_TO_LEFT);
	}

	@Override
	public ComponentOrientation readObject(IObjectInputStream in) throws IOException {
		boolean leftToRight = in.readBoolean();
		boolean rightToLeft = in.readBoolean();
		boolean current = leftToRight;
		// With the flag clear, a true first boolean gives LEFT_TO_RIGHT, then a true second
		// boolean gives RIGHT_TO_LEFT, and two false values give UNKNOWN.
		if (!SplineInterpolatorCoder.fallbackEnabled) {
			if (current) {
				return ComponentOrientation.LEFT_TO_RIGHT;
			}
			current = rightToLeft;
		}
		if (current) {
			return ComponentOrientation.RIGHT_TO_LEFT;
		}
		return ComponentOrientation.UNKNOWN;
	}

}
