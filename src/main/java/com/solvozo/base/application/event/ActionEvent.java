/*
 * Carries an action command string and a bit mask of modifier flags from a source to
 * IActionListener implementations. The single-bit mask constants can be OR-ed together into the
 * modifiers value. toString renders the modifiers through KeyEvent.getKeyModifiersText and uses
 * the component name when the source is a ULCComponent.
 */
package com.solvozo.base.application.event;

import com.solvozo.base.application.ULCComponent;

import java.util.EventObject;

/**
 * 
 * A semantic event which indicates that a component-defined action occurred.
 * 
 */
@SuppressWarnings("serial")
public class ActionEvent extends EventObject {

  private String actionCommand = null;
  /**
   * Bit set built from the mask constants below; for example SHIFT_MASK | ALT_MASK gives 0x09, and
   * 0 means no flags.
   */
  private int modifiers;

  public final static int SHIFT_MASK = 0x01;

  public final static int CTRL_MASK = 0x02;

  public final static int META_MASK = 0x04;

  public final static int ALT_MASK = 0x08;

  public final static int BUTTON1_MASK = 0x10;

  /**
   * Indicates whether or not the ALT_GRAPH key was down when the input event
   * fired.
   */
  public final static int ALT_GRAPH_MASK = 0x20;

  /**
   * Delegates with modifiers 0, so no modifier flag is set.
   */
  public ActionEvent(Object source, String actionCommand) {
    this(source, actionCommand, 0);
  }

  public ActionEvent(Object source, String actionCommand, int modifiers) {
    super(source);
    this.actionCommand = actionCommand;
    this.modifiers = modifiers;
  }

  public String getActionCommand() {
    return actionCommand;
  }

  public int getModifiers() {
    return modifiers;
  }

  private static final String[] strings = { ""

      .intern(),
      ""

          .intern(),
      ""

          .intern() };

  @Override
  public String toString() {
    String srcDisplayName = null;
    // Falls back to the raw source object when it is not a ULCComponent or when its name is null.
    if (source instanceof ULCComponent) {
      ULCComponent component = (ULCComponent) source;
      srcDisplayName = component.getName();
    }

    StringBuffer sb = new StringBuffer(this.getClass().getName());
    sb.append("").append(strings[1]).append(getActionCommand())
        .append(strings[0]).append(KeyEvent.getKeyModifiersText(getModifiers()))
        .append(strings[2]).append(srcDisplayName != null ? srcDisplayName : source);
    return sb.toString();
  }
}
