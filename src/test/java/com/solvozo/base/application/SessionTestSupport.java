/*
 * Starts a session of the recording App against a client in its constructor, then lets tests run
 * code in that session, read what the session sent and have the client call proxy methods. run
 * queues the code with invokeLater, drives one round trip with client.send and rethrows whatever
 * the code threw. described pulls the description entries out of sent requests, and call forwards
 * a client-side call to a proxy by id. App.calls is static and shared between sessions, so the
 * constructor clears it before starting.
 */
package com.solvozo.base.application;

import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Request;
import com.solvozo.stubs.StandInClient;
import com.solvozo.stubs.StandInContainerServices;

import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A started session of {@link App}, driven through the stand-in client as the program does. Code that needs
 * a current session runs in a round trip through {@link #run(Runnable)}.
 */
public class SessionTestSupport {

    public final ULCSession session = new ULCSession(App.class.getName(), new StandInContainerServices());

    /**
     * Client output goes to a stream that discards everything.
     */
    public final StandInClient client = new StandInClient(session, new PrintStream(OutputStream.nullOutputStream()));

    /** What the start request answered. */
    public final Request[] startAnswer;

    public SessionTestSupport() {
        // Cleared first so the calls a test sees begin with this session's start.
        App.calls.clear();
        startAnswer = client.start();
    }

    /**
     * Runs the code at the end of one round trip and returns what the session sent in it. What the code throws
     * is thrown here: the session itself only logs it and stops the application.
     */
    public Request[] run(Runnable code) {
        // A one-element array, because the lambda can capture only effectively final locals; it
        // carries the failure out of the queued code.
        Throwable[] failure = new Throwable[1];
        session.invokeLater(() -> {
            try {
                code.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        // The queued code runs during this round trip, so failure[0] is set, if at all, by the
        // time send returns.
        Request[] sent = client.send();
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            // Runnable.run declares no checked exceptions, so anything that is not an Error is
            // expected to be a RuntimeException.
            throw (RuntimeException) failure[0];
        }
        return sent;
    }

    /**
     * @return the one entry each proxy description in the sent requests keeps (all its keys are the hidden "",
     *         so the last value put wins)
     */
    public static List<Object> described(Request[] sent) {
        List<Object> entries = new ArrayList<Object>();
        for (Request request : sent) {
            // Only requests whose arguments form a Map hold proxy descriptions; the others are
            // skipped.
            if (request.getArgs() != null && request.getArgs().toObject() instanceof java.util.Map) {
                for (Object description : ((java.util.Map<?, ?>) request.getArgs().toObject()).values()) {
                    entries.add(((com.solvozo.base.shared.internal.Anything) description).getObject(""));
                }
            }
        }
        return entries;
    }

    /** The client calls the named dispatcher method of the proxy. */
    public Request[] call(ULCProxy proxy, String method, Object... args) {
        return client.call(proxy.getId(), method, args);
    }

    /** An application that records the calls it gets; {@link #onStart} runs in start(). */
    public static class App implements IApplication, Serializable {
        public static final List<String> calls = new ArrayList<String>();
        /**
         * Static, so a test sets it before the session starts the App; nothing here resets it, so
         * it stays set for later sessions unless a test clears it.
         */
        public static Runnable onStart;

        public void start() {
            calls.add("start");
            if (onStart != null) {
                onStart.run();
            }
        }

        public void stop() {
            calls.add("stop");
        }

        public void pause() {
            calls.add("pause");
        }

        public void resume() {
            calls.add("resume");
        }

        public void activate() {
            calls.add("activate");
        }

        public void passivate() {
            calls.add("passivate");
        }

        public void handleMessage(String message) {
            calls.add("message " + message);
        }
    }
}
