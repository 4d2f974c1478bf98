/*
 * Encodes grid-bag layout constraints as eight primitive fields followed by the insets object, and
 * rebuilds them in the same order. The order of writes in writeObject and of reads in readObject
 * is the wire format. The reader takes values by position, so any field swapped, added or removed
 * on one side must be matched on the other, or every later value lands in the wrong setter.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.GridBagConstraints;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import java.io.IOException;

/**
 * Writes the constraints a component is added to a grid-bag pane with: cell, span, weights, anchor, fill and insets.
 */
public class GridBagConstraintsCoder implements IStreamCoder<GridBagConstraints> {

    @Override
    public String getPeerClassName() {
        return GridBagConstraints.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, GridBagConstraints value) throws IOException {
        // Ints and doubles go out as fixed primitives. The insets go last through writeObject, so
        // the stream codes them with whatever coder it finds for their type.
        _oos.writeInt(value.getGridX());
        _oos.writeInt(value.getGridY());
        _oos.writeInt(value.getGridWidth());
        _oos.writeInt(value.getGridHeight());
        _oos.writeDouble(value.getWeightX());
        _oos.writeDouble(value.getWeightY());
        _oos.writeInt(value.getAnchor());
        _oos.writeInt(value.getFill());
        _oos.writeObject(value.getInsets());
    }

    @Override
    public GridBagConstraints readObject(IObjectInputStream _ois) throws IOException {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.setGridX(_ois.readInt());
        constraints.setGridY(_ois.readInt());
        constraints.setGridWidth(_ois.readInt());
        constraints.setGridHeight(_ois.readInt());
        constraints.setWeightX(_ois.readDouble());
        constraints.setWeightY(_ois.readDouble());
        constraints.setAnchor(_ois.readInt());
        constraints.setFill(_ois.readInt());
        // The cast expects the stream to yield an Insets here, as the counterpart of the final
        // writeObject call.
        constraints.setInsets((Insets) _ois.readObject());
        return constraints;
    }
}
