/*
 * Converts a SortOrder to and from a stream by its name: writeObject stores the name as one UTF
 * string and readObject rebuilds the value with SortOrder.valueOf, so any name written must be one
 * that valueOf accepts.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.base.shared.SortOrder;

import java.io.IOException;

public class SortOrderCoder implements IStreamCoder<SortOrder> {

    @Override
    public String getPeerClassName() {
        return SortOrder.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream stream, SortOrder object) throws IOException {
        stream.writeUTF(object.getName());
    }

    @Override
    public SortOrder readObject(IObjectInputStream stream) throws IOException {
        return SortOrder.valueOf(stream.readUTF());
    }

}
