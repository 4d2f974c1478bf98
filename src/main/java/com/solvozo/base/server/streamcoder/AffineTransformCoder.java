/*
 * Serializes an affine transform as six doubles and rebuilds it from those six, in the same order,
 * through the IStreamCoder contract. getPeerClassName reports the class name the peer decodes
 * with, taken from a constant unmasked once when the class loads.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.AffineTransform;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class AffineTransformCoder implements IStreamCoder<AffineTransform> {

	/**
	 * Computed once in the static block below and interned, so every call returns the same
	 * instance.
	 */
	private static final String peerClassName;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 83;
					break;
				case 2:
					key = 74;
					break;
				case 3:
					key = 113;
					break;
				default:
					key = 35;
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
	public void writeObject(IObjectOutputStream out, AffineTransform value) throws IOException {
		// The order is scale X, shear Y, shear X, scale Y, translate X, translate Y, and
		// readObject depends on this exact sequence.
		out.writeDouble(value.getScaleX());
		out.writeDouble(value.getShearY());
		out.writeDouble(value.getShearX());
		out.writeDouble(value.getScaleY());
		out.writeDouble(value.getTranslateX());
		out.writeDouble(value.getTranslateY());
	}

	@Override
	public AffineTransform readObject(IObjectInputStream in) throws IOException {
		// Java evaluates arguments left to right, so the six reads reach the constructor in the
		// order writeObject wrote them; this only round-trips if the constructor takes them in
		// that order.
		return new AffineTransform(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
	}

}
