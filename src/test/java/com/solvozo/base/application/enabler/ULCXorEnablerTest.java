/*
 * Checks that an xor enabler built from other enablers is uploaded when it is set on a label. It
 * also checks that an enabler added after the upload is uploaded too and announced to the client.
 * Both steps run through one SessionTestSupport, and assertSent looks only at the last request
 * each step sent.
 */
package com.solvozo.base.application.enabler;

import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.Request;
import org.junit.Test;

import static org.junit.Assert.*;

public class ULCXorEnablerTest {

    @Test
    public void aXorEnablerOverEnablerNodesUploads() {
        SessionTestSupport s = new SessionTestSupport();
        ULCLabel label = new ULCLabel();
        ULCXorEnabler xor = new ULCXorEnabler();
        ULCXorEnabler later = new ULCXorEnabler();
        // The label is uploaded first, so setting the enabler also uploads xor and sends the
        // Enabler request to the label's id.
        Request[] set = s.run(() -> {
            label.upload();
            xor.addEnabler(new ULCXorEnabler());
            xor.addEnabler(new ULCXorEnabler());
            label.setEnabler(xor);
        });
        assertTrue(xor.isUploaded());
        assertSame(xor, label.getEnabler());
        assertSent(set, label.getId(), xor);

        // later joins after xor is already on the client, so the request now goes to xor's id
        // rather than the label's.
        Request[] added = s.run(() -> xor.addEnabler(later));
        assertTrue(later.isUploaded());
        assertSent(added, xor.getId(), later);
    }

    /**
     * The last request must target the given oid and be named Enabler, and its first argument must
     * be the Oid of the enabler's id.
     */
    private static void assertSent(Request[] sent, int oid, ULCXorEnabler enabler) {
        Request last = sent[sent.length - 1];
        assertEquals(oid, last.getOid());
        assertEquals("Enabler", last.getName());
        assertEquals(Oid.getOid(enabler.getId()), ((Anything) ((Object[]) last.getArgs().toObject())[0]).toObject());
    }
}
