/*
 * Serialisable server object whose deprecated getRef returns its reference as an Anything.
 */
package com.solvozo.base.server;

import com.solvozo.base.shared.internal.Anything;

import java.io.Serializable;

/**
 * A server object that stands for an object on the client; it is sent as its reference.
 */
public interface IProxy extends Serializable {

    @Deprecated
    Anything getRef();
}
