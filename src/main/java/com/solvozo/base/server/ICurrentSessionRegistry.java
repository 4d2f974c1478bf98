/*
 * Gets and sets the session bound to the running thread.
 */
package com.solvozo.base.server;

/**
 * Knows the session of the current thread.
 */
public interface ICurrentSessionRegistry {

    ULCSession getCurrentSession();

    void setCurrentSession(ULCSession session);
}
