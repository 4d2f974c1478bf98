/*
 * Declares reads of primitives and UTF strings. A caller reads values in the order and with the
 * types they were written, and each read throws IOException on failure.
 */
package com.solvozo.base.shared;

import java.io.IOException;

/**
 * Reads what an {@link IDataOutputStream} wrote.
 */
public interface IDataInputStream
{
    public abstract boolean readBoolean()
        throws IOException;

    public abstract byte readByte()
        throws IOException;

    public abstract char readChar()
        throws IOException;

    public abstract short readShort()
        throws IOException;

    public abstract int readInt()
        throws IOException;

    public abstract long readLong()
        throws IOException;

    public abstract float readFloat()
        throws IOException;

    public abstract double readDouble()
        throws IOException;

    /**
     * The counterpart of the writer's UTF string write.
     */
    public abstract String readUTF()
        throws IOException;

    public abstract void close()
        throws IOException;
}
