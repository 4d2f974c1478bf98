/*
 * Resolves a coder for a class by exact match, then up the superclass chain, then through the
 * interfaces of each class in that chain.
 */
package com.solvozo.base.shared;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps value types to the coders that write and read them. A type without a coder of its own takes the
 * coder of its nearest superclass, then of its interfaces.
 */
public class CoderRegistry {

    /**
     * A concurrent map lets registration and lookup overlap across threads. It holds one coder per
     * type, and the last one registered wins.
     */
    private final Map<Class, IStreamCoder> coders = new ConcurrentHashMap<Class, IStreamCoder>();

    public void registerCoder(Class type, IStreamCoder coder) {
        coders.put(type, coder);
    }

    /**
     * @return the coder for the type, null when there is none
     */
    public IStreamCoder getCoder(Class type) {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            IStreamCoder coder = coders.get(c);
            if (coder != null) {
                return coder;
            }
        }
        // Reached only when no class in the chain has a coder. For ArrayList, the first loop finds
        // nothing up to Object, then the interface List resolves. The recursion also searches
        // superinterfaces.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            for (Class i : c.getInterfaces()) {
                IStreamCoder coder = getCoder(i);
                if (coder != null) {
                    return coder;
                }
            }
        }
        return null;
    }
}
