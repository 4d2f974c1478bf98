/*
 * Encodes a BigInteger as its two's-complement big-endian byte array, written as one object, and
 * rebuilds it with the matching byte-array constructor.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.math.BigInteger;

/**
 * Coder for terminal object {@link BigInteger}.
 */
public class BigIntegerCoder implements IStreamCoder<BigInteger> {

	@Override
	public String getPeerClassName() {
		return BigInteger.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, BigInteger object) throws IOException {
		// The array is minimal but keeps a sign byte: 255 becomes {0x00, 0xFF}, -1 becomes {0xFF}.
		out.writeObject(object.toByteArray());
	}

	@Override
	public BigInteger readObject(IObjectInputStream in) throws IOException {
		return new BigInteger((byte[]) in.readObject());
	}

}
