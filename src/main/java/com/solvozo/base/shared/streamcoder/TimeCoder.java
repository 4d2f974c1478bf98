/*
 * Encodes a java.sql.Time as the long millisecond value from getTime and restores it through the
 * long constructor, so the stream holds one long per value and nothing else.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.sql.Time;

public class TimeCoder implements IStreamCoder<java.sql.Time> {

    @Override
    public String getPeerClassName() {
        return java.sql.Time.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream stream, java.sql.Time object) throws IOException {
        stream.writeLong(object.getTime());
    }

    @Override
    public java.sql.Time readObject(IObjectInputStream stream) throws IOException {
        return new java.sql.Time(stream.readLong());
    }

}
