/*
 * Round-trips values through UlcObjectOutputStream into an in-memory buffer and reads them back
 * with TestStreams.ObjectIn, which picks each coder by the peer class name written in the stream.
 * Each test writes first and then calls written() once, which flushes the stream and copies the
 * bytes; values must be read in the order they were written. Covers the shared coders, strings,
 * null and arrays, a type with no coder, and batches of Request.
 */
package com.solvozo.base.shared.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

import com.solvozo.base.shared.AbstractCoderRegistryProvider;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.SortOrder;
import com.solvozo.base.shared.SortingState;
import com.solvozo.base.shared.internal.TestStreams.DataOut;
import com.solvozo.base.shared.internal.TestStreams.ObjectIn;

public class UlcObjectOutputStreamTest {

    /**
     * Holds only the coders that an empty provider subclass registers.
     */
    private final CoderRegistry registry = new AbstractCoderRegistryProvider() {
    }.getCoderRegistry();

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /**
     * Writes into bytes, which only written() reads back.
     */
    private final UlcObjectOutputStream out = new UlcObjectOutputStream(new DataOut(new DataOutputStream(bytes)), registry);

    private ObjectIn written() throws IOException {
        out.flush();
        return new ObjectIn(bytes.toByteArray(), registry);
    }

    @Test
    public void everySharedCoderReadsBackWhatItWrote() throws IOException {
        // Each value has a coder in the registry; the class check below catches a coder that reads
        // back a related type, such as java.util.Date in place of java.sql.Date.
        Object[] values = { new Anything("in"), new BigDecimal("1.50"), new BigInteger("-255"), Boolean.TRUE,
            (byte) -3, 'ü', new Date(1234567L), 2.5d, 1.25f, 77, Locale.CANADA_FRENCH, 1L << 40, SortOrder.DESCENDING,
            new java.sql.Date(86400000L), new java.sql.Time(3600000L), java.sql.Timestamp.valueOf("2026-12-14 10:00:00.123456789"),
            TimeZone.getTimeZone("America/New_York") };
        // SortingState is checked field by field after the loop instead of with equals.
        SortingState state = new SortingState(3);
        state.setSortOrder(SortOrder.ASCENDING);
        for (Object value : values) {
            out.writeObject(value);
        }
        out.writeObject(state);

        IObjectInputStream in = written();
        for (Object value : values) {
            Object read = in.readObject();
            assertEquals(value, read);
            assertSame(value.getClass(), read.getClass());
        }
        SortingState readState = (SortingState) in.readObject();
        assertEquals(3, readState.getColumn());
        assertEquals(SortOrder.ASCENDING, readState.getSortOrder());
    }

    @Test
    public void stringsNullAndArraysReadBack() throws IOException {
        // Covers all eight primitive array kinds, an array holding null, a nested String[][] with
        // an empty row, and an Integer[] that must not come back as Object[].
        Object[] values = { "text", "", null, new boolean[] { true, false }, new byte[] { 1, -1 },
            new char[] { 'a', 'ß' }, new short[] { -2 }, new int[] { 1, 2, 3 }, new long[] { 1L << 50 },
            new float[] { 0.5f }, new double[] { -0.25 }, new String[] { "a", null },
            new Object[] { "a", 1, null, new Anything(new int[] { 4 }) }, new String[][] { { "x" }, {} },
            new Integer[] { 5 } };
        for (Object value : values) {
            out.writeObject(value);
        }
        IObjectInputStream in = written();
        for (Object value : values) {
            Object read = in.readObject();
            if (value == null) {
                assertNull(read);
            } else {
                // the component descriptors name the element types
                assertSame(value.getClass(), read.getClass());
                // deepEquals compares nested arrays and primitive arrays element by element.
                assertTrue(java.util.Objects.deepEquals(value, read));
            }
        }
    }

    @Test
    public void typeWithoutCoderIsRefused() throws IOException {
        try {
            // Writing fails at once for a class the registry has no coder for.
            out.writeObject(new StringBuilder());
            fail();
        } catch (IllegalArgumentException expected) {
            // no coder
        }
    }

    @Test
    public void requestBatchReadsBack() throws IOException {
        // The third request has null args, which comes back as an empty Anything rather than null.
        Request[] requests = { new Request(1, "setText", new Anything("hello")),
            new Request(2, "setBounds", new Anything(new Object[] { 1, 2, new Anything(true) })),
            new Request(3, "dispose", null) };
        Request.writeRequests(requests, out);

        Request[] read = Request.readRequests(written());
        assertEquals(3, read.length);
        for (int i = 0; i < read.length; i++) {
            assertEquals(requests[i].getOid(), read[i].getOid());
            assertEquals(requests[i].getName(), read[i].getName());
        }
        assertEquals(requests[0].getArgs(), read[0].getArgs());
        assertEquals(requests[1].getArgs(), read[1].getArgs());
        assertTrue(read[2].getArgs().isNull());
    }

    @Test(expected = IOException.class)
    public void negativeRequestCountIsRefused() throws IOException {
        // readRequests takes this lone int as the batch's request count and must refuse -1 with an
        // IOException.
        out.writeInt(-1);
        Request.readRequests(written());
    }
}
