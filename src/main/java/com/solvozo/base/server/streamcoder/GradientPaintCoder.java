/*
 * Sends a linear gradient as its two end points with their colors, then the coordinate scale as an
 * enum ordinal, then the cyclic flag, and reads them back in the same order. The colors are nested
 * objects, so the registered ColorCoder packs each into one int.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.GradientPaint;
import com.solvozo.base.shared.GradientPaintScale;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public class GradientPaintCoder implements IStreamCoder<GradientPaint> {

	private static final String peerClassName;
	static {
		// the literal is stored XOR-masked with a repeating five-value key
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 18;
					break;
				case 2:
					key = 71;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 57;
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
	public void writeObject(IObjectOutputStream out, GradientPaint value) throws IOException {
		out.writeFloat(value.getX1());
		out.writeFloat(value.getY1());
		out.writeObject(value.getColor1());
		out.writeFloat(value.getX2());
		out.writeFloat(value.getY2());
		out.writeObject(value.getColor2());
		// Only the ordinal is sent, so both sides must declare the GradientPaintScale constants in
		// the same order.
		out.writeInt(value.getCoordinateScale().ordinal());
		out.writeBoolean(value.isCyclic());
	}

	@Override
	public GradientPaint readObject(IObjectInputStream in) throws IOException {
		// Arguments evaluate left to right, matching the write order; an ordinal outside the range
		// of values() throws ArrayIndexOutOfBoundsException.
		return new GradientPaint(in.readFloat(), in.readFloat(), (Color) in.readObject(), in.readFloat(), in.readFloat(), (Color) in.readObject(), GradientPaintScale.values()[in.readInt()], in.readBoolean());
	}

}
