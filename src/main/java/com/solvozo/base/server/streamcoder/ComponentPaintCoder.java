/*
 * Registers a peer class name for component paints but transfers no data: writeObject emits
 * nothing, and readObject consumes nothing and returns null.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.server.ComponentPaint;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class ComponentPaintCoder implements IStreamCoder<ComponentPaint> {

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
					key = 30;
					break;
				case 2:
					key = 91;
					break;
				case 3:
					key = 42;
					break;
				default:
					key = 115;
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

	/**
	 * Writes no bytes, so the matching read must not consume any either.
	 */
	@Override
	public void writeObject(IObjectOutputStream out, ComponentPaint value) throws IOException {
	}

	@Override
	public ComponentPaint readObject(IObjectInputStream in) throws IOException {
		// Since nothing was written, nothing is read, and callers receive null rather than a
		// ComponentPaint.
		return null;
	}

}
