/*
 * Holds an immutable name and tag as one value whose equality and hash both combine the two
 * strings. The hash is cached in a mutable field on first use, and both hashCode and equals branch
 * on the shared ULCProxy.mode flag.
 */
package com.solvozo.base.application;

import java.io.Serializable;

class StringPair implements Serializable {

	private final String name;

	private final String tag;

	/**
	 * Zero means not yet computed, so a pair whose real hash is zero is recomputed on each call.
	 */
	private int hash;

	private static final String[] strings = deStrings(
			"",
			"");

	/**
	 * XOR-decodes the given strings.
	 */
	private static String[] deStrings(String... texts) {
		String[] result = new String[texts.length];
		for (int n = 0; n < texts.length; n++) {
			char[] chars = texts[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				// The key cycles through five fixed values by index modulo 5.
				switch (i % 5) {
				case 0:
					key = 120;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 79;
					break;
				case 3:
					key = 25;
					break;
				default:
					key = 31;
					break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			result[n] = new String(chars).intern();
		}
		return result;
	}

	/**
	 * Creates a pair.
	 * 
	 * @param myname
	 *            the name of string pair
	 * @param mytag
	 *            the tag of string pair
	 */
	StringPair(String myname, String mytag) {
		if (ULCProxy.mode == 0) {
			// Assertions run only when enabled in the JVM; the name check is skipped unless mode
			// is 0.
			assert myname != null : strings[1];
		}
		assert mytag != null : strings[0];
		this.name = myname;
		this.tag = mytag;
	}

	private int computeHash() {
		int result;

		result = 17;
		// Starts at 17, then 31*17 + name hash = 527 + name hash, and this is multiplied by 31
		// before adding the tag hash.
		result = 31 * result + name.hashCode();
		result = 31 * result + tag.hashCode();
		return result;
	}

	@Override
	public int hashCode() {
		int result = hash;
		if (ULCProxy.mode == 0) {
			// the hash is computed lazily and cached
			if (result == 0) {
				hash = computeHash();
			}
			result = hash;
		}
		return result;
	}

	@Override
	public boolean equals(Object y) {
		int flag = ULCProxy.mode;
		if (flag == 0) {
			if (y == this) {
				return true;
			}
			if (!(y instanceof StringPair)) {
				return false;
			}
		}
		StringPair that = (StringPair) y;
		boolean result;
		result = that.name.equals(this.name);
		if (flag == 0) {
			// The tag is compared only when the names match.
			if (result) {
				result = that.tag.equals(this.tag);
				if (result) {
					return true;
				}
			}
			return false;
		}
		return result;
	}
}
