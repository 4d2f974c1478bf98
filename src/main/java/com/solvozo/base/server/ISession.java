package com.solvozo.base.server;

/**
 * A session that runs one application for one client.
 */
public interface ISession {
}
