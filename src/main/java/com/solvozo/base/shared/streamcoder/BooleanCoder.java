/*
 * Writes a Boolean through the stream's primitive boolean call and boxes what readBoolean returns;
 * the two calls must pair up.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Boolean}.
 */
public class BooleanCoder implements IStreamCoder<Boolean> {

	@Override
	public String getPeerClassName() {
		return Boolean.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Boolean object) throws IOException {
		out.writeBoolean(object);
	}

	@Override
	public Boolean readObject(IObjectInputStream in) throws IOException {
		// Boolean.valueOf returns the shared TRUE or FALSE instance rather than a new object.
		return Boolean.valueOf(in.readBoolean());
	}

}
