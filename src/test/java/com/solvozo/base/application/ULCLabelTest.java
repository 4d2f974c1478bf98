/*
 * Checks two things about labels. First, uploading a window, adding a label to it, changing the
 * label and creating a dialog each send the expected requests to the client. Second, a label's
 * attributes can be copied and compared so that it can serve as a renderer template. Every step
 * runs inside SessionTestSupport.run, which returns the requests sent during that block, so each
 * assertion sees only the traffic that its own block caused.
 */
package com.solvozo.base.application;

import com.solvozo.base.application.border.ULCEmptyBorder;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.ULCIcon;
import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.Request;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class ULCLabelTest {

    /**
     * Keeps, in sending order, only the requests whose oid equals the proxy's id, so get(0) is the
     * first request addressed to that proxy.
     */
    private static List<Request> to(Request[] sent, ULCProxy proxy) {
        List<Request> found = new ArrayList<Request>();
        for (Request r : sent) {
            if (r.getOid() == proxy.getId()) {
                found.add(r);
            }
        }
        return found;
    }

    @Test
    public void labelsAndWindowsUploadAndSendTheirState() {
        SessionTestSupport s = new SessionTestSupport();
        ULCWindow window = new ULCWindow();
        ULCLabel label = new ULCLabel("a");
        ULCIcon icon = new ULCIcon(new byte[] { 1, 2 });
        // The window's upload ends with a request whose argument is the window's own oid.
        Request[] created = s.run(() -> window.upload());
        assertEquals(Oid.getOid(window.getId()), created[created.length - 1].getArgs().toObject());

        // Adding to a window that is already uploaded also uploads the label, and the window gets
        // a request whose first argument is the label's oid and whose third is 0.
        Request[] added = s.run(() -> window.add(label));
        assertTrue(label.isUploaded());
        Object[] addArgs = (Object[]) to(added, window).get(0).getArgs().toObject();
        assertEquals(Oid.getOid(label.getId()), ((Anything) addArgs[0]).toObject());
        assertEquals(0, addArgs[2]);

        // Both setters run in one block, so the label's requests arrive in call order: Icon first,
        // then HorizontalAlignment. The Icon request names the icon by its oid, which is why
        // setting it must upload the icon.
        Request[] changed = s.run(() -> {
            label.setIcon(icon);
            label.setHorizontalAlignment(0);
        });
        List<Request> own = to(changed, label);
        assertEquals("Icon", own.get(0).getName());
        assertEquals(Oid.getOid(icon.getId()), ((Anything) ((Object[]) own.get(0).getArgs().toObject())[0]).toObject());
        assertEquals("HorizontalAlignment", own.get(1).getName());
        assertTrue(icon.isUploaded());

        // The dialog is built with the window as owner, title "T" and false. The last described
        // entry holds those three in constructor order, with the owner given as its oid.
        Request[] dialogSent = s.run(() -> new ULCDialog(window, "T", false).upload());
        List<Object> described = SessionTestSupport.described(dialogSent);
        Object[] args = (Object[]) described.get(described.size() - 1);
        assertEquals(Oid.getOid(window.getId()), ((Anything) args[0]).toObject());
        assertEquals("T", args[1]);
        assertEquals(Boolean.FALSE, args[2]);
    }

    @Test
    public void aLabelServesAsRendererTemplate() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCLabel label = new ULCLabel("x");
            label.setBackground(new Color(1, 2, 3));
            label.setFont(new Font("Dialog", 1, 12f));
            label.setBorder(new ULCEmptyBorder(1, 1, 1, 1));
            label.setOpaque(true);
            label.setHorizontalAlignment(0);
            label.setToolTipText("tip");

            // A fresh label has none of the six attributes set on the source, so the two start out
            // unequal.
            ULCLabel template = new ULCLabel();
            assertFalse(template.areAttributesEqual(label));
            // After copying, equality holds in both directions and the attribute hashes agree, and
            // the text "x" is carried over as well.
            template.copyAttributes(label);
            assertTrue(template.areAttributesEqual(label));
            assertTrue(label.areAttributesEqual(template));
            assertEquals(label.attributesHashCode(), template.attributesHashCode());
            assertEquals("x", template.getText());

            // The source never set a horizontal text position, so changing it on the template
            // alone breaks equality again; it counts as an attribute.
            template.setHorizontalTextPosition(2);
            assertFalse(template.areAttributesEqual(label));
        });
    }
}
