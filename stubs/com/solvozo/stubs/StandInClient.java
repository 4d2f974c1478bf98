package com.solvozo.stubs;

import com.solvozo.base.server.ULCSession;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Request;

import java.io.PrintStream;

/**
 * STAND-IN for the thin client that draws what a session sends (a renderer, not part of this library and not
 * rebuilt here). It drives a session as a client would, one round trip per call: it sends the start request
 * and calls of proxies' dispatcher methods by name, and prints every request that comes back
 * (oid, name, args). It draws nothing.
 */
public class StandInClient {

    private final ULCSession session;

    private final PrintStream out;

    public StandInClient(ULCSession session, PrintStream out) {
        this.session = session;
        this.out = out;
    }

    /**
     * Sends the start request: oid 1, name "" and an empty Anything (all the hidden names leave of it).
     */
    public Request[] start() {
        return send(new Request(ULCSession.SESSION_ID, "", new Anything()));
    }

    /**
     * Calls the dispatcher method of that name of the proxy with that oid.
     */
    public Request[] call(int oid, String method, Object... args) {
        return send(new Request(oid, method, new Anything(args)));
    }

    /**
     * One round trip: hands the requests to the session and prints what it answers.
     */
    public Request[] send(Request... requests) {
        Request[] answer = session.processRequests(requests);
        for (Request request : answer) {
            out.println(request.getOid() + " " + request.getName() + " " + request.getArgs());
        }
        return answer;
    }
}
