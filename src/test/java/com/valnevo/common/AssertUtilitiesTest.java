/*
 * Tests AssertUtilities' argument checks at their edges and CheckedExceptionTunnel's wrap and
 * unwrap rules. Edge values must pass silently, and values one step outside must throw
 * IllegalArgumentException. The tunnel tests compare by identity, so the wrapped cause and the
 * unwrapped result must be the very object passed in.
 */
package com.valnevo.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class AssertUtilitiesTest {

    @Test
    public void assertionsPassGoodAndRefuseBadArguments() {
        AssertUtilities.assertInRange(0, 0, 10);
        AssertUtilities.assertInRange(10, 0, 10);
        // Despite the names, zero passes the positive checks; they refuse negatives but not zero.
        AssertUtilities.assertPositiveIntRange(0, 0);
        AssertUtilities.assertPositiveInt(0);
        AssertUtilities.assertPositiveLong(0L);
        AssertUtilities.assertNotNull("", "value");
        // Surrounding spaces are allowed as long as a non-whitespace character remains; space plus
        // tab alone fails below.
        AssertUtilities.assertNotBlank(" x ", "value");

        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertInRange(-1, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertInRange(11, 0, 10));
        // A range whose minimum exceeds its maximum is refused, even though 5 lies between the two
        // numbers.
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertInRange(5, 10, 0));
        // assertPositiveIntRange needs both values non-negative and the first no larger than the
        // second: 0 and 0 pass, while 5 and 4 fail.
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertPositiveIntRange(-1, 5));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertPositiveIntRange(0, -1));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertPositiveIntRange(5, 4));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertPositiveInt(-1));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertPositiveLong(-1L));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertNotNull(null, "value"));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertNotBlank(null, "value"));
        assertThrows(IllegalArgumentException.class, () -> AssertUtilities.assertNotBlank(" \t", "value"));
    }

    @Test
    public void tunnelWrapsCheckedAndUnwrapsToTheCause() {
        IOException checked = new IOException("io");
        RuntimeException wrapped = CheckedExceptionTunnel.wrapIfNecessary(checked);
        assertSame(CheckedExceptionTunnel.class, wrapped.getClass());
        assertSame(checked, wrapped.getCause());
        assertSame(checked, CheckedExceptionTunnel.unwrapIfNecessary(wrapped));

        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, CheckedExceptionTunnel.wrapIfNecessary(unchecked));
        assertSame(unchecked, CheckedExceptionTunnel.unwrapIfNecessary(unchecked));
        // The cast selects the Throwable overload, which still wraps a checked exception with it
        // as the cause.
        assertSame(checked, CheckedExceptionTunnel.wrapIfNecessary((Throwable) checked).getCause());
    }

    @Test
    public void tunnelRethrowsErrorsAndRefusesUncheckedOrMissingCauses() {
        Error error = new LinkageError();
        try {
            // Through the Throwable overload an Error is thrown again as the same object rather
            // than being wrapped.
            CheckedExceptionTunnel.wrapIfNecessary((Throwable) error);
            fail();
        } catch (LinkageError thrown) {
            assertSame(error, thrown);
        }
        // Only a checked cause may be tunnelled; building a tunnel around an unchecked exception
        // or null throws.
        assertThrows(IllegalArgumentException.class, () -> new CheckedExceptionTunnel(new IllegalStateException()));
        assertThrows(IllegalArgumentException.class, () -> new CheckedExceptionTunnel(null));
    }
}
