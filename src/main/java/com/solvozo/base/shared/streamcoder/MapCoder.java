/*
 * Writes a map as its entry count followed by alternating keys and values through the stream, and
 * reads it back into a LinkedHashMap.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Coder for {@link Map}s, the map form of an Anything and properties among them: the size, then each key and value.
 */
public class MapCoder implements IStreamCoder<Map> {

	@Override
	public String getPeerClassName() {
		return Map.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, Map object) throws IOException {
		out.writeInt(object.size());
		for (Object entry : object.entrySet()) {
			out.writeObject(((Map.Entry) entry).getKey());
			out.writeObject(((Map.Entry) entry).getValue());
		}
	}

	@Override
	public Map readObject(IObjectInputStream in) throws IOException {
		// A LinkedHashMap keeps entries in the order they were read, so an ordered source such as
		// the map form of Anything round-trips its order.
		Map map = new LinkedHashMap();
		for (int i = in.readInt(); i > 0; i--) {
			// The key is read before the value because arguments evaluate left to right; a
			// repeated key keeps the later value.
			map.put(in.readObject(), in.readObject());
		}
		return map;
	}

}
