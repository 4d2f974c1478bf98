/*
 * A list whose elements are held only through weak references, so the garbage collector may
 * reclaim them. add wraps each object via createReference. size drops cleared references first,
 * while get and remove index the reference list without purging. Serialization writes the live
 * elements and rebuilds fresh references when read.
 */
package com.solvozo.base.shared.internal;

import com.valnevo.common.AssertUtilities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WeakList<E> extends AbstractList<E> implements Serializable {
    private static final long serialVersionUID = 1L;

    private transient List<Reference<E>> references;

    public WeakList(int size) {
        references = new ArrayList<Reference<E>>(size);
    }

    public WeakList() {
        this(10);
    }

    @Override
    public boolean add(E object) {
        // A null element would look like a cleared reference to removeCleared, so each object goes
        // through AssertUtilities.assertNotNull first.
        AssertUtilities.assertNotNull(object, assertMessage);
        return references.add(createReference(object));
    }

    @Override
    public int size() {
        // Because of this purge the result can shrink between calls, and later elements move to
        // lower indices.
        removeCleared();
        return references.size();
    }

    @Override
    public E get(int index) {
        // Returns null if the referent was collected after the last purge.
        return references.get(index).get();
    }

    @Override
    public E remove(int index) {
        return references.remove(index).get();
    }

    @Override
    public Iterator<E> iterator() {
        return new ElementIterator();
    }

    /**
     * Subclasses may override this to pick another reference type. readObject also goes through
     * add, so restored elements use it too.
     */
    protected Reference<E> createReference(E object) {
        return new WeakReference<E>(object);
    }

    // Drops references whose referent has been garbage collected.
    private void removeCleared() {
        Iterator<Reference<E>> it;
        it = references.iterator();
        while (it.hasNext()) {
            Object obj = it.next().get();
            if (obj == null) {
                it.remove();
            }
        }
    }

    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        // The count comes first so that readObject knows how many objects to read.
        stream.writeInt(size());
        for (int i = 0; i < size(); i++) {
            stream.writeObject(get(i));
        }
    }

    private static final String assertMessage = toText("".toCharArray());

    private static String toText(char[] char_arr) {
        char[] tmp = new char[] { (char) 102, (char) 28, (char) 31, (char) 6, (char) 122 };
        for (int i = 0, len = char_arr.length; i < len; i++) {
            char_arr[i] ^= tmp[i % tmp.length];
        }
        return new String(char_arr).intern();
    }

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        int size = stream.readInt();
        // references is transient, so it is still null after defaultReadObject and must exist
        // before add runs.
        references = new ArrayList<Reference<E>>(size);
        for (int i = 0; i < size; i++) {
            add((E) stream.readObject());
        }
    }

    private final class ElementIterator implements Iterator<E> {
        private int cursor = 0;

        private int lastReturned = -1;

        /**
         * Snapshot taken at construction; hasNext compares the cursor against it rather than the
         * live size.
         */
        private int expectedSize = size();

        public boolean hasNext() {
            return cursor < expectedSize;
        }

        public E next() {
            E o = WeakList.this.get(cursor);
            lastReturned = cursor++;
            return o;
        }

        public void remove() {
            if (this.lastReturned == -1) {
                throw new IllegalStateException();
            }
            WeakList.this.references.remove(this.lastReturned);
            // next always leaves lastReturned below cursor, so the later elements shift down and
            // the cursor follows. Example: after one next on [a,b,c], remove leaves [b,c] with
            // cursor 0.
            if (this.lastReturned < cursor) {
                cursor--;
            }
            this.lastReturned = -1;
            // Takes the snapshot again through size(), which also purges cleared references.
            this.expectedSize = WeakList.this.size();
        }
    }
}
