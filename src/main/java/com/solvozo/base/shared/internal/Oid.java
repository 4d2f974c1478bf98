/*
 * An immutable wrapper around a proxy id that compares, hashes and prints by that int id.
 */
package com.solvozo.base.shared.internal;

import java.io.Serializable;

/**
 * The object id of a proxy, as sent in place of the proxy itself.
 */
public final class Oid implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;

    private Oid(int id) {
        this.id = id;
    }

    /**
     * Always builds a new instance, so two Oids with the same id are different objects; compare
     * them with equals, not ==.
     */
    public static Oid getOid(int id) {
        return new Oid(id);
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Oid && ((Oid) obj).id == id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps it consistent with equals.
        return id;
    }

    @Override
    public String toString() {
        return "Oid " + id;
    }
}
