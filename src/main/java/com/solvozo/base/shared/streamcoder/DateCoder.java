/*
 * Encodes a Date as its millisecond offset from the epoch written as a long, and rebuilds it from
 * that long; no time zone is involved because Date holds none.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.util.Date;

/**
 * Coder for terminal object {@link Date}.
 */
public class DateCoder implements IStreamCoder<Date> {

	@Override
	public String getPeerClassName() {
		return Date.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Date object) throws IOException {
		// Example: new Date(1500) writes 1500 and reads back as an equal Date.
		out.writeLong(object.getTime());
	}

	@Override
	public Date readObject(IObjectInputStream in) throws IOException {
		return new Date(in.readLong());
	}

}
