package com.solvozo.base.application.event;

import java.io.Serializable;

/**
 * The listener interface for receiving FocusEvent. The class that is interested
 * in processing a FocusEvent implements this interface, and the object created
 * with that class is registered on a component using the component's addXXX
 * method. When the FocusEvent occurs, that object's appropriate method is
 * invoked.
 * 
 */
public interface IFocusListener extends IEventListener, Serializable {

  public void focusGained(FocusEvent event);

  public void focusLost(FocusEvent event);

}
