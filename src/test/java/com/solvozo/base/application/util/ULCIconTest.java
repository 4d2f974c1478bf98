/*
 * Checks that an icon gets its bytes either from an array or by reading a file URL, and that
 * uploading sends those bytes to the client. TemporaryFolder gives each test its own files and
 * deletes them after the test.
 */
package com.solvozo.base.application.util;

import com.solvozo.base.application.SessionTestSupport;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.*;

public class ULCIconTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void iconsComeFromBytesAndFromAFileUrlAndUploadTheirData() throws Exception {
        byte[] data = { 71, 73, 70, 56, 0, -1 };
        File file = folder.newFile("icon.gif");
        Files.write(file.toPath(), data);
        ULCIcon fromBytes = new ULCIcon(data);
        // The file is read when the icon is built, so it must exist by then. Both icons then give
        // back the same bytes.
        ULCIcon fromUrl = new ULCIcon(file.toURI().toURL());
        assertArrayEquals(data, fromBytes.getIconData());
        assertArrayEquals(data, fromUrl.getIconData());

        SessionTestSupport s = new SessionTestSupport();
        // described reads the arguments sent by the upload, and the first of these is the icon's
        // byte array.
        Object described = SessionTestSupport.described(s.run(() -> fromUrl.upload())).get(0);
        assertArrayEquals(data, (byte[]) described);
    }

    @Test
    public void missingDataAndUnreadableUrlsAreRefused() throws Exception {
        File gone = new File(folder.getRoot(), "gone.gif");
        // A null array, a null URL and a URL to a file that was never written are all refused with
        // IllegalArgumentException when the icon is built.
        for (Runnable bad : new Runnable[] { () -> new ULCIcon((byte[]) null), () -> new ULCIcon((java.net.URL) null),
                () -> new ULCIcon(toUrl(gone)) }) {
            try {
                bad.run();
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /**
     * Converts a File to a URL without a checked exception leaking into the lambda. A malformed
     * URL fails the test.
     */
    private static java.net.URL toUrl(File file) {
        try {
            return file.toURI().toURL();
        } catch (java.net.MalformedURLException e) {
            throw new AssertionError(e);
        }
    }
}
