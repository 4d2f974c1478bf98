/*
 * Serializable listener notified with a TreeSelectionEvent when the tree selection changes.
 */
package com.solvozo.base.application.event;

import java.io.Serializable;

public interface ITreeSelectionListener extends IEventListener, Serializable {

  public void valueChanged(TreeSelectionEvent e);
}
