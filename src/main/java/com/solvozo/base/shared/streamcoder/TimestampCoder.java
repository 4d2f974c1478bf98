/*
 * Encodes a Timestamp as its millisecond time followed by its nanosecond field, so precision below
 * one millisecond survives the round trip.
 */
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
        stream.writeInt(object.getNanos());
    }

    @Override
    public java.sql.Timestamp readObject(IObjectInputStream stream) throws IOException {
        java.sql.Timestamp timestamp = new java.sql.Timestamp(stream.readLong());
        // This must come after construction, because the long constructor derives nanos from the
        // milliseconds: 1500 ms sets 500000000, which the stored value, such as 500000123, then
        // replaces.
        timestamp.setNanos(stream.readInt());
        return timestamp;
    }

}
