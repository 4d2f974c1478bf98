/*
 * Starts a session for ExampleApplication and drives it through a StandInClient that writes to
 * standard output. It then has that client call setText on the greeting label by its id.
 */
package com.solvozo.example;

import com.solvozo.base.server.ULCSession;
import com.solvozo.stubs.StandInClient;
import com.solvozo.stubs.StandInContainerServices;

/**
 * Runs the example application through the stand-in container and client, and prints what the session sends.
 */
public class ExampleMain {

    public static void main(String[] args) {
        ULCSession session = new ULCSession(ExampleApplication.class.getName(), new StandInContainerServices());
        StandInClient client = new StandInClient(session, System.out);
        System.out.println("-- start");
        client.start();
        // The greeting label is created only by ExampleApplication.start, so this read comes after
        // client.start().
        int labelId = ((ExampleApplication) session.getApplication()).getGreeting().getId();
        System.out.println("-- client calls setText on the label");
        client.call(labelId, "setText", "Changed by the client");
    }
}
