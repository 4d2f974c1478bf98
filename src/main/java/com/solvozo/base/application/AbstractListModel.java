package com.solvozo.base.application;

import com.solvozo.base.application.event.IListDataListener;
import com.solvozo.base.application.event.ListDataEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This abstract class provides default implementations for most of the
 * methods in the <code>IListModel</code> interface.  It takes care of
 * the list data listeners and provides some fire methods.
 * The methods <code>getSize</code> 
 * and <code>getElementAt</code> from the <code>IListModel</code> interface 
 * are not implemented.
 * To create a concrete list data model extend this class and 
 * implement <code>getSize</code> and <code>getElementAt</code>.  
 */ 
public abstract class AbstractListModel implements IListModel
{
    private List listenerList;

    /**
     * Creates a list model.
     */     
    protected AbstractListModel() {
        listenerList = new ArrayList(1);
    }

    /**
     * Adds a listener to the list that is notified each time a change 
     * to the data model occurs.
     */
    public void addListDataListener(IListDataListener l) { 
        listenerList.add(l); 
    }

    /**
     * Removes a listener from the list that is notified each time a change to the data model occurs.
     */
    public void removeListDataListener(IListDataListener l) { 
        listenerList.remove(l);
    }

    /**
     * Returns all the specified list data listeners.
     */
    public IListDataListener[] getListDataListeners() { 
        return (IListDataListener[])listenerList.toArray(new IListDataListener[listenerList.size()]);
    }

    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     * 
     * @param source  the source of the <code>ListDataEvent</code>
     * @param index0  the first index that actually changed
     * @param index1  the last index that actually changed
     */
    public void fireContentsChanged(Object source, int index0, int index1) {
    	// event type 0: contents changed
    	ListDataEvent e = new ListDataEvent(source, ListDataEvent.CONTENTS_CHANGED, index0, index1);
    	IListDataListener[] listeners = (IListDataListener[])listenerList.toArray(new IListDataListener[listenerList.size()]);
    	for (int i = 0; i < listeners.length; i++) {
    	    listeners[i].contentsChanged(e);
    	}
    }

    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     * 
     * @param source  the source of the <code>ListDataEvent</code>
     * @param index0  the first index that actually changed
     * @param index1  the last index that actually changed
     */
    public void fireIntervalAdded(Object source, int index0, int index1) {
    	// event type 1: interval added
    	ListDataEvent e = new ListDataEvent(source, ListDataEvent.INTERVAL_ADDED, index0, index1);
    	IListDataListener[] listeners = (IListDataListener[])listenerList.toArray(new IListDataListener[listenerList.size()]);
    	for (int i = 0; i < listeners.length; i++) {
    	    listeners[i].intervalAdded(e);
    	}
    }

    /**
     * Notifies all listeners that have registered interest for
     * notification on this event type.
     *
     * @param source  the source of the <code>ListDataEvent</code>
     * @param index0  the first index that actually changed
     * @param index1  the last index that actually changed
     */
    public void fireIntervalRemoved(Object source, int index0, int index1) {
    	// event type 2: interval removed
    	ListDataEvent e = new ListDataEvent(source, ListDataEvent.INTERVAL_REMOVED, index0, index1);
    	IListDataListener[] listeners = (IListDataListener[])listenerList.toArray(new IListDataListener[listenerList.size()]);
    	for (int i = 0; i < listeners.length; i++) {
    	    listeners[i].intervalRemoved(e);
    	}
    }
}
