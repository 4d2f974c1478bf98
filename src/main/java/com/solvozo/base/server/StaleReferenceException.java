/*
 * An unchecked exception that carries only a message, so methods that throw it need no throws
 * clause.
 */
package com.solvozo.base.server;

/**
 * Thrown when an object id names an object that no longer exists.
 */
public class StaleReferenceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public StaleReferenceException(String message) {
        super(message);
    }
}
