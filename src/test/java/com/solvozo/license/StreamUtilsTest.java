/*
 * Exercises StreamUtils' readers on UTF-8 byte streams: line reading with an optional filter,
 * whole-text reading that rewrites line ends, and full byte copying. An unknown charset name must
 * come out as UncheckedException.
 */
package com.solvozo.license;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

public class StreamUtilsTest {

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsFilteredLinesWithTheirIndexes() {
        // The input holds three lines: a, an empty one ended by CR LF, and ä. The filter drops the
        // empty line, yet ä keeps index 2, so indexes count every line read, not only the kept
        // ones.
        List<IndexedLine> lines = StreamUtils.readLines(stream("a\n\r\nä"), "UTF-8", line -> !line.getText().isEmpty());
        assertEquals(2, lines.size());
        assertEquals(0, lines.get(0).getIndex());
        assertEquals("a", lines.get(0).getText());
        assertEquals(2, lines.get(1).getIndex());
        assertEquals("ä", lines.get(1).getText());

        // A null charset and a null filter are both accepted, and with no filter the empty middle
        // line is kept, giving 3.
        assertEquals(3, StreamUtils.readLines(stream("a\n\nc"), null, null).size());
    }

    @Test
    public void readsWholeTextAndBytes() throws IOException {
        // CR LF becomes LF, and an LF is added after the last line even when the input had none.
        assertEquals("ä\nb\n", StreamUtils.readText(stream("ä\r\nb"), "UTF-8"));
        assertEquals("a\n", StreamUtils.readText(stream("a")));
        byte[] data = new byte[9000];
        for (int i = 0; i < data.length; i++) {
            // i * 7 cast to byte gives varied values, negatives included, across all 9000
            // positions.
            data[i] = (byte) (i * 7);
        }
        assertArrayEquals(data, StreamUtils.readBytes(new ByteArrayInputStream(data)));
    }

    @Test
    public void unknownCharsetIsWrapped() {
        try {
            StreamUtils.readLines(stream("a"), "no-such-charset", null);
            fail();
        } catch (UncheckedException e) {
            assertTrue(e.getCause() instanceof UnsupportedEncodingException);
        }
    }
}
