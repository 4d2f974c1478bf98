/*
 * Builds a small window when started: an uploaded window holds a box pane, which holds a toolbar
 * with a label and a separator, a greeting label with an etched border, a three-item list and a
 * three-item combo box, each added under the constraint string shown. The greeting label is kept
 * in a field so a caller can reach it after start has run. Every other lifecycle callback does
 * nothing.
 */
package com.solvozo.example;

import com.solvozo.base.application.IApplication;
import com.solvozo.base.application.ULCBoxPane;
import com.solvozo.base.application.ULCComboBox;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCToolBar;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.border.ULCEtchedBorder;

/**
 * A small application built from the library's own widgets.
 */
public class ExampleApplication implements IApplication {

    private ULCWindow window;

    private ULCLabel greeting;

    @Override
    public void start() {
        // Each container is uploaded before its children are added, so each child goes to the client with the
        // request that adds it (what a container sends of its children on upload stands under hidden names).
        window = new ULCWindow();
        window.upload();
        ULCBoxPane content = new ULCBoxPane(true);
        window.add(content);

        ULCToolBar toolBar = new ULCToolBar();
        content.add("et", toolBar);
        toolBar.add(new ULCLabel("Tools"));
        toolBar.addSeparator();

        greeting = new ULCLabel("Hello from the server");
        content.add("cc", greeting);
        greeting.setBorder(new ULCEtchedBorder());

        content.add("ee", new ULCList(new Object[] { "red", "green", "blue" }));
        content.add("et", new ULCComboBox(new Object[] { "small", "medium", "large" }));
    }

    /**
     * Returns null until start has run, since only start assigns the field.
     */
    public ULCLabel getGreeting() {
        return greeting;
    }

    @Override
    public void stop() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void activate() {
    }

    @Override
    public void passivate() {
    }

    @Override
    public void handleMessage(String message) {
    }
}
