/*
 * Lifecycle callbacks that a session invokes on its application. As ExampleApplication shows, an
 * implementation may build its whole interface in start and leave every other callback empty.
 */
package com.solvozo.base.application;

/**
 * An application that a session runs for one client.
 */
public interface IApplication {

    /** Called once when the client starts the application. */
    void start();

    /** Called when the application is stopped by the client, the session or the container. */
    void stop();

    void pause();

    void resume();

    /** Called after the session has been restored, e.g. on another server. */
    void activate();

    /** Called before the session is stored away. */
    void passivate();

    /** Handles a message the client sends to the application. */
    void handleMessage(String message);
}
