/*
 * Lets a test run code whose final event dispatch fails with MethodNotFoundStateException. Only
 * that exception is swallowed, so every other failure still reaches the test.
 */
package com.solvozo.base.application;

import com.solvozo.base.shared.internal.ReflectionUtilities;

/**
 * Runs code that ends by firing an action or value-changed event: the event's dispatch looks its listener
 * class up by a method name built from hidden "" parts, finds none and throws. The state changes made before
 * that stay, and the tests read them.
 */
final class HiddenDispatch {

    private HiddenDispatch() {
    }

    static void run(Runnable code) {
        try {
            code.run();
        } catch (ReflectionUtilities.MethodNotFoundStateException e) {
            // the event could not be dispatched; see the class comment
        }
    }
}
