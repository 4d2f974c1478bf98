/*
 * Writes a Byte with the stream's primitive byte call and rebuilds it from readByte, so a value
 * such as -5 returns as the same Byte.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Byte}.
 */
public class ByteCoder implements IStreamCoder<Byte> {

	@Override
	public String getPeerClassName() {
		return Byte.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Byte object) throws IOException {
		out.writeByte(object);
	}

	@Override
	public Byte readObject(IObjectInputStream in) throws IOException {
		// Byte.valueOf returns a cached instance for every byte value.
		return Byte.valueOf(in.readByte());
	}

}
