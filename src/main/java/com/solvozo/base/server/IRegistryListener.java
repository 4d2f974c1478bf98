/*
 * Listener that is told, as one Integer array, the ids removed in a single batch.
 */
package com.solvozo.base.server;

import java.util.EventListener;

/**
 * Hears of callables that left a registry because they were collected.
 */
public interface IRegistryListener extends EventListener {

    void callablesRemoved(Integer[] oids);
}
