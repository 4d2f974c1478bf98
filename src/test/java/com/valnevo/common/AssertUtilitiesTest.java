package com.valnevo.common;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class AssertUtilitiesTest {

    private static void assertRefused(Runnable check) {
        try {
            check.run();
            fail("accepted");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void assertionsPassGoodAndRefuseBadArguments() {
        AssertUtilities.assertInRange(0, 0, 10);
        AssertUtilities.assertInRange(10, 0, 10);
        AssertUtilities.assertPositiveIntRange(0, 0);
        AssertUtilities.assertPositiveInt(0);
        AssertUtilities.assertPositiveLong(0L);
        AssertUtilities.assertNotNull("", "value");
        AssertUtilities.assertNotBlank(" x ", "value");

        assertRefused(() -> AssertUtilities.assertInRange(-1, 0, 10));
        assertRefused(() -> AssertUtilities.assertInRange(11, 0, 10));
        assertRefused(() -> AssertUtilities.assertInRange(5, 10, 0));
        assertRefused(() -> AssertUtilities.assertPositiveIntRange(-1, 5));
        assertRefused(() -> AssertUtilities.assertPositiveIntRange(0, -1));
        assertRefused(() -> AssertUtilities.assertPositiveIntRange(5, 4));
        assertRefused(() -> AssertUtilities.assertPositiveInt(-1));
        assertRefused(() -> AssertUtilities.assertPositiveLong(-1L));
        assertRefused(() -> AssertUtilities.assertNotNull(null, "value"));
        assertRefused(() -> AssertUtilities.assertNotBlank(null, "value"));
        assertRefused(() -> AssertUtilities.assertNotBlank(" \t", "value"));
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
        assertSame(checked, CheckedExceptionTunnel.wrapIfNecessary((Throwable) checked).getCause());
    }

    @Test
    public void tunnelRethrowsErrorsAndRefusesUncheckedOrMissingCauses() {
        Error error = new LinkageError();
        try {
            CheckedExceptionTunnel.wrapIfNecessary((Throwable) error);
            fail();
        } catch (LinkageError thrown) {
            assertSame(error, thrown);
        }
        assertRefused(() -> new CheckedExceptionTunnel(new IllegalStateException()));
        assertRefused(() -> new CheckedExceptionTunnel(null));
    }
}
