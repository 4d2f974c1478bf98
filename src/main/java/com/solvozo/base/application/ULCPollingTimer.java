/*
 * Server-side half of a timer that runs on the client. start records running, uploads the proxy
 * and marks it uncollectable. Each call back from the client arrives through the dispatcher's
 * timerFired, which forwards to the outer timerFired and so to the listener. A timer that does not
 * repeat clears running and is made collectable again on its first call back, before the listener
 * is told.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.event.ActionEvent;
import com.solvozo.base.application.event.IActionListener;
import com.solvozo.base.server.IDispatcher;

/**
 * A timer that runs on the client: once started, the client calls back after each delay, and the action
 * listener is told on the server. A timer that does not repeat calls back once.
 */
public class ULCPollingTimer extends ULCProxy {

    /**
     * Final and sent only as the creation argument in uploadStateUI, so the delay cannot change
     * once the timer exists.
     */
    private final int delay;

    private final IActionListener listener;

    private boolean repeats = true;

    private boolean running;

    /**
     * @param delay the milliseconds between the start and the call back, and between call backs
     * @param listener the listener told at each call back
     */
    public ULCPollingTimer(int delay, IActionListener listener) {
        this.delay = delay;
        this.listener = listener;
    }

    public void setRepeats(boolean repeats) {
        this.repeats = setStateUI("repeats", this.repeats, repeats);
    }

    /**
     * Starts the timer on the client, uploading it first; it stays registered until it stops.
     */
    public void start() {
        running = setStateUI("running", running, true);
        upload();
        markUncollectable();
    }

    /**
     * Called when the client's timer went off: tells the listener; a timer that does not repeat stops.
     */
    protected void timerFired() {
        // running is cleared before the listener runs, so a listener that calls start again sets
        // it back to true rather than finding it already true.
        if (!repeats) {
            running = false;
            handleMarkCollectable();
        }
        listener.actionPerformed(new ActionEvent(this, null));
    }

    @Override
    protected void uploadStateUI() {
        super.uploadStateUI();
        // The old values given below match the fields' initial values: true for repeats, false for
        // running.
        createStateUI(new Object[] { new Integer(delay) });
        setStateUI("repeats", true, repeats);
        setStateUI("running", false, running);
    }

    @Override
    protected String typeString() {
        return "ULCPollingTimer";
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCPollingTimerDispatcher();
    }

    public class ULCPollingTimerDispatcher extends ULCProxyDispatcher {

        protected ULCPollingTimerDispatcher() {
        }

        public final void timerFired() {
            ULCPollingTimer.this.timerFired();
        }
    }
}
