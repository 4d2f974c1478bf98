package com.solvozo.base.shared.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

import com.solvozo.base.shared.AbstractCoderRegistryProvider;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.IDataOutputStream;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.SortOrder;
import com.solvozo.base.shared.SortingState;
import com.valnevo.common.ClassUtilities;

public class UlcObjectOutputStreamTest {

    private final CoderRegistry registry = new AbstractCoderRegistryProvider() {
    }.getCoderRegistry();

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    private final UlcObjectOutputStream out = new UlcObjectOutputStream(new DataOut(new DataOutputStream(bytes)), registry);

    /** The transport's data stream, here over a java.io.DataOutputStream. */
    private static final class DataOut implements IDataOutputStream {
        private final DataOutputStream out;

        DataOut(DataOutputStream out) {
            this.out = out;
        }

        public void writeBoolean(boolean v) throws IOException { out.writeBoolean(v); }
        public void writeByte(byte v) throws IOException { out.writeByte(v); }
        public void writeChar(char v) throws IOException { out.writeChar(v); }
        public void writeShort(short v) throws IOException { out.writeShort(v); }
        public void writeInt(int v) throws IOException { out.writeInt(v); }
        public void writeLong(long v) throws IOException { out.writeLong(v); }
        public void writeFloat(float v) throws IOException { out.writeFloat(v); }
        public void writeDouble(double v) throws IOException { out.writeDouble(v); }
        public void writeUTF(String v) throws IOException { out.writeUTF(v); }
        public void flush() throws IOException { out.flush(); }
        public void close() throws IOException { out.close(); }
    }

    /** Reads the type codes of UlcStreamConstants back; objects through the coder of their peer class. */
    private static final class ObjectIn implements IObjectInputStream {
        private static final Class[] PRIMITIVE_ARRAYS = { null, null, boolean.class, byte.class, char.class,
            short.class, int.class, long.class, float.class, double.class };

        private final DataInputStream in;
        private final CoderRegistry registry;

        ObjectIn(byte[] data, CoderRegistry registry) {
            this.in = new DataInputStream(new ByteArrayInputStream(data));
            this.registry = registry;
        }

        public Object readObject() throws IOException {
            byte code = in.readByte();
            if (code == UlcStreamConstants.NULL) {
                return null;
            } else if (code == UlcStreamConstants.TC_STRING) {
                return in.readUTF();
            } else if (code == UlcStreamConstants.TC_OBJECT) {
                return registry.getCoder(ClassUtilities.forName(in.readUTF())).readObject(this);
            } else if (code == UlcStreamConstants.TC_OBJECT_ARRAY) {
                String descriptor = in.readUTF();
                Class component;
                try {
                    component = ClassUtilities.forName(descriptor);
                } catch (IllegalArgumentException e) {
                    component = Object.class;
                }
                return readArray(component, null);
            } else if (code >= UlcStreamConstants.TC_BOOLEAN_ARRAY && code <= UlcStreamConstants.TC_DOUBLE_ARRAY) {
                return readArray(PRIMITIVE_ARRAYS[code], PRIMITIVE_ARRAYS[code]);
            }
            throw new IOException("type code " + code);
        }

        private Object readArray(Class component, Class primitive) throws IOException {
            Object array = Array.newInstance(component, in.readInt());
            for (int i = 0; i < Array.getLength(array); i++) {
                Array.set(array, i, primitive == null ? readObject() : readPrimitive(primitive));
            }
            return array;
        }

        private Object readPrimitive(Class type) throws IOException {
            if (type == boolean.class) return in.readBoolean();
            if (type == byte.class) return in.readByte();
            if (type == char.class) return in.readChar();
            if (type == short.class) return in.readShort();
            if (type == int.class) return in.readInt();
            if (type == long.class) return in.readLong();
            if (type == float.class) return in.readFloat();
            return in.readDouble();
        }

        public boolean readBoolean() throws IOException { return in.readBoolean(); }
        public byte readByte() throws IOException { return in.readByte(); }
        public char readChar() throws IOException { return in.readChar(); }
        public short readShort() throws IOException { return in.readShort(); }
        public int readInt() throws IOException { return in.readInt(); }
        public long readLong() throws IOException { return in.readLong(); }
        public float readFloat() throws IOException { return in.readFloat(); }
        public double readDouble() throws IOException { return in.readDouble(); }
        public String readUTF() throws IOException { return in.readUTF(); }
        public void close() throws IOException { in.close(); }
    }

    private ObjectIn written() throws IOException {
        out.flush();
        return new ObjectIn(bytes.toByteArray(), registry);
    }

    @Test
    public void everySharedCoderReadsBackWhatItWrote() throws IOException {
        Object[] values = { new Anything("in"), new BigDecimal("1.50"), new BigInteger("-255"), Boolean.TRUE,
            (byte) -3, 'ü', new Date(1234567L), 2.5d, 1.25f, 77, Locale.CANADA_FRENCH, 1L << 40, SortOrder.DESCENDING,
            new java.sql.Date(86400000L), new java.sql.Time(3600000L), new java.sql.Timestamp(99999L),
            TimeZone.getTimeZone("America/New_York") };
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
                assertTrue(java.util.Objects.deepEquals(value, read));
            }
        }
    }

    @Test
    public void typeWithoutCoderIsRefused() throws IOException {
        try {
            out.writeObject(new StringBuilder());
            fail();
        } catch (IllegalArgumentException expected) {
            // no coder
        }
    }

    @Test
    public void requestBatchReadsBack() throws IOException {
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
        out.writeInt(-1);
        Request.readRequests(written());
    }
}
