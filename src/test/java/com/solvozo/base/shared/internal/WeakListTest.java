/*
 * Checks that serializing a WeakList writes only the elements whose references are still set.
 * CollectingList returns an already cleared reference for the string "collected", so that element
 * looks reclaimed without waiting for a real garbage collection.
 */
package com.solvozo.base.shared.internal;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class WeakListTest {

    /** Hands out a cleared reference for an element that a collection has taken. */
    static class CollectingList extends WeakList<String> {
        @Override
        protected Reference<String> createReference(String object) {
            // equals is called on the element, so adding null here throws a NullPointerException.
            return new WeakReference<String>(object.equals("collected") ? null : object);
        }
    }

    @Test
    public void serializedListHoldsOnlyItsLiveElements() throws Exception {
        CollectingList list = new CollectingList();
        list.add("kept");
        list.add("collected");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(list);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Only "kept" comes back; the cleared element is dropped, not written as null.
            assertEquals(Arrays.asList("kept"), new ArrayList<Object>((List<?>) in.readObject()));
        }
    }
}
