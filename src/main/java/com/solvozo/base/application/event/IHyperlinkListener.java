/*
 * Serializable listener told when a hyperlink is activated or reports an error.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IHyperlinkListener extends IEventListener, Serializable {

  public void linkActivated(HyperlinkEvent e);

  public void linkError(HyperlinkEvent e);

}
