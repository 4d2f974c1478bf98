/*
 * Provides in-memory streams for coder tests. DataOut adapts a java.io.DataOutputStream to
 * IDataOutputStream for UlcObjectOutputStream, and ObjectIn reads those bytes back by their type
 * codes. InOrder wraps the registry so that every class the writer asks a coder for is queued, and
 * its reader takes coders from that queue rather than from the peer class name in the stream.
 * Bytes must be flushed before they are read, and a reader sees only what was written before it
 * was created.
 */
package com.solvozo.base.shared.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.Deque;

import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.IDataOutputStream;
import com.solvozo.base.shared.IObjectInputStream;
import com.solvozo.base.shared.IStreamCoder;
import com.valnevo.common.ClassUtilities;

/** An in-memory stream pair for coder tests: the data stream under UlcObjectOutputStream and a reader of what it wrote. */
public final class TestStreams {

    private TestStreams() {
    }

    /** The transport's data stream, here over a java.io.DataOutputStream. */
    public static final class DataOut implements IDataOutputStream {
        /**
         * Every write is passed straight to this stream, which writes in DataOutput's big-endian
         * format.
         */
        private final DataOutputStream out;

        public DataOut(DataOutputStream out) {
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

    /**
     * Reads the type codes of UlcStreamConstants back; objects through the coder of their peer class, or the coder
     * {@link #coderFor(String)} picks otherwise.
     */
    public static class ObjectIn implements IObjectInputStream {
        /**
         * Indexed directly by the type code, so the boolean to double array codes must equal
         * positions 2 to 9 in this order; the two leading nulls fill the lower codes.
         */
        private static final Class[] PRIMITIVE_ARRAYS = { null, null, boolean.class, byte.class, char.class,
            short.class, int.class, long.class, float.class, double.class };

        private final DataInputStream in;
        private final CoderRegistry registry;

        public ObjectIn(byte[] data, CoderRegistry registry) {
            this.in = new DataInputStream(new ByteArrayInputStream(data));
            this.registry = registry;
        }

        public Object readObject() throws IOException {
            // Every value starts with a one-byte type code that decides how the rest is read.
            byte code = in.readByte();
            if (code == UlcStreamConstants.NULL) {
                return null;
            } else if (code == UlcStreamConstants.TC_STRING) {
                return in.readUTF();
            } else if (code == UlcStreamConstants.TC_OBJECT) {
                // The peer class name follows the code, and the chosen coder reads the fields from
                // this same stream, so nested values go back through readObject.
                return coderFor(in.readUTF()).readObject(this);
            } else if (code == UlcStreamConstants.TC_OBJECT_ARRAY) {
                // The component class name comes before the length; if ClassUtilities can't
                // resolve it, the elements are read into an Object[].
                String descriptor = in.readUTF();
                Class component;
                try {
                    component = ClassUtilities.forName(descriptor);
                } catch (IllegalArgumentException e) {
                    component = Object.class;
                }
                return readArray(component, null);
            } else if (code >= UlcStreamConstants.TC_BOOLEAN_ARRAY && code <= UlcStreamConstants.TC_DOUBLE_ARRAY) {
                // Passing the primitive class as both arguments makes readArray read bare values
                // instead of tagged objects.
                return readArray(PRIMITIVE_ARRAYS[code], PRIMITIVE_ARRAYS[code]);
            }
            // Any other code fails here instead of being skipped, so a byte read out of step shows
            // up at once.
            throw new IOException("type code " + code);
        }

        /** @return the coder reading an object written under the peer class name */
        protected IStreamCoder coderFor(String peerClassName) {
            // Resolves the class by its name and asks the registry; InOrder overrides this and
            // ignores the name.
            return registry.getCoder(ClassUtilities.forName(peerClassName));
        }

        private Object readArray(Class component, Class primitive) throws IOException {
            // The length comes first as an int; a negative length makes Array.newInstance throw
            // NegativeArraySizeException.
            Object array = Array.newInstance(component, in.readInt());
            for (int i = 0; i < Array.getLength(array); i++) {
                // Object arrays read tagged elements, so they can hold null and nested arrays,
                // while primitive arrays read bare values that Array.set unboxes into their slots.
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
            // Every type not matched above falls through to double, so only the eight primitive
            // classes may be passed.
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

    /**
     * Writes through the registry, noting the class of each object it codes, and reads back with the coder of the
     * class noted in turn: the given coders' peer class names are hidden (""), so a reader can't choose by name.
     */
    public static final class InOrder {
        /**
         * Classes in the order the writer asked for their coders; the reader removes them from the
         * front, so reads must follow the order of the writes.
         */
        private final Deque<Class<?>> coded = new ArrayDeque<>();
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CoderRegistry registry;
        public final UlcObjectOutputStream out;

        public InOrder(CoderRegistry registry) {
            this.registry = registry;
            // The class is recorded before the lookup, so a lookup that finds no coder is recorded
            // too.
            out = new UlcObjectOutputStream(new DataOut(new DataOutputStream(bytes)), new CoderRegistry() {
                @Override
                public IStreamCoder getCoder(Class type) {
                    coded.add(type);
                    return registry.getCoder(type);
                }
            });
        }

        /** @return the number of bytes written */
        public int size() {
            return bytes.size();
        }

        /** @return the number of coded objects not read back yet */
        public int unread() {
            // Zero after a full read means every coded object was read back.
            return coded.size();
        }

        /**
         * Flushes first so buffered bytes are included; each call copies the bytes but shares the
         * one queue, so a second reader continues where the first one stopped.
         */
        public ObjectIn in() throws IOException {
            out.flush();
            return new ObjectIn(bytes.toByteArray(), registry) {
                @Override
                protected IStreamCoder coderFor(String peerClassName) {
                    // The name in the stream is ignored and the next recorded class is used;
                    // remove throws NoSuchElementException once the queue is empty.
                    return registry.getCoder(coded.remove());
                }
            };
        }
    }
}
