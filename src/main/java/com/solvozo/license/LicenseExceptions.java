/*
 * Turns throwables into text and rethrows the cause of a reflective call without checked-exception
 * declarations. Each public method first passes its argument to ArgumentValidator.checkNotNull
 * with a message from the strings array, which the static initializer fills when the class loads,
 * before any method can run.
 */
package com.solvozo.license;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;

public final class LicenseExceptions {

	private LicenseExceptions() {}

	/**
	 * Falls back to the simple class name when the message is null, empty or only whitespace, e.g.
	 * an IOException built without a message yields "IOException".
	 */
	public static String messageOf(Throwable throwable) {
		ArgumentValidator.checkNotNull(throwable, strings[1]);
		String message = throwable.getMessage();
		return LicenseStrings.isBlank(message) ? throwable.getClass().getSimpleName() : message;
	}

	public static String stackTraceToString(Throwable throwable) {
		ArgumentValidator.checkNotNull(throwable, strings[1]);
		assert throwable != null : strings[0];
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		throwable.printStackTrace(printWriter);
		printWriter.flush();
		return stringWriter.toString();
	}

	/**
	 * Never returns normally: a checked target is wrapped by UncheckedException.wrap, runtime
	 * exceptions and errors are thrown as they are, and any other target ends in an
	 * AssertionError.
	 */
	public static void rethrowTarget(String methodName, InvocationTargetException exception) {
		ArgumentValidator.checkNotNull(exception, strings[3]);
		Throwable target = exception.getTargetException();
		if (target instanceof Exception) {
			throw UncheckedException.wrap((Exception) target);
		} else if (target instanceof Error) {
			throw (Error) target;
		} else {
			throw new AssertionError(strings[2]);
		}
	}

	static private final String[] strings;

	// decode the message strings
	static {
		char[][] chars = new char[4][];
		String[] decoded = new String[4];
		chars[0] = "".toCharArray();
		chars[1] = "".toCharArray();
		chars[2] = "".toCharArray();
		chars[3] = "".toCharArray();
		for (int i = 0, size = chars.length; i < size; i++) {
			char[] current = chars[i];
			for (int j = 0, innerSize = current.length; j < innerSize; j++) {
				current[j] = (char) (current[j] ^ (j % 5 == 0 ? 'F' : j % 5 == 1 ? 'r' : j % 5 == 2 ? '8'
						: j % 5 == 3 ? 'k' : '('));
			}
			decoded[i] = new String(current).intern();
		}
		strings = decoded;
	}
}
