/*
 * Tests that an animator built inside a session round trip is uploaded and sends start and stop
 * requests to the client. It also tests that an animationEnded call clears the animator's running
 * flag, and that resuming the session restarts animators still running. Each round trip goes
 * through SessionTestSupport.run, which returns the requests sent, and countOf filters those
 * requests by object id and request name.
 */
package com.solvozo.base.server.animation;

import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Request;
import org.jdesktop.animation.timing.triggers.FocusTriggerEvent;
import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Arrays;

import static org.junit.Assert.*;

public class ULCAnimatorTest {

    /**
     * Counts the requests sent to the object with this id under this name; a count of 1 shows the
     * request went out once and was not repeated.
     */
    private static long countOf(Request[] requests, int oid, String name) {
        return Arrays.stream(requests).filter(r -> r.getOid() == oid && r.getName().equals(name)).count();
    }

    @Test
    public void animatorWithTriggersAndSettersUploadsStartsAndStops() {
        SessionTestSupport s = new SessionTestSupport();
        // A one-element array lets the lambda hand the animator out of the round trip, since a
        // lambda can assign to an array element but not to a local.
        ULCAnimator[] animator = new ULCAnimator[1];
        Request[] sent = s.run(() -> {
            ULCLabel label = new ULCLabel("x");
            animator[0] = new ULCAnimator(500);
            animator[0].addTarget(label, "text", "a", "b");
            animator[0].addFocusTrigger(label, FocusTriggerEvent.IN, true);
            animator[0].start();
        });
        int oid = animator[0].getId();
        assertTrue(animator[0].isRunning());
        assertTrue(animator[0].isUploaded());
        assertEquals(1, countOf(sent, oid, "start"));

        Request[] stopped = s.run(() -> animator[0].stop());
        assertFalse(animator[0].isRunning());
        assertEquals(1, countOf(stopped, oid, "stop"));

        s.run(() -> animator[0].start());
        // animationEnded is passed to the animator through s.call; afterwards it reports not
        // running although the server sent no stop.
        s.call(animator[0], "animationEnded");
        assertFalse(animator[0].isRunning());
    }

    @Test
    public void resumedSessionRestartsRunningAnimators() throws Exception {
        SessionTestSupport s = new SessionTestSupport();
        ULCAnimator[] animator = new ULCAnimator[1];
        s.run(() -> {
            animator[0] = new ULCAnimator(100);
            animator[0].start();
        });
        // handleResumeApplication is not public, so it is reached by reflection and invoked inside
        // a round trip to capture the requests it sends.
        Method resume = ULCSession.class.getDeclaredMethod("handleResumeApplication");
        resume.setAccessible(true);
        Request[] sent = s.run(() -> {
            try {
                resume.invoke(ULCSession.currentSession());
            } catch (ReflectiveOperationException e) {
                // invoke throws checked exceptions that cannot leave a Runnable, so they are
                // rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        int oid = animator[0].getId();
        // Resuming sends the running animator both a stop and a start and leaves it running.
        assertEquals(1, countOf(sent, oid, "stop"));
        assertEquals(1, countOf(sent, oid, "start"));
        assertTrue(animator[0].isRunning());
        // App.calls records the application's lifecycle calls, so resume shows the application was
        // told of the resume too.
        assertTrue(SessionTestSupport.App.calls.contains("resume"));
    }
}
