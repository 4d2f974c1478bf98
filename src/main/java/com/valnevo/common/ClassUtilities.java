/*
 * Reflection helpers that load a class through the current thread's context class loader, build an
 * instance through its no-arg constructor after checking its type, map primitive types to their
 * wrapper classes, and strip the package from a class name. createInstance chains forName, the
 * type check and invokeConstructor in that order. Any failure to load, construct or match the
 * expected type surfaces as an unchecked exception, so callers need no checked-exception handling.
 */
package com.valnevo.common;

import java.lang.reflect.Constructor;

/**
 * Helpers to load classes, create instances and describe types.
 */
public final class ClassUtilities {

    private ClassUtilities() {
    }

    /**
     * Loads the class of the given name.
     *
     * @throws IllegalArgumentException if no such class can be loaded
     */
    public static Class forName(String className) {
        try {
            // Passing true initializes the class, so its static initializers run here; a failure
            // among them is a LinkageError, which is caught below like a missing class.
            return Class.forName(className, true, Thread.currentThread().getContextClassLoader());
        }
        catch (ClassNotFoundException | LinkageError e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    /**
     * Creates an instance of the named class through its no-arg constructor and checks that it is of the expected type.
     */
    public static <T> T createInstance(String className, Class<T> expectedType) {
        Class type = forName(className);
        // The type is checked before any instance exists, so a class of the wrong type is never
        // constructed.
        if (!expectedType.isAssignableFrom(type)) {
            throw new IllegalArgumentException(className + " is no " + expectedType.getName());
        }
        try {
            return expectedType.cast(invokeConstructor(type.getDeclaredConstructor()));
        }
        catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    /**
     * Invokes the given no-arg constructor; checked exceptions are tunneled.
     */
    public static Object invokeConstructor(Constructor constructor) {
        try {
            // setAccessible lets a private no-arg constructor be called as well as a public one.
            constructor.setAccessible(true);
            return constructor.newInstance();
        }
        catch (java.lang.reflect.InvocationTargetException e) {
            // An exception thrown by the constructor body arrives inside
            // InvocationTargetException; its target is unwrapped and passed to
            // CheckedExceptionTunnel.wrapIfNecessary, whose result is thrown.
            throw CheckedExceptionTunnel.wrapIfNecessary(e.getTargetException());
        }
        catch (ReflectiveOperationException e) {
            // Other reflective failures, such as an abstract class or a refused access, are
            // wrapped in a CheckedExceptionTunnel.
            throw new CheckedExceptionTunnel(e);
        }
    }

    /**
     * @return the wrapper type of a primitive type, any other type unchanged
     */
    public static Class toWrapperType(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        if (type == char.class) {
            return Character.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        // Every other primitive was matched above, so only void.class reaches this line and maps
        // to Void.
        return Void.class;
    }

    /**
     * @return the class name without its package
     */
    public static String getShortClassName(Class type) {
        String name = type.getName();
        // With no dot, lastIndexOf gives -1 and the whole name is kept; a nested class keeps its
        // dollar part, so a.b.Outer$Inner becomes Outer$Inner.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
