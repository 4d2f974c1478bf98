/*
 * Tests a colour chooser. It checks the white default, that setColor sends the new colour once the
 * chooser is uploaded, and that the client's updateColor call changes the server-side colour with
 * no answer. It also checks that createDialog builds a modal dialog owned by the window around the
 * given component and describes it to the client with the component, title, modal flag and
 * chooser.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.util.Color;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.Request;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ULCColorChooserTest {

    @Test
    public void colourFollowsSetColorAndTheClientsUpdate() {
        SessionTestSupport s = new SessionTestSupport();
        ULCColorChooser[] chooser = new ULCColorChooser[1];
        Request[] set = s.run(() -> {
            chooser[0] = new ULCColorChooser();
            assertEquals(Color.white, chooser[0].getColor());
            chooser[0].upload();
            // Set after upload, so the change goes out as a request, the last one of this round
            // trip.
            chooser[0].setColor(10, 20, 30);
        });
        assertEquals(new Color(10, 20, 30), chooser[0].getColor());
        Request sent = set[set.length - 1];
        assertEquals(chooser[0].getId(), sent.getOid());
        assertArrayEquals(new Object[] { new Color(10, 20, 30) }, (Object[]) sent.getArgs().toObject());

        Request[] answer = s.call(chooser[0], "updateColor", new Color(1, 2, 3));
        assertEquals(new Color(1, 2, 3), chooser[0].getColor());
        // A colour update from the client gets no reply; nothing is sent back.
        assertEquals(0, answer.length);
    }

    @Test
    public void createDialogBuildsADialogOwnedByTheComponentsWindow() {
        SessionTestSupport s = new SessionTestSupport();
        ULCDialog[] dialog = new ULCDialog[1];
        ULCLabel label = new ULCLabel();
        ULCColorChooser chooser = new ULCColorChooser();
        ULCWindow window = new ULCWindow();
        Request[] sent = s.run(() -> {
            ULCBoxPane box = new ULCBoxPane();
            box.add(label);
            window.add(box);
            // The owner is found by walking up from label through box to window.
            dialog[0] = ULCColorChooser.createDialog(label, "Pick", true, chooser, null, null);
            dialog[0].upload();
        });
        assertSame(window, dialog[0].getOwner());
        assertEquals("Pick", dialog[0].getTitle());
        assertTrue(dialog[0].isModal());
        List<Object> described = SessionTestSupport.described(sent);
        // The dialog's description is the last one sent; its first four args are the label's oid,
        // the title, the modal flag and the chooser's oid.
        Object[] args = (Object[]) described.get(described.size() - 1);
        assertEquals(Oid.getOid(label.getId()), ((Anything) args[0]).toObject());
        assertEquals("Pick", args[1]);
        assertEquals(Boolean.TRUE, args[2]);
        assertEquals(Oid.getOid(chooser.getId()), ((Anything) args[3]).toObject());
        // A component in no window gives a dialog with no owner.
        s.run(() -> assertNull(ULCColorChooser.createDialog(new ULCLabel(), "", false, chooser, null, null).getOwner()));
    }
}
