/*
 * Builds a coder registry lazily on first request and fills it with coders for the value types
 * both sides use. A subclass adds its own types by overriding initializeRegistry. getCoderRegistry
 * is synchronized, so initializeRegistry runs once per provider instance, before the registry is
 * handed to any caller.
 */
package com.solvozo.base.shared;

import com.solvozo.base.shared.internal.Anything;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.streamcoder.AnythingCoder;
import com.solvozo.base.shared.streamcoder.BigDecimalCoder;
import com.solvozo.base.shared.streamcoder.BigIntegerCoder;
import com.solvozo.base.shared.streamcoder.BooleanCoder;
import com.solvozo.base.shared.streamcoder.ByteCoder;
import com.solvozo.base.shared.streamcoder.CharacterCoder;
import com.solvozo.base.shared.streamcoder.DateCoder;
import com.solvozo.base.shared.streamcoder.DoubleCoder;
import com.solvozo.base.shared.streamcoder.FileChooserConfigCoder;
import com.solvozo.base.shared.streamcoder.FloatCoder;
import com.solvozo.base.shared.streamcoder.IntegerCoder;
import com.solvozo.base.shared.streamcoder.ListCoder;
import com.solvozo.base.shared.streamcoder.LocaleCoder;
import com.solvozo.base.shared.streamcoder.LongCoder;
import com.solvozo.base.shared.streamcoder.MapCoder;
import com.solvozo.base.shared.streamcoder.OidCoder;
import com.solvozo.base.shared.streamcoder.SortOrderCoder;
import com.solvozo.base.shared.streamcoder.SortingStateCoder;
import com.solvozo.base.shared.streamcoder.SqlDateCoder;
import com.solvozo.base.shared.streamcoder.TimeCoder;
import com.solvozo.base.shared.streamcoder.TimeZoneCoder;
import com.solvozo.base.shared.streamcoder.TimestampCoder;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Supplies a coder registry that knows the value types both sides share; subclasses add their own.
 */
public abstract class AbstractCoderRegistryProvider implements ICoderRegistryProvider {

    /**
     * Stays null until the first getCoderRegistry call; after that the same instance is returned
     * for the life of the provider.
     */
    private CoderRegistry registry;

    @Override
    public synchronized CoderRegistry getCoderRegistry() {
        // The check and the filling both run under the instance lock. A second thread therefore
        // waits and then sees the filled registry, instead of building another.
        if (registry == null) {
            registry = new CoderRegistry();
            initializeRegistry(registry);
        }
        return registry;
    }

    /**
     * An override that wants these defaults should call super. A later registerCoder for the same
     * class replaces the earlier coder, since the registry keeps one coder per class.
     */
    protected void initializeRegistry(CoderRegistry registry) {
        registry.registerCoder(Anything.class, new AnythingCoder());
        registry.registerCoder(BigDecimal.class, new BigDecimalCoder());
        registry.registerCoder(BigInteger.class, new BigIntegerCoder());
        registry.registerCoder(Boolean.class, new BooleanCoder());
        registry.registerCoder(Byte.class, new ByteCoder());
        registry.registerCoder(Character.class, new CharacterCoder());
        registry.registerCoder(Date.class, new DateCoder());
        registry.registerCoder(Double.class, new DoubleCoder());
        registry.registerCoder(Float.class, new FloatCoder());
        registry.registerCoder(Integer.class, new IntegerCoder());
        registry.registerCoder(Locale.class, new LocaleCoder());
        registry.registerCoder(Long.class, new LongCoder());
        registry.registerCoder(SortOrder.class, new SortOrderCoder());
        registry.registerCoder(SortingState.class, new SortingStateCoder());
        // java.sql.Date, Time and Timestamp extend java.util.Date but get their own entries. The
        // registry matches the exact class before walking up to superclasses, so these coders win
        // over DateCoder.
        registry.registerCoder(java.sql.Date.class, new SqlDateCoder());
        registry.registerCoder(java.sql.Time.class, new TimeCoder());
        registry.registerCoder(java.sql.Timestamp.class, new TimestampCoder());
        registry.registerCoder(TimeZone.class, new TimeZoneCoder());
        // Map and List are interfaces: concrete collections such as LinkedHashMap or ArrayList
        // reach these coders through the registry's interface search.
        registry.registerCoder(Map.class, new MapCoder());
        registry.registerCoder(List.class, new ListCoder());
        registry.registerCoder(Oid.class, new OidCoder());
        registry.registerCoder(FileChooserConfig.class, new FileChooserConfigCoder());
    }
}
