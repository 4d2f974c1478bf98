/*
 * Components bound to an action read its state through getValue, isEnabled and getEnabler, and
 * follow later changes by registering a PropertyChangeListener. The action itself is run through
 * the IActionListener method it inherits.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.enabler.IEnabler;
import com.solvozo.base.application.event.IActionListener;

import java.beans.PropertyChangeListener;

/**
 * An action listener with properties that components bound to it take over, such as its tooltip and its
 * enabled state; it tells its property listeners of each change.
 */
public interface IAction extends IActionListener {

    Object getValue(String key);

    boolean isEnabled();

    IEnabler getEnabler();

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);
}
