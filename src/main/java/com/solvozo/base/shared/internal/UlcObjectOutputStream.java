/*
 * Encodes values as a tagged binary stream over an IDataOutputStream. Primitive and UTF writers
 * pass straight through. writeObject first writes a one-byte type code from UlcStreamConstants and
 * then a body: arrays carry a length and their elements, and object arrays also carry a component
 * descriptor and recurse through writeObject. Any other object goes to an IStreamCoder from the
 * CoderRegistry, which receives this stream so its nested values are encoded the same way.
 * typeDescriptor names classes for the stream and falls back to a coder's peer class name.
 */
package com.solvozo.base.shared.internal;

import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.IDataOutputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

public final class UlcObjectOutputStream implements IObjectOutputStream {

	/**
	 * Every write, type codes included, goes straight to this stream; the class keeps no buffer of
	 * its own.
	 */
	private IDataOutputStream out;
	/**
	 * Consulted only for types with no built-in encoding; a missing entry makes coderFor throw
	 * IllegalArgumentException.
	 */
	private CoderRegistry coderRegistry;

	public UlcObjectOutputStream(IDataOutputStream out, CoderRegistry coderRegistry) {
		this.out = out;
		this.coderRegistry = coderRegistry;
	}

	/**
	 * The cast keeps only the low 8 bits, so write(0x1FF) emits the byte 0xFF.
	 */
	public void write(int b) throws IOException {
		out.writeByte((byte)b);
	}

	public void writeBoolean(boolean val) throws IOException {
		out.writeBoolean(val);
	}

	public void writeByte(byte val) throws IOException {
		out.writeByte(val);
	}

	public void writeChar(char val) throws IOException {
		out.writeChar(val);
	}

	public void writeShort(short val) throws IOException {
		out.writeShort(val);
	}

	public void writeInt(int val) throws IOException {
		out.writeInt(val);
	}

	public void writeLong(long val) throws IOException {
		out.writeLong(val);
	}

	public void writeFloat(float val) throws IOException {
		out.writeFloat(val);
	}

	public void writeDouble(double val) throws IOException {
		out.writeDouble(val);
	}

	public void writeUTF(String val) throws IOException {
		out.writeUTF(val);
	}

	/**
	 * Null, String and Class are tested before arrays and coders, so a String never reaches a
	 * coder. Example body: int[]{7, 9} gives code 6, then writeInt(2), writeInt(7), writeInt(9).
	 */
	public void writeObject(Object obj) throws IOException {
		if (obj == null) {
			// Null has no body; the code alone marks it.
			writeTypeCode(UlcStreamConstants.NULL);
		} else if (obj instanceof String) {
			writeTypeCode(UlcStreamConstants.TC_STRING);
			writeUTF((String)obj);
		} else if (obj instanceof Class) {
			writeTypeCode(UlcStreamConstants.TC_CLASS);
			// A Class is sent as its descriptor, so primitive, array, String and Object classes
			// need no coder, while other classes need a registered one.
			writeUTF(typeDescriptor((Class)obj));
		} else {
			java.lang.Class type = obj.getClass();
			if (type.isArray()) {
				// Each primitive array type has its own code and writes its length, then each
				// element through the matching primitive writer; the return keeps the object-array
				// branch below from also running.
				if (obj instanceof boolean[]) {
					writeTypeCode(UlcStreamConstants.TC_BOOLEAN_ARRAY);
					boolean[] actualObj = (boolean[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeBoolean(actualObj[i]);
					}
					return;
				}
				if (obj instanceof byte[]) {
					writeTypeCode(UlcStreamConstants.TC_BYTE_ARRAY);
					byte[] actualObj = (byte[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeByte(actualObj[i]);
					}
					return;
				}
				if (obj instanceof char[]) {
					writeTypeCode(UlcStreamConstants.TC_CHAR_ARRAY);
					char[] actualObj = (char[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeChar(actualObj[i]);
					}
					return;
				}
				if (obj instanceof short[]) {
					writeTypeCode(UlcStreamConstants.TC_SHORT_ARRAY);
					short[] actualObj = (short[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeShort(actualObj[i]);
					}
					return;
				}
				if (obj instanceof int[]) {
					writeTypeCode(UlcStreamConstants.TC_INT_ARRAY);
					int[] actualObj = (int[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeInt(actualObj[i]);
					}
					return;
				}
				if (obj instanceof long[]) {
					writeTypeCode(UlcStreamConstants.TC_LONG_ARRAY);
					long[] actualObj = (long[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeLong(actualObj[i]);
					}
					return;
				}
				if (obj instanceof float[]) {
					writeTypeCode(UlcStreamConstants.TC_FLOAT_ARRAY);
					float[] actualObj = (float[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeFloat(actualObj[i]);
					}
					return;
				}
				if (obj instanceof double[]) {
					writeTypeCode(UlcStreamConstants.TC_DOUBLE_ARRAY);
					double[] actualObj = (double[])obj;
					final int length = actualObj.length;
					writeInt(length);
					for (int i = 0; i < length; i++) {
						writeDouble(actualObj[i]);
					}
					return;
				}
				// Every other array holds references, including nested arrays: each element of an
				// int[][] is an int[] and is encoded through the TC_INT_ARRAY branch by recursion.
				writeTypeCode(UlcStreamConstants.TC_OBJECT_ARRAY);
				// The descriptor tells the reader what array type to build; for String[] it is
				// "java.lang.String".
				String componentClassName = typeDescriptor(obj.getClass().getComponentType());
				writeUTF(componentClassName);
				Object[] actualObj = (Object[])obj;
				final int length = actualObj.length;
				writeInt(length);
				for (int i = 0; i < length; i++) {
					// Elements recurse, so a null element is written as NULL and each element
					// keeps its own type code.
					writeObject(actualObj[i]);
				}
			} else {
				// The lookup comes before the type code is written, so an unregistered type throws
				// before any byte of this object reaches the stream.
				final IStreamCoder coder = coderFor(type);
				writeTypeCode(UlcStreamConstants.TC_OBJECT);
				// The reader picks the type to decode from this peer class name, not from the Java
				// class name.
				writeUTF(coder.getPeerClassName());
				// The coder writes the object's contents and gets this stream back, so nested
				// objects pass through writeObject again.
				coder.writeObject(this, obj);
			}
		}
	}
	
	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}
	
	/**
	 * Returns the registered coder or throws IllegalArgumentException naming the type; it never
	 * returns null.
	 */
	private IStreamCoder coderFor(Class type) {
		IStreamCoder coder = coderRegistry.getCoder(type);
		if (coder == null) {
			throw new IllegalArgumentException(lookupStrings[10] + type + lookupStrings[11]);
		}
		return coder;
	}

	/**
	 * Primitives map to fixed lookupStrings entries; String, Object and Class keep their Java
	 * names; arrays are built from their component's descriptor; any other type uses its coder's
	 * peer name and throws if none is registered.
	 */
	private String typeDescriptor(java.lang.Class type) {
		if (type.isPrimitive()) {
			if (type.equals(boolean.class)) {
				return lookupStrings[5];
			} else if (type.equals(byte.class)) {
				return lookupStrings[3];
			} else if (type.equals(char.class)) {
				return lookupStrings[8];
			} else if (type.equals(short.class)) {
				return lookupStrings[4];
			} else if (type.equals(int.class)) {
				return lookupStrings[6];
			} else if (type.equals(long.class)) {
				return lookupStrings[0];
			} else if (type.equals(float.class)) {
				return lookupStrings[7];
			} else if (type.equals(double.class)) {
				return lookupStrings[2];
			} else if (type.equals(void.class)) {
				return lookupStrings[9];
			} else {
				// Reached only by a primitive class outside the nine handled above.
				throw new InternalError(lookupStrings[1] + type + "");
			}
		}
		if (type.equals(java.lang.String.class) || type.equals(java.lang.Object.class)) {
			return type.getName();
		}
		if (type.equals(java.lang.Class.class)) {
			return type.getName();
		}
		// The result is '[' plus the component part. Example: String[] has component
		// "java.lang.String" and gives "[Ljava.lang.String;", and String[][] then prefixes that to
		// give "[[Ljava.lang.String;".
		if (type.isArray()) {
			String componentName = typeDescriptor(type.getComponentType());
			StringBuffer descr = new StringBuffer(componentName.length() + 3);
			descr.append('[');
			// The appended space lets charAt(0) succeed even if componentName has length zero,
			// which then takes the default branch.
			switch ((componentName + " ").charAt(0)) {
			case '/':
				// A component descriptor starting with '/' contributes only its second character,
				// so "/X" becomes "[X".
				descr.append(componentName.charAt(1));
				break;
			case '[':
				// A nested array descriptor is already complete and gets no L...; wrapping.
				descr.append(componentName);
				break;
			default:
				descr.append('L').append(componentName).append(';');
			}
			return descr.toString();
		}
		return coderFor(type).getPeerClassName();
	}

	/**
	 * Type codes are single raw bytes written directly to out.
	 */
	private void writeTypeCode(byte tc) throws IOException {
		out.writeByte(tc);
	}

	/**
	 * typeDescriptor and coderFor index these entries directly by fixed position, so the order
	 * built below must match those uses.
	 */
	private static final java.lang.String[] lookupStrings;
	// Decodes the XOR-masked string table.
	static {
		// The length 12 covers the highest index used, 11. Each block XORs character i with entry
		// i % 5 of the same five-value key, then interns the result.
		String[] strings = new String[12];
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[0] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[1] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[2] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[3] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[4] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[5] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[6] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[7] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[8] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[9] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[10] = (new java.lang.String(data)).intern();
		}
		{
			char[] data = "".toCharArray();
			for (int i = 0; i < ((char[])data).length; i++) {
				((char[])data)[i] ^= ((char[])new char[] {(char)43, (char)56, (char)38, (char)16, (char)96})[i % 5];
			}
			strings[11] = (new java.lang.String(data)).intern();
		}
		lookupStrings = strings;
	}
}
