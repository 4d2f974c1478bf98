/*
 * Tests the edge behaviour of ArgumentValidator's static checks and of UncheckedException's wrap,
 * unwrap and propagate helpers. Each check is called with values lying exactly on its allowed
 * edge, which must return silently, and with values just past it, which must throw
 * IllegalArgumentException. The exception tests compare by identity, so the cause inside a wrapper
 * and the result of unwrap must be the very object passed in.
 */
package com.solvozo.license;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ArgumentValidatorTest {

    @Test
    public void validatorPassesGoodAndRefusesBadArguments() {
        // checkBounds accepts a first argument equal to the second, down to zero; the failing
        // cases below show both must be non-negative and the first may not exceed the second.
        ArgumentValidator.checkBounds(0, 0);
        ArgumentValidator.checkBounds(3, 3);
        // checkRange includes both ends: 10 with bounds 0 and 10 passes, while 11 and -1 fail
        // below.
        ArgumentValidator.checkRange(5, 0, 10);
        ArgumentValidator.checkRange(10, 0, 10);
        ArgumentValidator.checkNotNull("", "value");
        ArgumentValidator.checkNonNegative(0);
        ArgumentValidator.checkNonNegative(0L);
        ArgumentValidator.checkNotBlank("x", "value");

        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkBounds(-1, 3));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkBounds(0, -1));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkBounds(4, 3));
        // Bounds given in the wrong order are refused, here a minimum of 6 and a maximum of 4.
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkRange(5, 6, 4));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkRange(11, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkRange(-1, 0, 10));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkNotNull(null, "value"));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkNonNegative(-1));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkNonNegative(-1L));
        // Blank covers null as well as whitespace-only text, so two spaces fail while x passes.
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkNotBlank(null, "value"));
        assertThrows(IllegalArgumentException.class, () -> ArgumentValidator.checkNotBlank("  ", "value"));
    }

    @Test
    public void uncheckedExceptionWrapsCheckedAndUnwrapsToTheCause() {
        IOException checked = new IOException("io");
        RuntimeException wrapped = UncheckedException.wrap(checked);
        assertSame(UncheckedException.class, wrapped.getClass());
        assertSame(checked, wrapped.getCause());
        assertSame(checked, UncheckedException.unwrap(wrapped));
        // For a checked exception, propagate hands back the wrapper rather than throwing it, and
        // the wrapper's cause is the original.
        assertSame(checked, UncheckedException.propagate(checked).getCause());

        // An unchecked exception needs no wrapper: wrap and unwrap both return the same object.
        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, UncheckedException.wrap(unchecked));
        assertSame(unchecked, UncheckedException.unwrap(unchecked));
    }

    @Test
    public void uncheckedExceptionRethrowsErrorsAndRefusesUncheckedOrMissingCauses() {
        Error error = new LinkageError();
        // For an Error, propagate throws that same Error instead of returning, so reaching fail()
        // means the rule is broken.
        try {
            UncheckedException.propagate(error);
            fail();
        } catch (LinkageError thrown) {
            assertSame(error, thrown);
        }
        // The constructor accepts only a checked cause; an unchecked one or null throws
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new UncheckedException(new IllegalStateException()));
        assertThrows(IllegalArgumentException.class, () -> new UncheckedException(null));
    }
}
