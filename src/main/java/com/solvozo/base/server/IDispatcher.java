package com.solvozo.base.server;

/**
 * Marks the objects whose public methods the client may call by name.
 */
public interface IDispatcher {
}
