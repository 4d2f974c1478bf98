/*
 * Serializable listener for popup menu visibility, told when the menu becomes visible, becomes
 * invisible, or is canceled.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface IPopupMenuListener extends IEventListener, Serializable {

  public void popupMenuHasBecomeVisible(PopupMenuEvent e);

  public void popupMenuHasBecomeInvisible(PopupMenuEvent e);

  public void popupMenuCanceled(PopupMenuEvent e);
}
