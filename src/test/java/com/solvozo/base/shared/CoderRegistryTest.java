/*
 * Checks how CoderRegistry.getCoder picks a coder for a class: a coder registered for the exact
 * class wins, then the nearest registered superclass, then an interface, and null when nothing
 * matches. The registry comes from an empty anonymous AbstractCoderRegistryProvider, so it holds
 * only what that provider registers itself.
 */
package com.solvozo.base.shared;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.Serializable;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;

import com.solvozo.base.shared.streamcoder.DateCoder;
import com.solvozo.base.shared.streamcoder.SqlDateCoder;
import com.solvozo.base.shared.streamcoder.TimeZoneCoder;
import com.solvozo.base.shared.streamcoder.TimestampCoder;

public class CoderRegistryTest {

    private final CoderRegistry registry = new AbstractCoderRegistryProvider() {
    }.getCoderRegistry();

    private interface Marked {
    }

    private static class Base implements Marked {
    }

    /**
     * Derived gets Marked only through Base and implements Serializable directly, so an interface
     * match here must come from a superclass's interfaces.
     */
    private static class Derived extends Base implements Serializable {
    }

    @Test
    public void exactTypeBeforeSupertypes() {
        assertSame(DateCoder.class, registry.getCoder(Date.class).getClass());
        assertSame(SqlDateCoder.class, registry.getCoder(java.sql.Date.class).getClass());
        assertSame(TimestampCoder.class, registry.getCoder(java.sql.Timestamp.class).getClass());
    }

    @Test
    public void subclassesTakeTheCoderOfTheirNearestRegisteredSuperclass() {
        // TimeZone is abstract, so the zone returned for a named id is always of a subclass, which
        // must fall back to the TimeZone coder.
        assertSame(TimeZoneCoder.class, registry.getCoder(TimeZone.getTimeZone("Europe/Paris").getClass()).getClass());
        assertSame(TimeZoneCoder.class, registry.getCoder(SimpleTimeZone.class).getClass());
        // Anonymous subclasses have no coder of their own and must resolve to the coder of Date or
        // Timestamp.
        assertSame(DateCoder.class, registry.getCoder(new Date() {
        }.getClass()).getClass());
        assertSame(TimestampCoder.class, registry.getCoder(new java.sql.Timestamp(0L) {
        }.getClass()).getClass());
    }

    @Test
    public void interfacesAfterSuperclassesAndNullForNone() {
        // Derived implements Serializable, and Serializable has no coder in this registry, and
        // neither has Object.
        assertNull(registry.getCoder(Derived.class));
        assertNull(registry.getCoder(Object.class));
        IStreamCoder marked = new DateCoder();
        // This changes the registry held by this test instance; JUnit builds a new instance for
        // each test, so the other tests never see it.
        registry.registerCoder(Marked.class, marked);
        // the interface of a superclass counts
        assertSame(marked, registry.getCoder(Derived.class));
        IStreamCoder base = new DateCoder();
        // Once Base has its own coder, the superclass match beats the interface coder registered
        // earlier.
        registry.registerCoder(Base.class, base);
        assertSame(base, registry.getCoder(Derived.class));
    }
}
