/*
 * Checks the ULCProxy machinery with a small Probe proxy. A client call reaches a dispatcher
 * method by name, and runnables queued with invokeLater run before the round trip ends. Proxies
 * freed by the garbage collector are reported to the client. Property requests go out only after
 * upload and only on a real change, and only the first listener of a category is announced.
 * Requests to unknown oids are skipped, while an unknown method name stops the application. The
 * shared list heard records events in the order they happen.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.event.IRoundTripListener;
import com.solvozo.base.application.event.RoundTripEvent;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Request;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EventListener;
import java.util.List;

import static org.junit.Assert.*;

public class ULCProxyTest {

    /**
     * Shared by every test and never reset automatically, so tests clear it before the step they
     * assert on.
     */
    static final List<String> heard = new ArrayList<String>();

    /** A proxy with a dispatcher method the client can call and a listener category of its own. */
    public static class Probe extends ULCProxy {
        @Override
        protected String typeString() {
            return "Probe";
        }

        /**
         * Registers under the category "probe"; the first listener in a category sends the client
         * one request, and later ones send nothing.
         */
        public void addProbeListener(EventListener listener) {
            addListener("probe", listener);
        }

        @Override
        protected IDispatcher createDispatcher() {
            return new ProbeDispatcher();
        }

        public class ProbeDispatcher extends ULCProxyDispatcher {
            /**
             * Records the call's arguments and queues a second entry with invokeLater. Because
             * "later" shows up before "end" in the assertion, queued runnables run inside the same
             * round trip.
             */
            public void ping(String text, int count) {
                heard.add("ping " + text + " " + count);
                ULCSession.currentSession().invokeLater(() -> heard.add("later"));
            }
        }
    }

    private static Request[] after(Request[] all, int oid) {
        return Arrays.stream(all).filter(r -> r.getOid() == oid).toArray(Request[]::new);
    }

    @Test
    public void clientCallReachesTheDispatcherAndTheRoundTripEndsWithRunnables() {
        SessionTestSupport s = new SessionTestSupport();
        Probe[] probe = new Probe[1];
        s.run(() -> {
            probe[0] = new Probe();
            probe[0].upload();
            ULCSession.currentSession().addRoundTripListener(new IRoundTripListener() {
                public void roundTripDidStart(RoundTripEvent e) {
                    heard.add("start");
                }

                public void roundTripWillEnd(RoundTripEvent e) {
                    heard.add("end");
                }
            });
        });
        // The setup round trip may already have logged entries, so the list is emptied before the
        // call whose order is checked.
        heard.clear();
        s.call(probe[0], "ping", "x", 3);
        assertEquals(Arrays.asList("start", "ping x 3", "later", "end"), heard);
    }

    @Test
    public void collectedProxiesAreReportedToTheClient() throws Exception {
        SessionTestSupport s = new SessionTestSupport();
        int[] oid = new int[1];
        // Only the id is kept; the Probe itself stays unreferenced so the garbage collector can
        // free it.
        s.run(() -> oid[0] = new Probe().getId());
        List<Object> removed = new ArrayList<Object>();
        // Collection is not guaranteed on one System.gc(), so this retries up to 20 times. Each
        // pass triggers a round trip with a call to the unregistered oid 999999, and collects any
        // list argument sent back as reported ids.
        for (int i = 0; i < 20 && removed.isEmpty(); i++) {
            System.gc();
            Thread.sleep(10);
            for (Request r : s.client.call(999999, "ping")) {
                if (r.getArgs() != null && r.getArgs().toObject() instanceof List) {
                    removed.addAll((List) r.getArgs().toObject());
                }
            }
        }
        // Exactly the freed Probe's id is reported, once.
        assertEquals(Arrays.asList(oid[0]), removed);
    }

    @Test
    public void stateChangesAfterUploadAndFirstListenersGoToTheClient() {
        SessionTestSupport s = new SessionTestSupport();
        ULCLabel[] label = new ULCLabel[1];
        Probe[] probe = new Probe[1];
        s.run(() -> {
            label[0] = new ULCLabel("a");
            label[0].setText("b"); // not uploaded yet: nothing is sent
            label[0].upload();
            probe[0] = new Probe();
            probe[0].upload();
        });
        Request[] changed = s.run(() -> {
            label[0].setText("c");
            label[0].setText("c"); // unchanged: nothing is sent
        });
        // Of the two setText("c") calls only the first changes the value, and "b" was set before
        // upload, so the label sent a single Text request.
        Request[] own = after(changed, label[0].getId());
        assertEquals(1, own.length);
        assertEquals("Text", own[0].getName());
        assertArrayEquals(new Object[] { "c" }, (Object[]) own[0].getArgs().toObject());

        Request[] first = s.run(() -> probe[0].addProbeListener(new EventListener() {
        }));
        Request[] second = s.run(() -> probe[0].addProbeListener(new EventListener() {
        }));
        // The first listener sends the category name "probe"; the second, in the same category,
        // sends nothing to the Probe.
        assertArrayEquals(new Object[] { "probe" }, (Object[]) after(first, probe[0].getId())[0].getArgs().toObject());
        assertEquals(0, after(second, probe[0].getId()).length);
    }

    @Test
    public void requestsToStaleOidsAreSkipped() {
        SessionTestSupport s = new SessionTestSupport();
        Probe[] probe = new Probe[1];
        s.run(() -> (probe[0] = new Probe()).getId());
        heard.clear();
        // Both requests go in one batch. The one for 424242 matches no proxy and is skipped
        // without stopping the rest, so only the second ping and its queued runnable are recorded.
        s.client.send(new Request(424242, "ping", new com.solvozo.base.shared.internal.Anything(new Object[] { "x", 1 })),
                new Request(probe[0].getId(), "ping", new com.solvozo.base.shared.internal.Anything(new Object[] { "y", 2 })));
        assertEquals(Arrays.asList("ping y 2", "later"), heard);
    }

    @Test
    public void unknownClientMethodStopsTheApplication() {
        SessionTestSupport s = new SessionTestSupport();
        Probe[] probe = new Probe[1];
        s.run(() -> (probe[0] = new Probe()).getId());
        // The Probe's dispatcher has no such method, and the test application records a "stop"
        // call as a result.
        s.call(probe[0], "noSuchMethod");
        assertTrue(SessionTestSupport.App.calls.contains("stop"));
    }
}
