/*
 * Sends an Anything across the stream as just its inner value and rebuilds the wrapper on read;
 * writeObject and readObject each move exactly one nested object, so the two stay in step.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.base.shared.internal.Anything;

import java.io.IOException;

/**
 * Coder for terminal object {@link Anything}.
 */
public class AnythingCoder implements IStreamCoder<Anything> {

	@Override
	public String getPeerClassName() {
		return Anything.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Anything object) throws IOException {
		out.writeObject(object.toObject());
	}

	@Override
	public Anything readObject(IObjectInputStream in) throws IOException {
		// Whatever object the stream yields is wrapped without a cast or type check.
		return new Anything(in.readObject());
	}

}
