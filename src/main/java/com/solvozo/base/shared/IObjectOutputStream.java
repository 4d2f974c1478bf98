/*
 * Extends the data output contract with writing whole objects, which may throw IOException.
 */
package com.solvozo.base.shared;

import java.io.IOException;

public interface IObjectOutputStream
    extends IDataOutputStream
{
    public abstract void writeObject(Object object)
        throws IOException;
}
