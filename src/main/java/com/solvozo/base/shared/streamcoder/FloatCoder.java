/*
 * Writes a Float through the stream's primitive float call and boxes the readFloat result back
 * into a Float, so each coded value takes one write call and one matching read.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Float}.
 */
public class FloatCoder implements IStreamCoder<Float> {

	@Override
	public String getPeerClassName() {
		return Float.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Float object) throws IOException {
		out.writeFloat(object);
	}

	@Override
	public Float readObject(IObjectInputStream in) throws IOException {
		return Float.valueOf(in.readFloat());
	}

}
