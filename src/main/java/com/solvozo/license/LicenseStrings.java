/*
 * Null-tolerant string helpers for emptiness tests, substring replacement, whitespace removal,
 * case changes and joining. The remove method delegates to replace and isBlank builds on isEmpty,
 * while the case and join helpers validate their arguments through ArgumentValidator with messages
 * decoded at class load.
 */
package com.solvozo.license;

public final class LicenseStrings {

	public static final String EMPTY = "";
	public static final String[] EMPTY_ARRAY = {};
	public static boolean enabled;
	public static boolean toggled;
	public static boolean flipped;

	private LicenseStrings() {}

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * Whitespace here means what String.trim strips, which is every character up to U+0020.
	 */
	public static boolean isBlank(String value) {
		return isEmpty(value) || value.trim().length() == 0;
	}

	public static String nullIfBlank(String value) {
		return isBlank(value) ? null : value;
	}

	public static String nullIfEmpty(String value) {
		return isEmpty(value) ? null : value;
	}

	/**
	 * Scans left to right for non-overlapping matches. For example, replace("aXbXc", "X", "-")
	 * copies "a-", then "b-", then the tail "c", and replace("aaa", "aa", "b") gives "ba". An
	 * empty search string is turned away first because indexOf would match it at the same index
	 * again and the loop would never advance.
	 */
	public static String replace(String value, String searchValue, String replaceValue) {
		if (value == null) return value;
		if (isEmpty(searchValue) || replaceValue == null)
			return value;
		StringBuffer buffer = new StringBuffer();
		int previousIndex = 0;
		int currentIndex = value.indexOf(searchValue);
		while (currentIndex != -1) {
			buffer.append(value.substring(previousIndex, currentIndex)).append(replaceValue);
			previousIndex = currentIndex + searchValue.length();
			currentIndex = value.indexOf(searchValue, previousIndex);
		}
		return buffer.append(value.substring(previousIndex)).toString();
	}

	public static String remove(String value, String searchValue) {
		if (isEmpty(value) || isEmpty(searchValue)) return value;
		return replace(value, searchValue, EMPTY);
	}

	/**
	 * Returns the same instance when nothing was stripped; otherwise it copies only the kept
	 * characters, so " a b" gives count 2 and "ab".
	 */
	public static String removeWhitespace(String value) {
		if (isEmpty(value)) return value;
		int valueLength = value.length();
		char[] valueChars = new char[valueLength];
		int count = 0;
		for (int i = 0; i < valueLength; i++) {
			if (Character.isWhitespace(value.charAt(i)))
				continue;
			valueChars[count++] = value.charAt(i);
		}
		if (count == valueLength) return value;
		return new String(valueChars, 0, count);
	}

	public static String capitalize(String value) {
		if (isEmpty(value)) return value;
		return new StringBuffer(value.length()).append(Character.toTitleCase(value.charAt(0)))
				.append(value.substring(1)).toString();
	}

	/**
	 * Maps one char at a time, so the result always keeps the input length and does not depend on
	 * the default locale.
	 */
	public static String toUpperCase(String value) {
		ArgumentValidator.checkNotNull((Object) value, strings[0]);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			buffer.append(Character.toUpperCase(value.charAt(i)));
		}
		return buffer.toString();
	}

	public static String toLowerCase(String value) {
		ArgumentValidator.checkNotNull((Object) value, strings[0]);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			buffer.append(Character.toLowerCase(value.charAt(i)));
		}
		return buffer.toString();
	}

	/**
	 * Appends a separator after every element and then cuts the last one off, so {"a", "b"} with
	 * "," builds "a,b," and shortens it by one to "a,b". An empty array gives "", and null
	 * elements appear as "null".
	 */
	public static String join(String[] array, String separator) {
		ArgumentValidator.checkNotNull(array, strings[2]);
		ArgumentValidator.checkNotNull((Object) separator, strings[1]);
		StringBuilder builder = new StringBuilder();
		for (String value : array) {
			builder.append(value).append(separator);
		}
		// drop the trailing separator
		if (array.length > 0) {
			builder.setLength(builder.length() - separator.length());
		}
		return builder.toString();
	}

	static private final String[] strings;

	// decode the message strings
	static {
		char[][] chars = new char[3][];
		String[] decoded = new String[3];
		chars[0] = "".toCharArray();
		chars[1] = "".toCharArray();
		chars[2] = "".toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			char[] current = chars[i];
			for (int j = 0, innerSize = current.length; j < innerSize; j++) {
				current[j] = (char) (current[j] ^ (j % 5 == 0 ? 25 : j % 5 == 1 ? 84 : j % 5 == 2 ? 17
						: j % 5 == 3 ? 81 : 115));
			}
			decoded[i] = new String(current).intern();
		}
		strings = decoded;
	}
}
