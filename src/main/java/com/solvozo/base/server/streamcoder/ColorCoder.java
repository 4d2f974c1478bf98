/*
 * Packs a color's four channels into one int, with the alpha byte stored inverted in the top eight
 * bits, and unpacks that int on read.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class ColorCoder implements IStreamCoder<Color> {

	private static final String peerClassName;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 72;
					break;
				case 1:
					key = 29;
					break;
				case 2:
					key = 54;
					break;
				case 3:
					key = 63;
					break;
				default:
					key = 70;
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
	public void writeObject(IObjectOutputStream out, Color value) throws IOException {
		// Subtraction binds before the shift, so the top byte is 255 minus alpha; opaque red (255,
		// 0, 0, alpha 255) becomes 0x00FF0000, and fully transparent black becomes 0xFF000000.
		out.writeInt(255 - value.getAlpha() << 24 | value.getRed() << 16 | value.getGreen() << 8 | value.getBlue());
	}

	@Override
	public Color readObject(IObjectInputStream in) throws IOException {
		int i = in.readInt();
		// Each shifted value is masked to one byte, so sign extension from the arithmetic shift
		// does not leak in; a top byte of 0xFF gives back alpha 0.
		return new Color(i >> 16 & 0xFF, i >> 8 & 0xFF, i & 0xFF, 255 - (i >> 24 & 0xFF));
	}

}
