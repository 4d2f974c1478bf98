/*
 * Exposes an integer id and a deprecated entry point taking a request string with Anything
 * arguments.
 */
package com.solvozo.base.shared;

import com.solvozo.base.shared.internal.Anything;

public interface ICallable
{
    public abstract int getId();

    @Deprecated
    public abstract void handleRequest(String request, Anything arguments);
}
