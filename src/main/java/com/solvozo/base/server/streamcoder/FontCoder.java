/*
 * Sends a font as its name, style int, fractional size and transform. On read, it builds a base
 * font from the first three and then applies the transform.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.AffineTransform;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class FontCoder implements IStreamCoder<Font> {

	private static final String peerClassName;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 24;
					break;
				case 3:
					key = 76;
					break;
				default:
					key = 124;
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
	public void writeObject(IObjectOutputStream out, Font value) throws IOException {
		out.writeObject(value.getName());
		out.writeInt(value.getStyle());
		// The float from getSize2D keeps fractional point sizes such as 10.5, which an int would
		// cut to 10.
		out.writeFloat(value.getSize2D());
		// Written as a nested object, so the registered AffineTransformCoder encodes it as six
		// doubles.
		out.writeObject(value.getAffineTransform());
	}

	@Override
	public Font readObject(IObjectInputStream in) throws IOException {
		// The constructor's three reads happen before deriveFont's argument is read, because the
		// receiver expression is evaluated first; this keeps the order name, style, size,
		// transform.
		return new Font((String) in.readObject(), in.readInt(), in.readFloat()).deriveFont((AffineTransform) in.readObject());
	}

}
