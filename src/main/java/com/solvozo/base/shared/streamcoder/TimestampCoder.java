package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.sql.Timestamp;

public class TimestampCoder implements IStreamCoder<java.sql.Timestamp> {

    @Override
    public String getPeerClassName() {
        return java.sql.Timestamp.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream stream, java.sql.Timestamp object) throws IOException {
        stream.writeLong(object.getTime());
    }

    @Override
    public java.sql.Timestamp readObject(IObjectInputStream stream) throws IOException {
        return new java.sql.Timestamp(stream.readLong());
    }

}
