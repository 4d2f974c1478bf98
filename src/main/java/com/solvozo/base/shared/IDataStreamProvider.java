/*
 * Factory that wraps raw streams as IDataOutputStream or IDataInputStream, where either call may
 * throw IOException.
 */
package com.solvozo.base.shared;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IDataStreamProvider
{
    public abstract IDataOutputStream getDataOutputStream(OutputStream out)
        throws IOException;

    public abstract IDataInputStream getDataInputStream(InputStream in)
        throws IOException;
}
