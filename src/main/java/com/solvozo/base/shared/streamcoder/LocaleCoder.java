/*
 * Encodes a Locale as three strings and reads them back in the same order to build a new Locale.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.util.Locale;

/**
 * Coder for terminal object {@link Locale}.
 */
public class LocaleCoder implements IStreamCoder<Locale> {

	@Override
	public String getPeerClassName() {
		return Locale.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Locale object) throws IOException {
		out.writeObject(object.getLanguage());
		out.writeObject(object.getCountry());
		// Script and extensions are not written, so they are lost on read.
		out.writeObject(object.getVariant());
	}

	@Override
	public Locale readObject(IObjectInputStream in) throws IOException {
		// Arguments evaluate left to right, so reads follow write order; en_US gives "en", "US",
		// "".
		return new Locale((String) in.readObject(), (String) in.readObject(), (String) in.readObject());
	}

}
