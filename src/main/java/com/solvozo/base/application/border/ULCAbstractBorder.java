package com.solvozo.base.application.border;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;

/**
 * This is the abstract base class to derive suitable border implementations
 * from
 */
public abstract class ULCAbstractBorder extends ULCProxy {

	/**
	 * When set, the borders skip their null checks.
	 */
	public static boolean skipNullChecks;

	/**
	 * The typename of the corresponding ULC_ class.
	 */
	private static final String typeName = deString("");

	/**
	 * XOR-decodes the given string.
	 */
	private static String deString(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 55;
				break;
			case 1:
				key = 68;
				break;
			case 2:
				key = 123;
				break;
			case 3:
				key = 31;
				break;
			default:
				key = 69;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Convenience for the subclasses
	 * 
	 * @return the type name
	 */
	@Override
	protected String typeString() {
		return typeName;
	}

	/**
	 * The dispatcher for borders.
	 */
	public class ULCAbstractBorderDispatcher extends ULCProxy.ULCProxyDispatcher {

		protected ULCAbstractBorderDispatcher() {
			super();
		}

	}

	/**
	 * Creates the dispatcher for this border.
	 */
	@Override
	protected IDispatcher createDispatcher() {
		return new ULCAbstractBorderDispatcher();
	}

}
