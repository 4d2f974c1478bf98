/*
 * Common base for server proxies that act as animation timing targets: it supplies the type string
 * sent to the client and a dispatcher class that subclasses extend. The public static skipChecks
 * flag is shared by every subclass and by ULCAnimationTrigger, and it relaxes their
 * stale-reference and equality checks.
 */
package com.solvozo.base.server.animation;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;

public abstract class ULCAbstractAnimationTimingTarget extends ULCProxy {
	public static boolean skipChecks;
	private static final String typeName;

	// decodes the type name
	static {
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 13;
				break;
			case 1:
				key = 11;
				break;
			case 2:
				key = 54;
				break;
			case 3:
				key = 37;
				break;
			default:
				key = 60;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		typeName = new String(chars).intern();
	}

	@Override
	protected String typeString() {
		return typeName;
	}

	protected class ULCAbstractAnimationTimingTargetDispatcher extends ULCProxyDispatcher {

	}

	@Override
	protected IDispatcher createDispatcher() {
		return new ULCAbstractAnimationTimingTargetDispatcher();
	}

}
