/*
 * Maps ids to weakly held callables in a HashMap. A ReferenceQueue collects the cleared entries,
 * and removeCollected drains it at the start of register and find, drops stale entries and tells
 * the listeners. Every public method synchronizes on the registry, so listeners run while its lock
 * is held.
 */
package com.solvozo.base.server;

import com.solvozo.base.shared.ICallable;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The callables of a session by id. Callables are held weakly: once one is collected, the listeners hear
 * its id with the next register or find.
 */
public class Registry {

    /**
     * Keeps the id apart from the referent, because once the callable is collected get returns
     * null and its id can no longer be read.
     */
    private static final class Entry extends WeakReference<ICallable> {
        private final int id;

        Entry(ICallable callable, ReferenceQueue<ICallable> queue) {
            super(callable, queue);
            id = callable.getId();
        }
    }

    private final Map<Integer, Entry> entries = new HashMap<Integer, Entry>();

    private final ReferenceQueue<ICallable> queue = new ReferenceQueue<ICallable>();

    private final List<IRegistryListener> listeners = new ArrayList<IRegistryListener>();

    public synchronized void register(ICallable callable) {
        removeCollected();
        Entry entry = new Entry(callable, queue);
        // A callable whose id is already in use replaces the older entry.
        entries.put(entry.id, entry);
    }

    /**
     * @throws StaleReferenceException when no callable of that id is registered (any more)
     */
    public synchronized ICallable find(int id) {
        removeCollected();
        Entry entry = entries.get(id);
        ICallable callable = entry == null ? null : entry.get();
        if (callable == null) {
            throw new StaleReferenceException("no object of id " + id);
        }
        return callable;
    }

    /**
     * @return the registered callables that are instances of the type, as an array of that type
     */
    public synchronized Object[] findAssignables(Class type) {
        List<Object> found = new ArrayList<Object>();
        for (Entry entry : entries.values()) {
            Object callable = entry.get();
            if (type.isInstance(callable)) {
                found.add(callable);
            }
        }
        // The array is created with the requested runtime type, so the result can be cast to that
        // array type; collected entries fail isInstance and are skipped.
        return found.toArray((Object[]) Array.newInstance(type, found.size()));
    }

    public synchronized void addRegistryListener(IRegistryListener listener) {
        listeners.add(listener);
    }

    private void removeCollected() {
        List<Integer> removed = new ArrayList<Integer>();
        for (Reference<? extends ICallable> ref = queue.poll(); ref != null; ref = queue.poll()) {
            Entry entry = (Entry) ref;
            // Guards against a replaced id: if B was registered under id 5 after A, A's collected
            // entry is ignored, 5 stays mapped to B, and no listener is called.
            if (entries.get(entry.id) == entry) {
                entries.remove(entry.id);
                removed.add(entry.id);
            }
        }
        // Listeners get one array per drain, and only when something was removed.
        if (!removed.isEmpty()) {
            Integer[] oids = removed.toArray(new Integer[removed.size()]);
            for (IRegistryListener listener : listeners) {
                listener.callablesRemoved(oids);
            }
        }
    }
}
