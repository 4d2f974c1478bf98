/*
 * Key event carrying the typed character and a bit mask of modifier keys, with a helper that turns
 * such a mask into readable text.
 */
package com.solvozo.base.application.event;

import java.util.EventObject;

/**
 * An event which indicates that a key was typed in a component.
 */
@SuppressWarnings("serial")
public class KeyEvent extends EventObject {

  /**
   * Bits 0 to 3; getKeyModifiersText depends on this order matching its names array.
   */
  public static final int SHIFT_MASK = 1;
  public static final int CTRL_MASK = 2;
  public static final int META_MASK = 4;
  public static final int ALT_MASK = 8;

  private final char keyChar;
  private final int modifiers;

  public KeyEvent(Object source, char keyChar, int modifiers) {
    super(source);
    this.keyChar = keyChar;
    this.modifiers = modifiers;
  }

  public char getKeyChar() {
    return keyChar;
  }

  public int getModifiers() {
    return modifiers;
  }

  /**
   * @return the names of the modifier keys in the mask, joined by "+"
   */
  public static String getKeyModifiersText(int modifiers) {
    StringBuilder text = new StringBuilder();
    String[] names = { "Shift", "Ctrl", "Meta", "Alt" };
    for (int i = 0; i < names.length; i++) {
      // Bit i is tested for names[i], and higher bits are ignored. For modifiers 5 (SHIFT_MASK |
      // META_MASK) the result is Shift+Meta; for 0 it is an empty string.
      if ((modifiers & (1 << i)) != 0) {
        text.append(text.length() == 0 ? "" : "+").append(names[i]);
      }
    }
    return text.toString();
  }
}
