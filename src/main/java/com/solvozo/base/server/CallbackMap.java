/*
 * Stores callbacks under increasing numeric string keys and hands each out once, since getCallback
 * removes it.
 */
package com.solvozo.base.server;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CallbackMap<T extends ICallback> implements Serializable {

	private long nextId;
	private Map<String, T> callbacks = new HashMap<String, T>();

	public CallbackMap() {
		this.nextId = 0L;
	}

	private String nextKey() {
		return String.valueOf(nextId++);
	}

	public String putCallback(T callback) {
		String key = nextKey();
		callbacks.put(key, callback);
		return key;
	}

	public T getCallback(String key) {
		// Removes the entry, so a second lookup with the same key returns null.
		return callbacks.remove(key);
	}

}
