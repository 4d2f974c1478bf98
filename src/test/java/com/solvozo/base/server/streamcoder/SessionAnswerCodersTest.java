package com.solvozo.base.server.streamcoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvozo.base.application.util.IFileChooseHandler;
import com.solvozo.base.server.ServerInfo;
import com.solvozo.base.server.ULCSession;
import com.solvozo.base.server.animation.ULCAnimator;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.FileChooserConfig;
import com.solvozo.base.shared.FileChooserConfig.FileFilterConfig;
import com.solvozo.base.shared.internal.Request;
import com.solvozo.base.shared.internal.TestStreams.InOrder;
import com.solvozo.example.ExampleApplication;
import com.solvozo.stubs.StandInClient;
import com.solvozo.stubs.StandInContainerServices;

import org.jdesktop.animation.timing.triggers.MouseTriggerEvent;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

public class SessionAnswerCodersTest {

    /**
     * The provider is built from a null argument, and its registry serves both the writer and,
     * inside InOrder, the reader.
     */
    private final CoderRegistry registry = ServerCoderRegistryProviderFactory.createCoderRegistryProvider(null).getCoderRegistry();

    /**
     * Writes the batch into a fresh in-memory stream pair, so the caller can read it back or
     * measure how many bytes it took.
     */
    private InOrder written(Request[] requests) throws IOException {
        InOrder stream = new InOrder(registry);
        Request.writeRequests(requests, stream.out);
        return stream;
    }

    /** Requests as text, without the identity hashes of values that print none of their own. */
    private static String text(Request[] requests) {
        StringBuilder text = new StringBuilder();
        for (Request request : requests) {
            text.append(request.getOid()).append(' ').append(request.getName()).append(' ').append(request.getArgs()).append('\n');
        }
        // Identity hashes differ between the sent object and the read copy, so Foo@1a2b on either
        // side is reduced to Foo@ before comparing.
        return text.toString().replaceAll("@[0-9a-f]+", "@");
    }

    private void assertReadBack(Request[] sent) throws IOException {
        InOrder stream = written(sent);
        assertEquals(text(sent), text(Request.readRequests(stream.in())));
        // A non-zero count means the writer coded objects that the reader never consumed.
        assertEquals(0, stream.unread());
    }

    @Test
    public void everyRequestOfASessionsAnswersIsWrittenAndReadBack() throws IOException {
        ULCSession session = new ULCSession(ExampleApplication.class.getName(), new StandInContainerServices());
        StandInClient client = new StandInClient(session, new PrintStream(OutputStream.nullOutputStream()));
        Request[] start = client.start();
        // The last start request carries a ServerInfo, so it is checked on its own and left out of
        // the read-back below.
        Request serverInfo = start[start.length - 1];
        assertTrue(serverInfo.getArgs().toObject() instanceof ServerInfo);
        assertTrue(written(new Request[] { serverInfo }).size() > 100); // only the client reads it
        assertReadBack(Arrays.copyOf(start, start.length - 1));

        FileChooserConfig config = new FileChooserConfig();
        config.addFileFilterConfig(new FileFilterConfig(new String[] { "txt" }, "Text"));
        // Work queued here runs inside the session, and the assertions below show that the file
        // chooser and animator requests it causes land in the batch that client.send returns.
        session.invokeLater(() -> {
            ExampleApplication application = (ExampleApplication) session.getApplication();
            session.chooseFile(new IFileChooseHandler() {
                public void onSuccess(String[] filePaths, String[] fileNames) {
                }

                public void onFailure(int reason, String description) {
                }
            }, config, application.getGreeting());
            new ULCAnimator(100).addMouseTrigger(application.getGreeting(), MouseTriggerEvent.CLICK, true);
        });
        Request[] roundTrip = client.send();
        // These checks make sure the batch really holds both coded argument types, so the
        // read-back exercises their coders.
        assertTrue(text(roundTrip).contains("FileChooserConfig@"));
        assertTrue(text(roundTrip).contains("MouseTriggerEvent@"));
        assertReadBack(roundTrip);
    }
}
