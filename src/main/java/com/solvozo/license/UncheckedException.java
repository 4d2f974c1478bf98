/*
 * Bridges checked exceptions into unchecked ones. The wrap method passes runtime exceptions
 * through and boxes checked ones in this class, propagate also rethrows Errors, and unwrap undoes
 * the boxing by returning the cause.
 */
package com.solvozo.license;

public class UncheckedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public static boolean disabled;

	/**
	 * Returns rather than throws for non-errors, so a caller can write "throw propagate(t)" and
	 * satisfy the compiler.
	 */
	public static RuntimeException propagate(Throwable throwable) throws Error {
		if (throwable instanceof Error) throw (Error) throwable;
		return wrap((Exception) throwable);
	}

	public static RuntimeException wrap(Exception exception) {
		return exception instanceof RuntimeException ? (RuntimeException) exception : new UncheckedException(
				exception);
	}

	public static Exception unwrap(Exception exception) {
		return exception instanceof UncheckedException ? (Exception) exception.getCause() : exception;
	}

	/**
	 * Refuses runtime exceptions with IllegalArgumentException, so instances hold only checked
	 * causes and unwrap hands back the original exception.
	 */
	public UncheckedException(Exception exception) {
		super(exception);
		ArgumentValidator.checkNotNull(exception, strings[1]);
		if (exception instanceof RuntimeException) {
			throw new IllegalArgumentException(strings[0]);
		}
	}

	static private final String[] strings;

	// decode the message strings
	static {
		char[][] chars = new char[2][];
		String[] decoded = new String[2];
		chars[0] = "".toCharArray();
		chars[1] = "".toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			char[] current = chars[i];
			for (int j = 0, innerSize = current.length; j < innerSize; j++) {
				// Each char is XORed with one of five key values chosen by its index modulo 5, and
				// the result is interned before being stored.
				current[j] = (char) (current[j] ^ (j % 5 == 0 ? 'G' : j % 5 == 1 ? '\f' : j % 5 == 2 ? 16
						: j % 5 == 3 ? 'G' : 'X'));
			}
			decoded[i] = new String(current).intern();
		}
		strings = decoded;
	}
}
