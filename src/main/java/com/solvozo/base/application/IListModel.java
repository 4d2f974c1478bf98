/*
 * Elements are read by index from 0 to getSize() - 1, and registered IListDataListeners hear of
 * each change. DefaultComboBoxModel reports each change as an interval of indices.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IHasChangedSource;
import com.solvozo.base.application.event.IListDataListener;

import java.io.Serializable;

/**
 * The data of a list: its length, its elements by index, and listeners told of each change.
 */
public interface IListModel extends IHasChangedSource, Serializable {

    int getSize();

    Object getElementAt(int index);

    void addListDataListener(IListDataListener listener);

    void removeListDataListener(IListDataListener listener);
}
