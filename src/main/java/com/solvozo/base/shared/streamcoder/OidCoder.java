/*
 * Encodes a proxy reference as its int id and rebuilds it with Oid.getOid.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.base.shared.internal.Oid;

import java.io.IOException;

/**
 * Coder for terminal object {@link Oid}, the reference to a proxy: its id.
 */
public class OidCoder implements IStreamCoder<Oid> {

	@Override
	public String getPeerClassName() {
		return Oid.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Oid object) throws IOException {
		out.writeInt(object.getId());
	}

	@Override
	public Oid readObject(IObjectInputStream in) throws IOException {
		// Each read makes a new Oid, which equals any other Oid with the same id.
		return Oid.getOid(in.readInt());
	}

}
