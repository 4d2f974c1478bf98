/*
 * Encodes a java.sql.Date as the single long from getTime, milliseconds since the epoch, and
 * rebuilds it with the long constructor, so the round trip keeps exactly that millisecond value
 * and nothing more.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.sql.Date;

public class SqlDateCoder implements IStreamCoder<java.sql.Date> {

    @Override
    public String getPeerClassName() {
        return java.sql.Date.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream stream, java.sql.Date object) throws IOException {
        stream.writeLong(object.getTime());
    }

    @Override
    public java.sql.Date readObject(IObjectInputStream stream) throws IOException {
        return new java.sql.Date(stream.readLong());
    }

}
