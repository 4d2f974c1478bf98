/*
 * Static argument checks that throw IllegalArgumentException built from texts in messages, which
 * are filled once at class load through xorToString.
 */
package com.solvozo.license;

public final class ArgumentValidator {

	/**
	 * Slot use: 0 for negative values, 1 as the String.format template of checkNotBlank, 2 in both
	 * ordering checks, 3 in checkRange, 4 in checkBounds, 5 for null values.
	 */
	private static final String[] messages;

	static {
		final String[] tmpExceptionTexts = new String[6];
		tmpExceptionTexts[0] = xorToString("".toCharArray());
		tmpExceptionTexts[1] = xorToString("".toCharArray());
		tmpExceptionTexts[2] = xorToString("".toCharArray());
		tmpExceptionTexts[3] = xorToString("".toCharArray());
		tmpExceptionTexts[4] = xorToString("".toCharArray());
		tmpExceptionTexts[5] = xorToString("".toCharArray());
		messages = tmpExceptionTexts;
	}

	private ArgumentValidator() {
	}

	/**
	 * Passes when both values are non-negative and index is at most size: index 5 with size 5
	 * passes, while index 6 with size 5 fails.
	 */
	public static void checkBounds(final int index, final int size) {
		if (index < 0 || size < 0) {
			throw new IllegalArgumentException(messages[4]);
		}
		if (size - index < 0) {
			throw new IllegalArgumentException(size + messages[2] + index + "");
		}
	}

	/**
	 * Requires minStartIndex <= size <= maxEndIndex: size 10 with bounds 0 and 12 passes, while
	 * size 13 fails the second test.
	 */
	public static void checkRange(final int size, final int minStartIndex, final int maxEndIndex) {
		if (maxEndIndex - minStartIndex < 0) {
			throw new IllegalArgumentException(maxEndIndex + messages[2] + minStartIndex + "");
		}
		if (minStartIndex > size || maxEndIndex < size) {
			throw new IllegalArgumentException(size + messages[3] + minStartIndex + "" + maxEndIndex + "");
		}
	}

	public static void checkNotNull(final Object value, final String name) {
		if (value == null) {
			throw new IllegalArgumentException(LicenseStrings.capitalize(name) + messages[5]);
		}
	}

	public static void checkNonNegative(final int value) {
		if (value < 0) {
			throw new IllegalArgumentException(value + messages[0]);
		}
	}

	public static void checkNonNegative(final long l) {
		if (l < 0) {
			throw new IllegalArgumentException(l + messages[0]);
		}
	}

	/**
	 * A null value fails through checkNotNull; whitespace-only text such as "  " trims to length
	 * zero and fails here.
	 */
	public static final void checkNotBlank(final String name, final String messageName) {
		checkNotNull(name, messageName);
		if (name.trim().length() == 0) {
			throw new IllegalArgumentException(String.format(messages[1], messageName));
		}
	}

	/**
	 * XORs each char in place with a key picked by its position modulo 5, which alters the
	 * caller's array, then returns the interned string.
	 */
	private static String xorToString(final char[] store) {
		for (int i = 0, l = store.length; i < l; i++) {
			int mod;
			switch (i % 5) {
				case 0:
					mod = 86;
					break;
				case 1:
					mod = 13;
					break;
				case 2:
					mod = 93;
					break;
				case 3:
					mod = 100;
					break;
				default:
					mod = 102;
					break;
			}
			final char mod2 = (char) mod;
			store[i] ^= mod2;
		}
		return new String(store).intern();
	}

}
