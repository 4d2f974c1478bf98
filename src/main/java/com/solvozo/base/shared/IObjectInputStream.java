/*
 * Extends the data input contract with reading whole objects, which may throw IOException.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IObjectInputStream
    extends IDataInputStream
{
    public abstract Object readObject()
        throws IOException;
}
