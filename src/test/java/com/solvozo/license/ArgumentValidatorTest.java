package com.solvozo.license;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class ArgumentValidatorTest {

    private static void assertRefused(Runnable check) {
        try {
            check.run();
            fail("accepted");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void validatorPassesGoodAndRefusesBadArguments() {
        ArgumentValidator.checkBounds(0, 0);
        ArgumentValidator.checkBounds(3, 3);
        ArgumentValidator.checkRange(5, 0, 10);
        ArgumentValidator.checkRange(10, 0, 10);
        ArgumentValidator.checkNotNull("", "value");
        ArgumentValidator.checkNonNegative(0);
        ArgumentValidator.checkNonNegative(0L);
        ArgumentValidator.checkNotBlank("x", "value");

        assertRefused(() -> ArgumentValidator.checkBounds(-1, 3));
        assertRefused(() -> ArgumentValidator.checkBounds(0, -1));
        assertRefused(() -> ArgumentValidator.checkBounds(4, 3));
        assertRefused(() -> ArgumentValidator.checkRange(5, 6, 4));
        assertRefused(() -> ArgumentValidator.checkRange(11, 0, 10));
        assertRefused(() -> ArgumentValidator.checkRange(-1, 0, 10));
        assertRefused(() -> ArgumentValidator.checkNotNull(null, "value"));
        assertRefused(() -> ArgumentValidator.checkNonNegative(-1));
        assertRefused(() -> ArgumentValidator.checkNonNegative(-1L));
        assertRefused(() -> ArgumentValidator.checkNotBlank(null, "value"));
        assertRefused(() -> ArgumentValidator.checkNotBlank("  ", "value"));
    }

    @Test
    public void uncheckedExceptionWrapsCheckedAndUnwrapsToTheCause() {
        IOException checked = new IOException("io");
        RuntimeException wrapped = UncheckedException.wrap(checked);
        assertSame(UncheckedException.class, wrapped.getClass());
        assertSame(checked, wrapped.getCause());
        assertSame(checked, UncheckedException.unwrap(wrapped));
        assertSame(checked, UncheckedException.propagate(checked).getCause());

        IllegalStateException unchecked = new IllegalStateException();
        assertSame(unchecked, UncheckedException.wrap(unchecked));
        assertSame(unchecked, UncheckedException.unwrap(unchecked));
    }

    @Test
    public void uncheckedExceptionRethrowsErrorsAndRefusesUncheckedOrMissingCauses() {
        Error error = new LinkageError();
        try {
            UncheckedException.propagate(error);
            fail();
        } catch (LinkageError thrown) {
            assertSame(error, thrown);
        }
        assertRefused(() -> new UncheckedException(new IllegalStateException()));
        assertRefused(() -> new UncheckedException(null));
    }
}
