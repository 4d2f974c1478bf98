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
    public void writeObject(IObjectOutputStream _oos, GridBagConstraints v) throws IOException {
        _oos.writeInt(v.getGridX());
        _oos.writeInt(v.getGridY());
        _oos.writeInt(v.getGridWidth());
        _oos.writeInt(v.getGridHeight());
        _oos.writeDouble(v.getWeightX());
        _oos.writeDouble(v.getWeightY());
        _oos.writeInt(v.getAnchor());
        _oos.writeInt(v.getFill());
        _oos.writeObject(v.getInsets());
    }

    @Override
    public GridBagConstraints readObject(IObjectInputStream _ois) throws IOException {
        GridBagConstraints v = new GridBagConstraints();
        v.setGridX(_ois.readInt());
        v.setGridY(_ois.readInt());
        v.setGridWidth(_ois.readInt());
        v.setGridHeight(_ois.readInt());
        v.setWeightX(_ois.readDouble());
        v.setWeightY(_ois.readDouble());
        v.setAnchor(_ois.readInt());
        v.setFill(_ois.readInt());
        v.setInsets((Insets) _ois.readObject());
        return v;
    }
}
