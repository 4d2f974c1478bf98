/*
 * Single-byte type codes that UlcObjectOutputStream writes at the start of each writeObject value,
 * so a reader can tell how to decode the body that follows.
 */
package com.solvozo.base.shared.internal;

public final class UlcStreamConstants {
	
	public static final byte NULL = 0;
	public static final byte TC_CLASS = 1;
	
	public static final byte TC_BOOLEAN_ARRAY = 2;
	public static final byte TC_BYTE_ARRAY = 3;
	public static final byte TC_CHAR_ARRAY = 4;
	public static final byte TC_SHORT_ARRAY = 5;
	public static final byte TC_INT_ARRAY = 6;
	public static final byte TC_LONG_ARRAY = 7;
	public static final byte TC_FLOAT_ARRAY = 8;
	public static final byte TC_DOUBLE_ARRAY = 9;
	/**
	 * The values skip 10 and 11; each code must stay distinct for types to be told apart.
	 */
	public static final byte TC_OBJECT_ARRAY = 12;
	public static final byte TC_OBJECT = 13;

	public static final byte TC_STRING = 14;
	
	private UlcStreamConstants() {}
	
}
