/*
 * Writes an Integer with the stream's primitive int call and boxes the readInt result back, one
 * call on each side.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Integer}.
 */
public class IntegerCoder implements IStreamCoder<Integer> {

	@Override
	public String getPeerClassName() {
		return Integer.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Integer object) throws IOException {
		out.writeInt(object);
	}

	@Override
	public Integer readObject(IObjectInputStream in) throws IOException {
		// Integer.valueOf returns cached instances for -128 through 127 by default.
		return Integer.valueOf(in.readInt());
	}

}
