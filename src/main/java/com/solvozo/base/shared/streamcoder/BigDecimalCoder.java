/*
 * Encodes a BigDecimal as its decimal text and parses that text back, which keeps both the
 * unscaled value and the scale.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.math.BigDecimal;

/**
 * Coder for terminal object {@link BigDecimal}.
 */
public class BigDecimalCoder implements IStreamCoder<BigDecimal> {

	@Override
	public String getPeerClassName() {
		return BigDecimal.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, BigDecimal object) throws IOException {
		// toString may use exponent form, e.g. 1E+3, but the String constructor accepts it; 1.50
		// round-trips with scale 2.
		out.writeObject(object.toString());
	}

	@Override
	public BigDecimal readObject(IObjectInputStream in) throws IOException {
		return new BigDecimal((String) in.readObject());
	}

}
