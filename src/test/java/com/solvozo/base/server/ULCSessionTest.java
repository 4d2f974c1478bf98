/*
 * Checks the server session: its start answer, the services it sends to the client, attributes,
 * lifecycle calls on the application, the current-session registry, client file tasks,
 * serialization and table model adapters. SessionTestSupport starts a session around App, and each
 * run call executes code with that session current and returns the requests it sent. App keeps its
 * lifecycle calls in a static list and runs a static onStart hook, so tearDown clears the hook to
 * keep tests apart. heard collects, in order, what the file handlers are told.
 */
package com.solvozo.base.server;

import com.solvozo.base.application.IApplication;
import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.application.SessionTestSupport.App;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.ULCWindow;
import com.solvozo.base.application.table.DefaultTableModel;
import com.solvozo.base.application.table.ITableModel;
import com.solvozo.base.application.util.IFileChooseHandler;
import com.solvozo.base.application.util.IFileLoadHandler;
import com.solvozo.base.application.util.IFileStoreHandler;
import com.solvozo.base.shared.FileChooserConfig;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.Request;
import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static org.junit.Assert.*;

public class ULCSessionTest {

    /**
     * Filled by Handlers. As an instance field it starts empty for every test method.
     */
    private final List<String> heard = new ArrayList<String>();

    @After
    public void tearDown() {
        // onStart is static and would otherwise run again when the next test starts its session.
        App.onStart = null;
    }

    /**
     * Gives null when the request carries no arguments, and otherwise its arguments as an array.
     */
    private static Object[] argsOf(Request request) {
        return request.getArgs() == null ? null : (Object[]) request.getArgs().toObject();
    }

    private static Request last(Request[] requests) {
        return requests[requests.length - 1];
    }

    @Test
    public void startAnswersWithUploadedProxiesAndServerInfo() {
        // onStart runs while the session starts, so the window's upload becomes part of the start
        // answer.
        App.onStart = () -> {
            ULCWindow window = new ULCWindow();
            window.upload();
        };
        SessionTestSupport s = new SessionTestSupport();
        assertEquals(Arrays.asList("start"), App.calls);
        Request[] answer = s.startAnswer;
        // The answer begins with the proxy descriptions, then the create request, and ends with
        // the server info, so it has at least three requests.
        assertTrue(answer.length >= 3);
        assertTrue(answer[0].getArgs().toObject() instanceof java.util.Map); // the proxy descriptions
        assertEquals(Oid.getOid(1000), answer[1].getArgs().toObject()); // the create request
        assertTrue(last(answer).getArgs().toObject() instanceof ServerInfo);
        // Outside run no session is current, even right after start.
        assertNull(ULCSession.currentSession());
    }

    @Test
    public void sessionServicesReachTheClientAndTheApplication() {
        SessionTestSupport s = new SessionTestSupport();
        // Each service sends one request in call order. beep carries no arguments, sendMessage the
        // text, setClientLocale the locale, and showDocument the address with its target.
        Request[] sent = s.run(() -> {
            ULCSession session = ULCSession.currentSession();
            session.beep();
            session.sendMessage("hi");
            session.setClientLocale(Locale.GERMAN);
            session.showDocument("http://localhost/doc", "_blank");
        });
        assertNull(sent[0].getArgs());
        assertEquals("hi", sent[1].getArgs().toObject());
        assertEquals(Locale.GERMAN, sent[2].getArgs().toObject());
        assertArrayEquals(new Object[] { "http://localhost/doc", "_blank" }, argsOf(last(sent)));

        s.session.setAttribute("plain", "a");
        // Attributes set with the extra flag read back like plain ones and are listed together
        // with them.
        s.session.setAttribute("safe", "b", true);
        assertEquals("a", s.session.getAttribute("plain"));
        assertEquals("b", s.session.getAttribute("safe"));
        assertEquals(2, s.session.getAttributeNames().length);
        s.session.removeAttribute("plain");
        assertNull(s.session.getAttribute("plain"));

        s.session.passivate();
        s.session.activate();
        // stopApplication ends with a request whose arguments hold a null value. kill then calls
        // stop again, which is why App records stop twice.
        Request[] stopped = s.run(() -> ULCSession.currentSession().stopApplication());
        assertTrue(last(stopped).getArgs().isNull());
        s.session.kill();
        assertEquals(Arrays.asList("start", "passivate", "activate", "stop", "stop"), App.calls);
    }

    @Test
    public void currentSessionRegistryCanBeReplaced() {
        // The registry is global, so the old one is saved and restored in finally; otherwise later
        // tests would use this one.
        ICurrentSessionRegistry previous = ULCSession.getCurrentSessionRegistry();
        ULCSession[] seen = new ULCSession[1];
        // This registry keeps the session in a one-slot array. The session is placed there during
        // run, and currentSession reads it back from there.
        ULCSession.setCurrentSessionRegistry(new ICurrentSessionRegistry() {
            public ULCSession getCurrentSession() {
                return seen[0];
            }

            public void setCurrentSession(ULCSession session) {
                seen[0] = session;
            }
        });
        try {
            SessionTestSupport s = new SessionTestSupport();
            ULCSession[] inside = new ULCSession[1];
            s.run(() -> inside[0] = ULCSession.currentSession());
            assertSame(s.session, inside[0]);
        } finally {
            ULCSession.setCurrentSessionRegistry(previous);
        }
    }

    @Test
    public void wrapperForwardsEachCall() {
        DefaultApplicationWrapper wrapper = new DefaultApplicationWrapper(new App());
        // calls is static and was already filled when the session started or by earlier tests, so
        // it is cleared to count only what the wrapper forwards.
        App.calls.clear();
        wrapper.start();
        wrapper.pause();
        wrapper.resume();
        wrapper.activate();
        wrapper.passivate();
        wrapper.handleMessage("m");
        wrapper.stop();
        assertEquals(Arrays.asList("start", "pause", "resume", "activate", "passivate", "message m", "stop"), App.calls);
        assertTrue(wrapper.getDelegate() instanceof App);
        try {
            new DefaultApplicationWrapper(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    /**
     * One object serves as all three handlers. As an inner class it writes to heard.
     */
    private class Handlers implements IFileChooseHandler, IFileLoadHandler, IFileStoreHandler {
        public void onSuccess(String[] filePaths, String[] fileNames) {
            heard.add("chosen " + Arrays.toString(filePaths));
        }

        public void onSuccess(InputStream[] inputStreams, String[] filePaths, String[] fileNames) {
            // available gives the bytes left in the stream, which is all of it here: 2 in the call
            // below.
            heard.add("loaded " + fileNames[0] + " " + ((ByteArrayInputStream) inputStreams[0]).available());
        }

        /**
         * The three bytes written here become the file contents that storeFile sends.
         */
        public void prepareFile(OutputStream data) throws Exception {
            data.write(new byte[] { 1, 2, 3 });
        }

        public void onSuccess(String filePath, String fileName) {
            heard.add("stored " + filePath);
        }

        public void onFailure(int reason, String description) {
            heard.add("failed " + reason + " " + description);
        }
    }

    @Test
    public void clientFileTasksAskTheClientAndHandTheAnswerOn() {
        SessionTestSupport s = new SessionTestSupport();
        Handlers handlers = new Handlers();
        // Each task sends one request to the client and keeps its handler until an answer arrives
        // on that request's oid.
        Request chooseRequest = last(s.run(() -> ULCSession.currentSession().chooseFile(handlers, new FileChooserConfig(), null)));
        Request loadRequest = last(s.run(() -> ULCSession.currentSession().loadFile(handlers, "a.txt", 10)));
        Request storeRequest = last(s.run(() -> {
            try {
                ULCSession.currentSession().storeFile(handlers, "b.txt", 10);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
        assertEquals("chooseFile", chooseRequest.getName());
        // loadFile sends the name, the byte limit as a long, and 0.
        assertArrayEquals(new Object[] { "a.txt", 10L, 0 }, argsOf(loadRequest));
        // storeFile calls prepareFile right away and sends the bytes as its second argument; 3
        // bytes fit within the limit of 10.
        assertArrayEquals(new byte[] { 1, 2, 3 }, (byte[]) argsOf(storeRequest)[1]);

        // The client answers by calling the oid of each task's request, so each answer reaches its
        // own handler. The loader gets one stream of two bytes, and the storer gets reason 2 with
        // its text.
        s.client.call(chooseRequest.getOid(), "filesChosen", new String[] { "/tmp/x" }, new String[] { "x" });
        s.client.call(loadRequest.getOid(), "filesLoaded", new String[] { "/tmp/a.txt" }, new String[] { "a.txt" },
                new byte[][] { { 7, 8 } });
        s.client.call(storeRequest.getOid(), "storeFailed", 2, "denied");
        assertEquals(Arrays.asList("chosen [/tmp/x]", "loaded a.txt 2", "failed 2 denied"), heard);
    }

    @Test
    public void storingMoreThanMaxBytesIsRefused() {
        SessionTestSupport s = new SessionTestSupport();
        Exception[] caught = new Exception[1];
        s.run(() -> {
            try {
                // The handler writes 3 bytes against a limit of 2, so storeFile throws. The
                // exception is caught inside run so that its type can be checked afterwards.
                ULCSession.currentSession().storeFile(new Handlers(), "b.txt", 2);
            } catch (Exception e) {
                caught[0] = e;
            }
        });
        assertTrue(caught[0] instanceof IllegalArgumentException);
    }

    @Test
    public void passivatedSessionComesBackWithAttributesAndProxies() throws Exception {
        SessionTestSupport s = new SessionTestSupport();
        ULCLabel[] label = new ULCLabel[1];
        s.run(() -> {
            label[0] = new ULCLabel("kept");
            label[0].upload();
        });
        s.session.setAttribute("plain", "a");
        // The label is both an attribute and a proxy registered under its oid, so after restoring,
        // both lookups must give one object.
        s.session.setAttribute("label", label[0]);
        int oid = label[0].getId();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes, and so flushes, the stream before its bytes are read.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(s.session);
        }
        ULCSession restored = (ULCSession) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals("a", restored.getAttribute("plain"));
        com.solvozo.base.shared.ICallable found = restored.getRegistry().find(oid);
        assertEquals("kept", ((ULCLabel) found).getText());
        // Deserialization keeps a single copy of the label, shared by the registry and the
        // attribute.
        assertSame(found, restored.getAttribute("label"));
        // The restored session finds itself in its own registry under SESSION_ID and still has an
        // application.
        assertSame(restored, restored.getRegistry().find(ULCSession.SESSION_ID));
        assertTrue(restored.getApplication() instanceof IApplication);
    }

    @Test
    public void tableModelsGetOneAdapterEachAndSendTheirChanges() {
        SessionTestSupport s = new SessionTestSupport();
        DefaultTableModel model = new DefaultTableModel(new Object[][] { { "a" } }, new String[] { "Name" });
        DefaultTableModel decorator = new DefaultTableModel(new Object[0][], new String[] { "Name" });
        List<Set<ULCProxy>> adapters = new ArrayList<Set<ULCProxy>>();
        s.run(() -> {
            // The decorator gives the model a second adapter, so the set holds two. Asking twice
            // gives equal sets.
            s.session.registerModelDecoratorForModel(model, decorator);
            adapters.add(s.session.getModelAdapters(model));
            adapters.add(s.session.getModelAdapters(model));
        });
        // The provider's adapter for ITableModel must be one of the two in the set.
        ULCProxy adapter = (ULCProxy) s.session.getModelAdapterProvider().getModelAdapter(ITableModel.class, model);
        assertEquals(2, adapters.get(0).size());
        assertTrue(adapters.get(0).contains(adapter));
        assertEquals(adapters.get(0), adapters.get(1));

        // The adapter is uploaded first so that the model's later changes are sent to the client.
        s.run(() -> adapter.upload());
        Request[] sent = s.run(() -> {
            model.addRow(new Object[] { "b" });
            model.setValueAt("B", 1, 0);
        });
        List<String> changes = new ArrayList<String>();
        // The same run may send other requests, so only tableChanged requests sent to this adapter
        // are kept.
        for (Request request : sent) {
            if (request.getOid() == adapter.getId() && request.getName().equals("tableChanged")) {
                changes.add(Arrays.toString(argsOf(request)));
            }
        }
        // addRow places b at row 1, giving rows 1..1, column -1, type 1. setValueAt then changes
        // cell (1, 0), giving rows 1..1, column 0, type 0.
        assertEquals(Arrays.asList("[1, 1, -1, 1]", "[1, 1, 0, 0]"), changes);
    }
}
