/*
 * Encodes a bounce interpolator in one direction only: writeObject sends its bouncing type as a
 * nested object, while readObject refuses to decode. Two masked constants are unmasked at class
 * load, one for the peer class name and one for the refusal message.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.server.animation.BounceInterpolator;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class BounceInterpolatorCoder implements IStreamCoder<BounceInterpolator> {

	/**
	 * Index 0 holds the message thrown by readObject, and index 1 holds the peer class name.
	 */
	private static final String[] strings;
	static {
		// the literals are stored XOR-masked with a repeating five-value key
		String[] encoded = { "", "" };
		String[] decoded = new String[2];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 8;
						break;
					case 1:
						key = 96;
						break;
					case 2:
						key = 92;
						break;
					case 3:
						key = 31;
						break;
					default:
						key = 41;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			decoded[n] = new String(chars).intern();
		}
		strings = decoded;
	}

	@Override
	public String getPeerClassName() {
		return strings[1];
	}

	@Override
	public BounceInterpolator readObject(IObjectInputStream in) throws IOException {
		// Decoding is not supported on this side, so any stream that contains this type fails
		// here.
		throw new UnsupportedOperationException(strings[0]);
	}

	@Override
	public void writeObject(IObjectOutputStream out, BounceInterpolator value) throws IOException {
		// Written through the stream's object path, so the coder registered for BouncingType
		// serializes it.
		out.writeObject(value.getBouncingType());
	}
}
