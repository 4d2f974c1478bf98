package com.solvozo.base.server;

import java.util.WeakHashMap;

/**
 * A map with weak keys, kept by the session for the objects of its round trips.
 */
public class RoundTripWeakHashMap<K, V> extends WeakHashMap<K, V> {
}
