/*
 * Encodes a timing-framework trigger event as its position in a fixed table and decodes it by
 * indexing that table, so only the ten listed constants travel.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IObjectOutputStream;
import com.solvozo.base.shared.IStreamCoder;

import org.jdesktop.animation.timing.triggers.FocusTriggerEvent;
import org.jdesktop.animation.timing.triggers.MouseTriggerEvent;
import org.jdesktop.animation.timing.triggers.TimingTriggerEvent;
import org.jdesktop.animation.timing.triggers.TriggerEvent;

import java.io.IOException;
import java.util.Arrays;

/**
 * Writes the event an animation trigger fires on (a focus, mouse or timing event) as its place among the timing
 * framework's events, and reads it back.
 */
public class TriggerEventCoder implements IStreamCoder<TriggerEvent> {

    /**
     * The array order is the wire format: index 0 is FocusTriggerEvent.IN and index 9 is
     * TimingTriggerEvent.REPEAT. Inserting or reordering entries changes the meaning of every
     * index the other side already understands.
     */
    private static final TriggerEvent[] EVENTS = { FocusTriggerEvent.IN, FocusTriggerEvent.OUT, MouseTriggerEvent.ENTER,
            MouseTriggerEvent.EXIT, MouseTriggerEvent.PRESS, MouseTriggerEvent.RELEASE, MouseTriggerEvent.CLICK,
            TimingTriggerEvent.START, TimingTriggerEvent.STOP, TimingTriggerEvent.REPEAT };

    @Override
    public String getPeerClassName() {
        return TriggerEvent.class.getName();
    }

    @Override
    public void writeObject(IObjectOutputStream _oos, TriggerEvent value) throws IOException {
        // indexOf compares with equals. An event not in the table yields -1, which readObject
        // cannot index.
        _oos.writeInt(Arrays.asList(EVENTS).indexOf(value));
    }

    @Override
    public TriggerEvent readObject(IObjectInputStream _ois) throws IOException {
        return EVENTS[_ois.readInt()];
    }
}
