/*
 * Exercises ReflectionUtilities.findMethod, which picks the overload of a named method whose
 * parameters fit the runtime types of the given arguments, and invokeMethod, which calls that
 * method on a target. Target writes into its last field which overload ran, so each call can check
 * the choice. The ICallable with id 42 is passed as the caller, and both the not-found message and
 * the wrapped invocation failure end with that id, which is how the tests recognise them.
 */
package com.solvozo.base.shared.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Method;

import org.junit.Test;

import com.solvozo.base.shared.ICallable;

public class ReflectionUtilitiesTest {

    /**
     * Each set overload records its parameter type and the value it received in last.
     */
    public static class Target {
        public String last;

        public void set(int value) {
            last = "int " + value;
        }

        public void set(long value) {
            last = "long " + value;
        }

        public void set(String value) {
            last = "String " + value;
        }

        public void failChecked() throws IOException {
            throw new IOException("checked");
        }

        public void failUnchecked() {
            throw new UnsupportedOperationException("unchecked");
        }
    }

    public static class Ambiguous {
        public void boxed(int value) {
        }

        public void boxed(Integer value) {
        }

        public void reference(Object value) {
        }

        public void reference(String value) {
        }
    }

    /**
     * The fixed id lets the tests match messages that name the caller by how they end.
     */
    private static final ICallable CALLABLE = new ICallable() {
        @Override
        public int getId() {
            return 42;
        }

        @Override
        public void handleRequest(String request, Anything arguments) {
        }
    };

    /**
     * Looks up the overload for the given arguments, runs it on a fresh Target, and returns what
     * that overload recorded.
     */
    private static String call(String name, Object... args) {
        Target target = new Target();
        Method method = ReflectionUtilities.findMethod(Target.class, name, args);
        ReflectionUtilities.invokeMethod(CALLABLE, method, target, args);
        return target.last;
    }

    @Test
    public void findsTheOverloadThatFitsAndInvokesIt() {
        // A boxed Integer maps to set(int) and a Long to set(long), so each wrapper matches its
        // own primitive.
        assertEquals("int 5", call("set", 5));
        assertEquals("long 5", call("set", 5L));
        assertEquals("String x", call("set", "x"));
        // A null argument can't fill a primitive parameter, so set(String) is the only fit.
        assertEquals("String null", call("set", (Object) null));
    }

    @Test
    public void missingMethodIsNullAndReported() {
        assertNull(ReflectionUtilities.findMethod(Target.class, "nothing", new Object[0]));
        assertNull(ReflectionUtilities.findMethod(Target.class, "nothing", new Object[0]));
        // wrappers do not widen: a Short fits neither set(int) nor set(long)
        assertNull(ReflectionUtilities.findMethod(Target.class, "set", new Object[] { (short) 1 }));
        // Two arguments fit none of the one-parameter overloads.
        assertNull(ReflectionUtilities.findMethod(Target.class, "set", new Object[] { 1, 2 }));

        // The exception is only built here, not thrown, and the test checks its message.
        IllegalStateException e = ReflectionUtilities.createExceptionForMethodNotFound(CALLABLE, Target.class, "nothing",
                new Object[] { 1 });
        assertTrue(e.getMessage().contains("nothing"));
        assertTrue(e.getMessage().contains(Target.class.getName()));
        assertTrue(e.getMessage().endsWith("42"));
    }

    @Test
    public void overloadsOfOneWrapperGroupOrOfTwoReferenceTypesAreAmbiguous() {
        // boxed declares int and Integer, and reference declares Object and String; for both names
        // a String argument must raise IllegalStateException.
        for (String name : new String[] { "boxed", "reference" }) {
            try {
                ReflectionUtilities.findMethod(Ambiguous.class, name, new Object[] { "x" });
                fail(name);
            } catch (IllegalStateException expected) {
                // ambiguous
            }
        }
    }

    @Test
    public void invocationFailuresPassUncheckedAndWrapChecked() throws Exception {
        try {
            call("failUnchecked");
            fail();
        } catch (UnsupportedOperationException expected) {
            // rethrown as is
        }
        // A checked exception from the called method comes back wrapped, with the original as its
        // cause, while the unchecked one above passes through unchanged.
        try {
            call("failChecked");
            fail();
        } catch (ReflectionUtilities.InvocationFailureStateException e) {
            assertSame(IOException.class, e.getCause().getClass());
            assertTrue(e.getMessage().endsWith("42"));
        }
    }
}
