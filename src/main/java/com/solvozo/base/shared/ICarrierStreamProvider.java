/*
 * Wraps a given raw output or input stream in a carrier stream; either wrapping step may throw
 * IOException.
 */
package com.solvozo.base.shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ICarrierStreamProvider
{
    public abstract OutputStream getCarrierOutputStream(OutputStream out)
        throws IOException;

    public abstract InputStream getCarrierInputStream(InputStream in)
        throws IOException;
}
