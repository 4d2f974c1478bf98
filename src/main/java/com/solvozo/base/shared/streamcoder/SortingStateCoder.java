/*
 * Serializes a SortingState as its column int followed by its sort order, which goes through the
 * stream's generic writeObject rather than being encoded here.
 */
package com.solvozo.base.shared.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.solvozo.base.shared.SortOrder;
import com.solvozo.base.shared.SortingState;

import java.io.IOException;

public class SortingStateCoder implements IStreamCoder<SortingState> {

    @Override
    public String getPeerClassName() {
        return SortingState.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream stream, SortingState object) throws IOException {
        stream.writeInt(object.getColumn());
        stream.writeObject(object.getSortOrder());
    }

    @Override
    public SortingState readObject(IObjectInputStream stream) throws IOException {
        // Reads must follow the write order exactly, the column int first and then the sort-order
        // object; swapping the two calls would misread the stream.
        SortingState object = new SortingState(stream.readInt());
        object.setSortOrder((SortOrder) stream.readObject());
        return object;
    }

}
