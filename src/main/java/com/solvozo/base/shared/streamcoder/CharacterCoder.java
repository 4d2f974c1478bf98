/*
 * Writes a Character through the stream's primitive char call and boxes the char from readChar
 * back into a Character.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Coder for terminal object {@link Character}.
 */
public class CharacterCoder implements IStreamCoder<Character> {

	@Override
	public String getPeerClassName() {
		return Character.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Character object) throws IOException {
		out.writeChar(object);
	}

	@Override
	public Character readObject(IObjectInputStream in) throws IOException {
		return Character.valueOf(in.readChar());
	}

}
