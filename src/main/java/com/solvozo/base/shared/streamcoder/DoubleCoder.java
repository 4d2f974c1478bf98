/*
 * Writes a Double through the stream's primitive double call and boxes the value from readDouble
 * back into a Double; the write and read calls must pair up so the stream stays aligned.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Double}.
 */
public class DoubleCoder implements IStreamCoder<Double> {

	@Override
	public String getPeerClassName() {
		return Double.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Double object) throws IOException {
		out.writeDouble(object);
	}

	@Override
	public Double readObject(IObjectInputStream in) throws IOException {
		return Double.valueOf(in.readDouble());
	}

}
