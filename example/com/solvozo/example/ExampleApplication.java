package com.solvozo.example;

import com.solvozo.base.application.IApplication;
import com.solvozo.base.application.ULCLabel;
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
        window = new ULCWindow();
        greeting = new ULCLabel("Hello from the server");
        greeting.setBorder(new ULCEtchedBorder());
        window.add(greeting);
        window.upload();
        // the window's description names its children under hidden keys that collide, so each widget is
        // uploaded on its own
        greeting.upload();
    }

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
