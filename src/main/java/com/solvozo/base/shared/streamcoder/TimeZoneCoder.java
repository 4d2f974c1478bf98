/*
 * Stores a TimeZone only as its ID, written through the stream's generic writeObject, and rebuilds
 * it with TimeZone.getTimeZone; the rules of a custom zone are not kept, and an ID the reading
 * side does not know yields GMT.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;
import java.util.TimeZone;

public class TimeZoneCoder implements IStreamCoder<java.util.TimeZone> {

    @Override
    public String getPeerClassName() {
        return java.util.TimeZone.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream stream, java.util.TimeZone object) throws IOException {
        stream.writeObject(object.getID());
    }

    @Override
    public java.util.TimeZone readObject(IObjectInputStream stream) throws IOException {
        return java.util.TimeZone.getTimeZone((String) stream.readObject());
    }

}
