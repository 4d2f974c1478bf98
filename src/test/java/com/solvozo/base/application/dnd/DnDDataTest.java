/*
 * Checks that a ULCList rebuilds its source and target DnD data from a client message as
 * DnDListData tied to that list. Also checks that a Transferable stores data per DataFlavor and
 * finds it again with an equal flavour.
 */
package com.solvozo.base.application.dnd;

import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.application.ULCList;
import com.solvozo.base.shared.internal.Anything;
import org.junit.Test;

import static org.junit.Assert.*;

public class DnDDataTest {

    @Test
    public void listDataRestoresFromAClientMessageAndTransferablesCarryData() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCList list = new ULCList(new Object[] { "a" });
            // component, text and indices share one hidden "" key: only the component is told apart
            Anything message = new Anything();
            message.put("", list.getId());
            // Source and target data restore from the same message and both point at the list
            // itself.
            DnDListData data = (DnDListData) list.restoreDnDSourceData(message);
            assertSame(list, data.getList());
            assertSame(list, ((DnDListData) list.restoreDnDTargetData(message)).getList());

            Transferable transferable = new Transferable();
            // Lookups use a new DataFlavor with the same mime type, so flavours match by value. An
            // unknown flavour gives null, and only the one flavour added is listed.
            transferable.addTransferData(new DataFlavor("text/plain"), data);
            assertSame(data, transferable.getTransferData(new DataFlavor("text/plain")));
            assertTrue(transferable.isDataFlavorSupported(new DataFlavor("text/plain")));
            assertNull(transferable.getTransferData(new DataFlavor("text/html")));
            assertEquals(1, transferable.getTransferDataFlavors().length);
        });
    }
}
