/*
 * Tests IOUtilities' stream readers: numbered line lists with an optional filter, whole-text
 * loading with LF line ends, and byte arrays read in full. A bad encoding name must surface as
 * CheckedExceptionTunnel wrapping UnsupportedEncodingException.
 */
package com.valnevo.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class IOUtilitiesTest {

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsFilteredLinesWithTheirNumbers() {
        // The lines are a, # note and ä, numbered 0 to 2. The filter drops the comment and ä keeps
        // number 2. The final LF adds no empty fourth line, or the filter would keep it and the
        // count would be 3.
        List<Line> lines = IOUtilities.toLineList(stream("a\n# note\r\nä\n"), "UTF-8",
                line -> !line.getText().startsWith("#"));
        assertEquals(2, lines.size());
        assertEquals(0, lines.get(0).getNumber());
        assertEquals("a", lines.get(0).getText());
        assertEquals(2, lines.get(1).getNumber());
        assertEquals("ä", lines.get(1).getText());

        assertEquals(3, IOUtilities.toLineList(stream("a\nb\nc"), null, null).size());
    }

    @Test
    public void readsWholeTextWithLineFeeds() {
        assertEquals("ä\nb\n", IOUtilities.loadToString(stream("ä\r\nb"), "UTF-8"));
        // Empty input gives an empty string, so no LF is added when there is no line.
        assertEquals("", IOUtilities.loadToString(stream("")));
    }

    @Test
    public void readsAllBytes() throws IOException {
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            // (byte) i wraps every 256, so the 10000 bytes cover every byte value, negatives
            // included.
            data[i] = (byte) i;
        }
        assertArrayEquals(data, IOUtilities.toByteArray(new ByteArrayInputStream(data)));
        // The same data read through a BufferedInputStream must give the same bytes as the plain
        // stream.
        assertArrayEquals(data, IOUtilities.toByteArray(new BufferedInputStream(new ByteArrayInputStream(data))));
    }

    @Test
    public void unknownEncodingIsTunneled() {
        try {
            IOUtilities.toLineList(stream("a"), "no-such-charset", null);
            fail();
        } catch (CheckedExceptionTunnel e) {
            assertTrue(e.getCause() instanceof UnsupportedEncodingException);
        }
        // loadToString must tunnel the same failure as toLineList.
        try {
            IOUtilities.loadToString(stream("a"), "no-such-charset");
            fail();
        } catch (CheckedExceptionTunnel e) {
            assertTrue(e.getCause() instanceof UnsupportedEncodingException);
        }
    }
}
