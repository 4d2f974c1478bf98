/*
 * Writes a list as its size followed by each element through the stream, and reads it back into an
 * ArrayList.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Coder for {@link List}s, the list form of an Anything among them: the size, then each element.
 */
public class ListCoder implements IStreamCoder<List> {

	@Override
	public String getPeerClassName() {
		return List.class.getName();
	}

	@Override
	public void writeObject(IObjectOutputStream out, List object) throws IOException {
		out.writeInt(object.size());
		for (Object element : object) {
			// Each element goes back through writeObject, so nested lists or Anything values use
			// their own coders.
			out.writeObject(element);
		}
	}

	@Override
	public List readObject(IObjectInputStream in) throws IOException {
		int size = in.readInt();
		// Any list written, a LinkedList for instance, comes back as an ArrayList presized to the
		// count.
		List list = new ArrayList(size);
		for (int i = 0; i < size; i++) {
			list.add(in.readObject());
		}
		return list;
	}

}
