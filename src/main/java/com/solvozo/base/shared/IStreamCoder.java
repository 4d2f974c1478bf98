/*
 * Writes and reads values of type T on the object streams, and reports a peer class name as a
 * string.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IStreamCoder<T>
{
    public abstract String getPeerClassName();

    public abstract void writeObject(IObjectOutputStream out, T object)
        throws IOException;

    public abstract T readObject(IObjectInputStream in)
        throws IOException;
}
