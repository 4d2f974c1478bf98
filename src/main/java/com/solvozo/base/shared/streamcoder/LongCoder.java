/*
 * Writes a Long with the stream's primitive long call and boxes the readLong result back, so each
 * value costs one matching write and read.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Long}.
 */
public class LongCoder implements IStreamCoder<Long> {

	@Override
	public String getPeerClassName() {
		return Long.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Long object) throws IOException {
		out.writeLong(object);
	}

	@Override
	public Long readObject(IObjectInputStream in) throws IOException {
		// Long.valueOf caches -128 through 127.
		return Long.valueOf(in.readLong());
	}

}
