/*
 * Sends a dimension as two ints, width then height, and rebuilds it from them.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class DimensionCoder implements IStreamCoder<Dimension> {

	private static final String peerClassName;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 41;
					break;
				case 1:
					key = 49;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 47;
					break;
				default:
					key = 120;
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
	public void writeObject(IObjectOutputStream out, Dimension value) throws IOException {
		out.writeInt(value.getWidth());
		out.writeInt(value.getHeight());
	}

	@Override
	public Dimension readObject(IObjectInputStream in) throws IOException {
		// Arguments are evaluated left to right, so the first int read becomes the width and the
		// second the height, matching writeObject; zero or negative sizes pass through unchanged,
		// because no range is checked.
		return new Dimension(in.readInt(), in.readInt());
	}

}
