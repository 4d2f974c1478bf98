/*
 * Holds one Color for a component and keeps it in UI state under the key stateKey. It also
 * provides a dialog that wraps a chooser and passes its action events to an ok listener or a
 * cancel listener. setColor writes through setStateUI, while the dispatcher's updateColor assigns
 * the field directly. uploadStateUI sends the current color after the component's base state.
 * createDialog looks up the window that holds the given component and builds the dialog with it as
 * owner.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.server.IDispatcher;

public class ULCColorChooser extends ULCComponent {
    /**
     * Index 0 is returned by typeString and index 1 by getPropertyPrefix.
     */
    private static final String[] strings = {
            unmask("", 34, 24, 115, 100, 20),
            unmask("", 34, 24, 115, 100, 20)
    };

    protected static class ULCColorChooserDialog extends ULCDialog {
        /**
         * Index 0 names the event category passed to addListener, and index 1 is the dialog's type
         * string.
         */
        private static final String[] strings = {
                unmask("", 4, 13, 86, 101, 33),
                unmask("", 4, 13, 86, 101, 33)
        };

        // Action commands that select the ok and the cancel listener
        private static final String[] actionCommands = {
                unmask("", 84, 97, 37, 120, 127),
                unmask("", 84, 97, 37, 120, 127)
        };

        /**
         * These are sent in uploadStateUI, so they must be set before the dialog is uploaded.
         */
        private final ULCComponent component;
        private final ULCColorChooser chooser;
        final IActionListener okListener;
        final IActionListener cancelListener;

        protected class ULCColorChooserDialogDispatcher extends ULCDialog.ULCDialogDispatcher {
            protected ULCColorChooserDialogDispatcher() {
                super();
            }
        }

        public ULCColorChooserDialog(ULCWindow owner, String title, boolean modal, ULCComponent component,
                                     ULCColorChooser chooser, IActionListener okListener,
                                     IActionListener cancelListener) {
            super(owner, title, modal);
            this.component = component;
            this.chooser = chooser;
            this.okListener = okListener;
            this.cancelListener = cancelListener;
            // A single listener dispatches on the action command, and a null ok or cancel listener
            // turns its branch into a no-op.
            this.addListener(strings[0], new IActionListener() {
                public void actionPerformed(ActionEvent e) {
                    String actionCommand = e.getActionCommand();
                    if (actionCommands[1].equals(actionCommand)) {
                        if (ULCColorChooserDialog.this.okListener != null) {
                            ULCColorChooserDialog.this.okListener.actionPerformed(e);
                        }
                    } else if (actionCommands[0].equals(actionCommand)) {
                        if (ULCColorChooserDialog.this.cancelListener != null) {
                            ULCColorChooserDialog.this.cancelListener.actionPerformed(e);
                        }
                    }
                }
            });
        }

        @Override
        protected void uploadStateUI() {
            super.uploadStateUI();
            // Modality is passed as a Boolean object so the array holds only objects.
            this.createStateUI(new Object[]{this.component, this.getTitle(), this.isModal() ? Boolean.TRUE : Boolean.FALSE, this.chooser});
        }

        @Override
        protected String typeString() {
            return strings[1];
        }

        @Override
        protected IDispatcher createDispatcher() {
            return new ULCColorChooserDialogDispatcher();
        }
    }

    protected class ULCColorChooserDispatcher extends ULCComponent.ULCComponentDispatcher {
        protected ULCColorChooserDispatcher() {
            super();
        }

        /**
         * Delegates to the outer protected updateColor, so a subclass override is also reached
         * from here.
         */
        public final void updateColor(Color color) {
            ULCColorChooser.this.updateColor(color);
        }
    }

    public ULCColorChooser() {
        this(Color.white);
    }

    public ULCColorChooser(Color color) {
        // The color is not pushed to the UI here, so it reaches the UI only when uploadStateUI
        // runs.
        this.color = color;
    }

    public static ULCDialog createDialog(ULCComponent c, String title, boolean modal, ULCColorChooser chooser,
                                         IActionListener okListener, IActionListener cancelListener) {
        ULCWindow windowAncestor = UlcUtilities.getWindowAncestor(c);
        return new ULCColorChooserDialog(windowAncestor, title, modal, c, chooser, okListener, cancelListener);
    }

    public Color getColor() {
        return this.color;
    }

    public void setColor(int r, int g, int b) {
        // Wraps the channels in a Color so that both overloads share one state path.
        setColor(new Color(r, g, b));
    }

    public void setColor(Color color) {
        // setStateUI gets the old value and the new value, and the field takes whatever it
        // returns.
        this.color = (Color) setStateUI(stateKey, this.color, color);
    }

    protected void updateColor(Color color) {
        // Plain assignment with no setStateUI call, which the dispatcher uses to record a color.
        this.color = color;
    }

    @Override
    protected String getPropertyPrefix() {
        return strings[1];
    }

    @Override
    protected String typeString() {
        return strings[0];
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // Runs after super.uploadStateUI, so the base component state goes first.
        this.setStateUI(stateKey, this.color);
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCColorChooserDispatcher();
    }

    // Reverses the XOR masking of the embedded string literals
    private static String unmask(String masked, int k0, int k1, int k2, int k3, int k4) {
        // Character i is XORed with the key chosen by i % 5, so index 7 uses k2 and index 10 wraps
        // back to k0.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = k0;
                    break;
                case 1:
                    key = k1;
                    break;
                case 2:
                    key = k2;
                    break;
                case 3:
                    key = k3;
                    break;
                default:
                    key = k4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning lets equal results share one String instance.
        return new String(chars).intern();
    }

    private Color color;
    /**
     * Shared by setColor and uploadStateUI so that both write the same state entry.
     */
    private static final String stateKey = unmask("", 34, 24, 115, 100, 20);
}
