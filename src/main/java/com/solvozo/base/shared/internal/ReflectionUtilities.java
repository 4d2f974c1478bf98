/*
 * Resolves public methods by name against the runtime classes of argument values, caches each
 * answer, and invokes resolved methods while normalising the exceptions they throw. findMethod
 * builds a MethodKey and checks lookupCache; on a miss findCandidate filters the per-class
 * getMethods array cached in methodCache by name and parameter count, rejects overload sets that
 * are ambiguous at any argument position, and takes the first candidate whose parameters accept
 * the arguments. Lookups that find nothing are cached as placeholderMethod because
 * ConcurrentHashMap does not accept null values. invokeMethod rethrows unchecked causes unchanged
 * and wraps everything else in InvocationFailureStateException, and both caches are static, shared
 * by all threads and never evicted.
 */
package com.solvozo.base.shared.internal;

import com.valnevo.common.CheckedExceptionTunnel;
import com.valnevo.common.ClassUtilities;
import com.valnevo.common.StringUtilities;
import com.solvozo.base.shared.ICallable;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionUtilities {
    /**
     * Sentinel stored in lookupCache for a lookup that found no method; findMethod maps it back to
     * null.
     */
    private final static Method placeholderMethod;

    /**
     * getMethods result per class (public members, inherited included), filled lazily by
     * getCachedMethods.
     */
    private final static Map<Class<?>, Method[]> methodCache;

    /**
     * Key is class, method name and argument runtime classes; value is the resolved method or
     * placeholderMethod.
     */
    private final static Map<MethodKey, Method> lookupCache;

    /**
     * Message fragments used by checkAmbiguity, describeCandidates, isApplicable,
     * isArgumentCompatible and addPrefix, addressed by fixed index; each is built by toXorChars
     * and then decodeChars while the class initialises, before the static block below runs.
     */
    private final static String[] strings = { ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")), ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")),
            ReflectionUtilities.decodeChars(ReflectionUtilities.toXorChars("")) };

    /**
     * Declares exactly one method so that getDeclaredMethods()[0] in the static block is well
     * defined; constructors are not returned by getDeclaredMethods, but a second method would make
     * index 0 depend on an unspecified order.
     */
    private static final class ProbeTarget {
        ProbeTarget() {
            super();
        }

        public void nullMethod() {
            // serves as cache marker for lookups that found no method
        }
    }

    /**
     * Unchecked wrapper for a failed reflective call whose cause is neither a RuntimeException nor
     * an Error, or for a failure of Method.invoke itself.
     */
    public static final class InvocationFailureStateException extends IllegalStateException {
        private final static String[] messages;

        InvocationFailureStateException(ICallable callable, Method method, Object instance, Object[] args, Throwable cause) {
            super(ReflectionUtilities.InvocationFailureStateException.buildMessage(callable, method, instance, args), cause);
        }

        private static String buildMessage(ICallable callable, Method method, Object instance, Object[] args) {
            // The message names the method, the argument values, their runtime classes (null for
            // null arguments) and the target instance; args must be non-null because Arrays.asList
            // and typesOf both iterate it.
            StringBuilder messageBuilder = new StringBuilder(ReflectionUtilities.InvocationFailureStateException.messages[7]).append(method.toString())
                    .append(ReflectionUtilities.InvocationFailureStateException.messages[5]).append(Arrays.asList(args))
                    .append(ReflectionUtilities.InvocationFailureStateException.messages[1]).append(ReflectionUtilities.typesOf(args))
                    .append(ReflectionUtilities.InvocationFailureStateException.messages[4]).append(instance).append(ReflectionUtilities.InvocationFailureStateException.messages[3]);
            // The instance's class is added only when there is an instance, so a static call with
            // a null target gets no class fragment.
            String instanceClassName = instance != null ? new StringBuilder(ReflectionUtilities.InvocationFailureStateException.messages[0]).append(instance
                    .getClass()).append(ReflectionUtilities.InvocationFailureStateException.messages[6]).toString() : "";
            messageBuilder.append(instanceClassName);
            // callable is dereferenced for its id, so it must be non-null or building the message
            // itself fails.
            return messageBuilder.append(ReflectionUtilities.InvocationFailureStateException.messages[2]).append(callable.getId()).toString();
        }

        /**
         * Each character is XORed in place with a key chosen by its position modulo 5, and the
         * result is interned so equal texts share one String instance.
         */
        private static String decode(String str) {
            final char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                switch (i % 5) {
                case 0:
                    chars[i] ^= 115;
                    break;
                case 1:
                    chars[i] ^= 70;
                    break;
                case 2:
                    chars[i] ^= 99;
                    break;
                case 3:
                    chars[i] ^= 109;
                    break;
                default:
                    chars[i] ^= 31;
                    break;
                }
            }
            return new String(chars).intern();
        }

        static {
            // The slot order is fixed because buildMessage reads these fragments by index.
            final String[] decoded = new String[8];
            decoded[0] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[1] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[2] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[3] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[4] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[5] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[6] = ReflectionUtilities.InvocationFailureStateException.decode("");
            decoded[7] = ReflectionUtilities.InvocationFailureStateException.decode("");
            messages = decoded;
        }
    }

    /**
     * Describes a name and argument list with no matching method on a type; unlike the invocation
     * failure it carries no cause, and it is only created through
     * createExceptionForMethodNotFound.
     */
    public static final class MethodNotFoundStateException extends IllegalStateException {
        private final static String[] messages;

        MethodNotFoundStateException(ICallable callable, Class type, String methodName, Object[] args) {
            super(ReflectionUtilities.MethodNotFoundStateException.buildMessage(callable, type, methodName, args));
        }

        private static String buildMessage(ICallable callable, Class type, String methodName, Object[] args) {
            return new StringBuilder(ReflectionUtilities.MethodNotFoundStateException.messages[2]).append(methodName)
                    .append(ReflectionUtilities.MethodNotFoundStateException.messages[3]).append(Arrays.asList(args))
                    .append(ReflectionUtilities.MethodNotFoundStateException.messages[0]).append(ReflectionUtilities.typesOf(args))
                    .append(ReflectionUtilities.MethodNotFoundStateException.messages[4]).append(type.getName())
                    .append(ReflectionUtilities.MethodNotFoundStateException.messages[1]).append(callable.getId()).toString();
        }

        /**
         * Same position-keyed XOR scheme as the invocation failure's decode, but with its own five
         * keys.
         */
        private static String decode(String str) {
            final char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; ++i) {
                switch (i % 5) {
                case 0:
                    chars[i] ^= 19;
                    break;
                case 1:
                    chars[i] ^= 15;
                    break;
                case 2:
                    chars[i] ^= 25;
                    break;
                case 3:
                    chars[i] ^= 9;
                    break;
                default:
                    chars[i] ^= 16;
                    break;
                }
            }
            return new String(chars).intern();
        }

        static {
            // Five fragments, read by index in buildMessage.
            final String[] decoded = new String[5];
            decoded[0] = ReflectionUtilities.MethodNotFoundStateException.decode("");
            decoded[1] = ReflectionUtilities.MethodNotFoundStateException.decode("");
            decoded[2] = ReflectionUtilities.MethodNotFoundStateException.decode("");
            decoded[3] = ReflectionUtilities.MethodNotFoundStateException.decode("");
            decoded[4] = ReflectionUtilities.MethodNotFoundStateException.decode("");
            messages = decoded;
        }
    }

    /**
     * Cache key in which argument runtime classes stand in for parameter types, so calls that pass
     * different argument classes, or null instead of a value, get separate entries and separate
     * resolutions.
     */
    private static class MethodKey implements Serializable {
        private final Class declaringType;

        private final String name;

        private final Class[] paramTypes;

        /**
         * Lazily filled hash where zero means not yet computed; a real hash of zero is simply
         * recomputed on each call, always with the same value.
         */
        private int cachedHash;

        MethodKey(Class declaringType, String name, Object[] args) {
            super();
            this.declaringType = declaringType;
            this.name = name;
            paramTypes = ReflectionUtilities.MethodKey.classesOf(args);
        }

        private int computeHash() {
            // Classic 17/37 accumulation: with one argument the result is 37*(37*(37*17 +
            // typeHash) + nameHash) + paramHash, and a null argument class contributes 0.
            int hash = 17;
            hash = 37 * hash + declaringType.hashCode();
            hash = 37 * hash + name.hashCode();
            for (int i = 0; i < paramTypes.length; ++i) {
                Class paramType = paramTypes[i];
                hash = 37 * hash + (paramType == null ? 0 : paramType.hashCode());
            }
            return hash;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReflectionUtilities.MethodKey)) {
                return false;
            }
            final ReflectionUtilities.MethodKey other = (ReflectionUtilities.MethodKey) obj;
            // Classes are compared by identity, so same-named classes from different class loaders
            // never share a cache entry.
            if (declaringType != other.declaringType) {
                return false;
            }
            if (!name.equals(other.name)) {
                return false;
            }
            // Arrays.equals compares element by element and treats two null classes at the same
            // position as equal.
            if (!Arrays.equals(paramTypes, other.paramTypes)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (cachedHash == 0) {
                cachedHash = computeHash();
            }
            return cachedHash;
        }

        /**
         * args must be non-null; an empty array yields an empty class array, so no-argument
         * lookups still hash and compare consistently.
         */
        private static Class[] classesOf(Object[] args) {
            Class[] classes = new Class[args.length];
            for (int i = 0; i < args.length; ++i) {
                classes[i] = args[i] == null ? null : args[i].getClass();
            }
            return classes;
        }
    }

    /**
     * Calls the method reflectively; instance may be null for static methods, and args must match
     * the method's parameters or invoke fails and the failure is wrapped.
     */
    public static Object invokeMethod(ICallable proxy, Method method, Object instance, Object[] args) {
        try {
            return method.invoke(instance, args);
        } catch (InvocationTargetException t) {
            // Unwrapping lets callers see the exception the target actually threw instead of the
            // reflection wrapper.
            final Throwable cause = t.getTargetException();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // Checked exceptions from the target cannot be rethrown from this signature, so they
            // travel as the cause of the unchecked wrapper.
            throw ReflectionUtilities.createExceptionForInvocationFailure(proxy, method, instance, args, cause);
        } catch (Exception ex) {
            // Failures of invoke itself, such as access or argument mismatch, land here;
            // exceptions thrown inside the previous catch clause are not caught by this sibling
            // clause.
            throw ReflectionUtilities.createExceptionForInvocationFailure(proxy, method, instance, args, ex);
        }
    }

    public static Method findMethod(Class type, String name, Object[] args) {
        // args must be non-null because the key reads each element's class.
        final MethodKey testKey = new MethodKey(type, name, args);
        Method result = ReflectionUtilities.lookupCache.get(testKey);
        if (result != null) {
            // A cached placeholder means an earlier search failed, so null is returned without
            // searching again.
            return ReflectionUtilities.placeholderMethod.equals(result) ? null : result;
        }
        // Ambiguity exceptions from the search escape before anything is cached, so an ambiguous
        // lookup throws again on every call.
        result = ReflectionUtilities.findCandidate(type, name, args);
        final Method resultToCache = result == null ? ReflectionUtilities.placeholderMethod : result;
        // Lookup and store are not atomic; concurrent misses on the same key can both search and
        // both store.
        ReflectionUtilities.lookupCache.put(testKey, resultToCache);
        return result;
    }

    private static Method findCandidate(Class type, String name, Object[] args) {
        final Method[] methods = ReflectionUtilities.getCachedMethods(type);
        final List candidates = new ArrayList();
        for (int i = 0; i < methods.length; ++i) {
            // Only name and parameter count filter here; type compatibility is tested after the
            // ambiguity check.
            if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == args.length) {
                candidates.add(methods[i]);
            }
        }
        // Every argument position is checked across all same-arity overloads before any
        // applicability test, so an ambiguous overload set throws even when the arguments would
        // match only one of them.
        for (int i = 0; i < args.length; ++i) {
            ReflectionUtilities.checkAmbiguity(i, candidates);
        }
        // The first applicable candidate in getMethods order wins; with no applicable candidate
        // the result is null.
        final Iterator iterator = candidates.iterator();
        while (iterator.hasNext()) {
            final Method candidate = (Method) iterator.next();
            if (ReflectionUtilities.isApplicable(candidate.getParameterTypes(), args)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * At one parameter position, counts per wrapper group how many candidates' parameter types
     * accept that wrapper, and separately how many are reference types. For example, foo(Object)
     * and foo(Number) both accept Byte, so the Byte group reaches 2 and the first message is
     * thrown; foo(String) and foo(List) share no group, but two reference types still throw the
     * second message.
     */
    private static void checkAmbiguity(int index, List candidates) {
        final Class[] groupedWrappers = { Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class, Boolean.class, Character.class };
        final boolean[] paramPrimitivesSeen = new boolean[groupedWrappers.length];
        final int[] paramCounts = new int[groupedWrappers.length];
        int referenceTypeCount = 0;
        for (final Iterator i = candidates.iterator(); i.hasNext();) {
            final Method candidate = (Method) i.next();
            Class paramType = candidate.getParameterTypes()[index];
            for (int g = 0; g < groupedWrappers.length; ++g) {
                final Class wrappedType = ClassUtilities.toWrapperType(paramType);
                if (wrappedType.isAssignableFrom(groupedWrappers[g])) {
                    // a primitive type is counted only once per wrapper group
                    if (!paramType.isPrimitive()) {
                        paramCounts[g]++;
                    } else if (!paramPrimitivesSeen[g]) {
                        paramPrimitivesSeen[g] = true;
                        paramCounts[g]++;
                    }
                }
            }
            // Any two reference-typed parameters at the same position are treated as ambiguous,
            // whether or not their types are related.
            if (!paramType.isPrimitive()) {
                referenceTypeCount++;
            }
        }
        for (int j = 0; j < paramCounts.length; ++j) {
            if (paramCounts[j] > 1) {
                throw new IllegalStateException(ReflectionUtilities.describeCandidates(ReflectionUtilities.strings[0], candidates, index));
            }
        }
        if (referenceTypeCount > 1) {
            throw new IllegalStateException(ReflectionUtilities.describeCandidates(ReflectionUtilities.strings[1], candidates, index));
        }
    }

    private static String describeCandidates(String message, List candidates, int paramIndex) {
        final StringBuffer ambiguousMethods = new StringBuffer();
        // The message holds the given reason, the parameter position and then every candidate
        // method, separated by a fixed fragment between entries.
        ambiguousMethods.append(ReflectionUtilities.strings[10]).append(message).append("");
        ambiguousMethods.append(ReflectionUtilities.strings[12]).append(paramIndex).append("").append(ReflectionUtilities.strings[11]);
        final Iterator iterator = candidates.iterator();
        for (int i = 0; iterator.hasNext(); ++i) {
            final Method m = (Method) iterator.next();
            if (i > 0) {
                ambiguousMethods.append(ReflectionUtilities.strings[9]);
            }
            ambiguousMethods.append(m);
        }
        return ambiguousMethods.toString();
    }

    private static boolean isApplicable(Class[] parameterTypes, Object[] args) {
        // These assertions run only when assertions are enabled; otherwise a length mismatch
        // surfaces as an index failure in the loop.
        assert parameterTypes != null : ReflectionUtilities.strings[6];
        assert args != null : ReflectionUtilities.strings[8];
        assert parameterTypes.length == args.length : ReflectionUtilities.strings[7];
        for (int i = 0; i < parameterTypes.length; ++i) {
            // One incompatible position rejects the candidate; every position must accept its
            // argument.
            if (!ReflectionUtilities.isArgumentCompatible(parameterTypes[i], args[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean isArgumentCompatible(Class<?> type, Object arg) {
        assert type != null : ReflectionUtilities.strings[5];
        if (type.isPrimitive()) {
            final Class<?> wrapperType = ClassUtilities.toWrapperType(type);
            // A primitive parameter needs a non-null argument whose class equals the wrapper type
            // exactly, so no widening is allowed between numeric wrappers.
            return arg != null && wrapperType.equals(arg.getClass());
        }
        if (arg == null) {
            // A null argument fits any reference parameter but no primitive one.
            return true;
        }
        return type.isAssignableFrom(arg.getClass());
    }

    /**
     * Joins a prefix to a name with its first letter upper-cased, for example ("get", "name")
     * gives "getName" and ("", "x") gives "X".
     */
    public static String addPrefix(String prefix, String str) {
        if (prefix == null) {
            throw new IllegalArgumentException(ReflectionUtilities.strings[2]);
        }
        if (StringUtilities.isBlank(str)) {
            // A str that StringUtilities.isBlank rejects is echoed between the two fragments of
            // the message.
            throw new IllegalArgumentException(new StringBuilder(ReflectionUtilities.strings[4]).append(str).append(ReflectionUtilities.strings[3]).toString());
        }
        return new StringBuilder(prefix).append(Character.toUpperCase(str.charAt(0))).append(str.substring(1)).toString();
    }

    /**
     * Returns rather than throws, so callers write throw in front of the call, as invokeMethod
     * does.
     */
    public static InvocationFailureStateException createExceptionForInvocationFailure(ICallable proxy, Method method, Object instance, Object[] args,
            Throwable cause) {
        return new ReflectionUtilities.InvocationFailureStateException(proxy, method, instance, args, cause);
    }

    /**
     * Like the invocation factory, it only builds the exception and leaves throwing it to the
     * caller.
     */
    public static MethodNotFoundStateException createExceptionForMethodNotFound(ICallable proxy, Class type, String methodName, Object[] args) {
        return new ReflectionUtilities.MethodNotFoundStateException(proxy, type, methodName, args);
    }

    /**
     * Null elements stay in the list as null so that positions line up with the arguments in
     * messages.
     */
    private static List typesOf(Object[] objects) {
        final List types = new LinkedList();
        for (int i = 0; i < objects.length; ++i) {
            types.add(objects[i] == null ? null : objects[i].getClass());
        }
        return types;
    }

    private static Method[] getCachedMethods(Class type) {
        // avoiding repeated possibly expensive calls to Class.getMethods
        Method[] methods = ReflectionUtilities.methodCache.get(type);
        // Check and store are not atomic, so two threads may both call getMethods and the later
        // put replaces the earlier array.
        if (methods == null) {
            methods = type.getMethods();
            ReflectionUtilities.methodCache.put(type, methods);
        }
        return methods;
    }

    private static char[] toXorChars(String str) {
        final char[] chars = str.toCharArray();
        // Only a single-character string is changed, by XOR with 0xf; longer strings pass through
        // as their char arrays. toCharArray returns a new array, so decodeChars can modify it in
        // place.
        if (chars.length == 1) {
            chars[0] ^= 0xf;
        }
        return chars;
    }

    private static String decodeChars(char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            // Same position-modulo-5 XOR scheme as the nested decoders, with this class's own
            // keys.
            switch (i % 5) {
            case 0:
                chars[i] ^= 42;
                break;
            case 1:
                chars[i] ^= 12;
                break;
            case 2:
                chars[i] ^= 55;
                break;
            case 3:
                chars[i] ^= 42;
                break;
            default:
                chars[i] ^= 15;
                break;
            }
        }
        return new String(chars).intern();
    }

    static {
        try {
            // Depends on ProbeTarget declaring exactly one method; any failure is rethrown wrapped
            // in CheckedExceptionTunnel, which makes initialisation of this class fail.
            placeholderMethod = ProbeTarget.class.getDeclaredMethods()[0];
        } catch (Exception e) {
            throw new CheckedExceptionTunnel(e);
        }
        // ConcurrentHashMap lets concurrent lookups read and write both caches without outside
        // locking.
        methodCache = new ConcurrentHashMap<>();
        lookupCache = new ConcurrentHashMap<>();
    }
}
