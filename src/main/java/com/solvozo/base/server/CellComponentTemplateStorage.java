/*
 * Keeps one shared template per distinct set of cell component attributes. getTemplate wraps the
 * component in ComponentKey, whose hashCode and equals delegate to attributesHashCode and
 * areAttributesEqual, so components with equal attributes share one cache entry. On a miss,
 * createTemplate builds a fresh instance from the nearest no-arg constructor in the class
 * hierarchy and copies the attributes into it. The first miss with no cleanup pending queues a
 * CleanupTask through UlcUtilities.invokeLater; that task later drops entries holding
 * INonCachingCellComponent templates and clears the flag so a later miss can queue another.
 */
package com.solvozo.base.server;

import com.valnevo.common.AssertUtilities;
import com.valnevo.common.CheckedExceptionTunnel;
import com.valnevo.common.ClassUtilities;
import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.application.UlcUtilities;
import com.solvozo.base.shared.logging.Level;
import com.solvozo.base.shared.logging.Logger;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Storage for a set of <b>cell templates</b>. A cell template is a component from which
 * only the attributes are used.
 * 
 * @see ICellComponent
 * 
 */
public class CellComponentTemplateStorage implements Serializable {

    /** Just a simple wrapper for comparing component attributes */
    private static final class ComponentKey implements Serializable {
        private static final String NULL_COMPONENT_MESSAGE;

        static {
            NULL_COMPONENT_MESSAGE = decode("");
        }

        private ICellComponent component;
        /**
         * Zero means not yet computed, so a component whose attributes hash to zero is rehashed on
         * every call; once set, the hash stays fixed even if the wrapped component's attributes
         * change while the key sits in the map.
         */
        private int cachedHash;
        
        ComponentKey(ICellComponent component) {
            // Checked only when assertions are enabled; otherwise a null component is stored and
            // fails later in hashCode or equals.
            assert component != null : NULL_COMPONENT_MESSAGE;
            this.component = component; 
        }
        ICellComponent getComponent() {
            return component;
        }
        
        /** Implementation based on {@link ICellComponent#attributesHashCode()}. */
        @Override
        public int hashCode() {
            if (cachedHash == 0) {
                cachedHash = component.attributesHashCode();
            }
            return cachedHash;
        }
        
        /** Implementation based on {@link ICellComponent#areAttributesEqual(ICellComponent)}. */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ComponentKey)) {
                return false;
            }
            ComponentKey key = (ComponentKey) obj;
            // Class and identity are not compared here; whether two keys match depends entirely on
            // areAttributesEqual.
            return component.areAttributesEqual(key.component);
        }

        /** Decodes an encoded string constant of this class. */
        private static String decode(String text) {
            // Each character is XORed with one of five keys picked by its index modulo 5, so
            // running the routine twice returns the input; the result is interned.
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 108;
                        break;
                    case 1:
                        key = 62;
                        break;
                    case 2:
                        key = 68;
                        break;
                    case 3:
                        key = 44;
                        break;
                    default:
                        key = 17;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }
    }
    
    /**
     * This task removes the templates of non-caching cell components from the cache.
     */
    private class CleanupTask implements Runnable, Serializable {
        private static final String[] LOG_MESSAGES;

        static {
            String[] messages = new String[2];
            messages[0] = decode("");
            messages[1] = decode("");
            LOG_MESSAGES = messages;
        }

        public void run() {
            // Logs the cache size before pruning, with LOG_MESSAGES[1] as the message.
            logger.log(Level.FINE, LOG_MESSAGES[1], new Integer(cache.size()));
            // Removing through the iterator keeps the loop valid; calling cache.remove inside this
            // loop would make the next iter.next() throw ConcurrentModificationException.
            for (Iterator<ComponentKey> iter = cache.keySet().iterator(); iter.hasNext();) {
                ComponentKey key = iter.next();
                ICellComponent component = key.getComponent();
                if (component instanceof INonCachingCellComponent) {
                    iter.remove();
                }
            }
            // Cleared only after the sweep, so misses during the sweep do not queue a second task,
            // while the next miss afterwards does.
            cleanupScheduled = false;
            logger.log(Level.FINE, LOG_MESSAGES[0], new Integer(cache.size()));
        }

        /** Decodes an encoded string constant of this class. */
        private static String decode(String text) {
            char[] chars = text.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 13;
                        break;
                    case 1:
                        key = 40;
                        break;
                    case 2:
                        key = 47;
                        break;
                    case 3:
                        key = 61;
                        break;
                    default:
                        key = 114;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            return new String(chars).intern();
        }
        
    }    
    
    /**
     * The value is the same object as the key's component, so a lookup returns the stored template
     * rather than the caller's instance.
     */
    private final Map<ComponentKey,ICellComponent> cache = new HashMap<ComponentKey,ICellComponent>();

    /**
     * True from the moment a CleanupTask is queued until that task finishes, so a burst of cache
     * misses queues only one task.
     */
    private volatile boolean cleanupScheduled = false;

    private static final String EXTRA_TEXT;
    private static final String[] MESSAGES;
    private static final Logger logger;
    private static final Method proxyMethod; 
    private static final Method[] contractMethods;
    
    static {
        String[] messages = new String[11];
        EXTRA_TEXT = decode(toKeyedChars(""));
        messages[0] = decode(toKeyedChars(""));
        messages[1] = decode(toKeyedChars(""));
        messages[2] = decode(toKeyedChars(""));
        messages[3] = decode(toKeyedChars(""));
        messages[4] = decode(toKeyedChars(""));
        messages[5] = decode(toKeyedChars(""));
        messages[6] = decode(toKeyedChars(""));
        messages[7] = decode(toKeyedChars(""));
        messages[8] = decode(toKeyedChars(""));
        messages[9] = decode(toKeyedChars(""));
        messages[10] = decode(toKeyedChars(""));
        MESSAGES = messages;
        logger = Logger.getLogger(CellComponentTemplateStorage.class);
        // Every method ICellComponent declares; overridesCellComponentContract matches against
        // these by name and parameter types.
        contractMethods = ICellComponent.class.getDeclaredMethods();
        String proxyMethodName = decode(toKeyedChars(""));
        try {
            // An empty name leaves proxyMethod null, which disables the proxy check; a lookup
            // failure is rethrown as CheckedExceptionTunnel and so fails class initialization.
            proxyMethod = proxyMethodName.isEmpty() ? null : ULCProxy.class.getDeclaredMethod(proxyMethodName);
        }
        catch (Exception ex) {
            throw new CheckedExceptionTunnel(ex);
        }
    }

    /**
     * Removes all cached cell templates.
     */
    public void clear() {
        cache.clear();
    }

    /**
     * Retrieve an attribute representative for the passed component from the storage. If
     * there is an equivalent component, its representative is returned, otherwise a copy
     * of the component is stored in as a representative for the attributes and the copy
     * returned.
     */
    public ICellComponent getTemplate(ICellComponent component) {
        AssertUtilities.assertNotNull(component, MESSAGES[4]);
        ComponentKey key = new ComponentKey(component);
        if (!cache.containsKey(key)) {
            ICellComponent newTemplate = createTemplate(component);
            // The key wraps the new template, not the caller's component, so the cache holds no
            // reference to the caller's object.
            cache.put(new ComponentKey(newTemplate), newTemplate);
            if (!cleanupScheduled) {
                cleanupScheduled = true;
                UlcUtilities.invokeLater(new CleanupTask());
            }
            // The caller's key finds the new entry because copyAttributes made the template's
            // attributes equal to the component's, so the caller gets the template back.
            return cache.get(key);
        } else {
            return cache.get(key);
        }
    }

    /**
     * Returns a primary instance representing the component attributes.
     */
    public static final ICellComponent createTemplate(ICellComponent component) {
        AssertUtilities.assertNotNull(component, MESSAGES[4]);
        ICellComponent template = null;
        // The search starts at the concrete runtime class and moves up one superclass per loop
        // pass.
        Class<ICellComponent> type = (Class<ICellComponent>) component.getClass();
        while (true) {
            Constructor[] constructors = type.getDeclaredConstructors();
            for (int i = 0; i < constructors.length; i++) {
                final Constructor constructor = constructors[i];
                int paramCount = constructor.getParameterTypes().length;
                // Only a zero-argument constructor qualifies, and the first one found is used.
                if (paramCount == 0) {
                    // found a no-arg constructor
                    if (!constructor.isAccessible()) {
                        // Making it accessible lets private or protected no-arg constructors build
                        // templates too.
                        constructor.setAccessible(true);
                    }
                    template = (ICellComponent) ClassUtilities.invokeConstructor(constructor);
                    break;
                }
            }
            if (template != null) {
                // found a constructor that created the template
                break;
            }
            // Falling back to a superclass would give a template lacking this class's overrides,
            // so that is refused. Example: B extends A, B has only B(String) and declares no
            // contract method, A has A(); the template is then an A with B's attributes copied in.
            if (overridesCellComponentContract(type)) {
                throw new IllegalArgumentException(MESSAGES[8] + ClassUtilities.getShortClassName(type) + MESSAGES[2] + ClassUtilities.getShortClassName(ICellComponent.class) + MESSAGES[5]);
            } else {
                type = (Class<ICellComponent>) type.getSuperclass();
                // Stops once the walk leaves the ICellComponent hierarchy, since a template must
                // still implement it.
                if (!ICellComponent.class.isAssignableFrom(type)) {
                    throw new IllegalArgumentException(MESSAGES[0] + ClassUtilities.getShortClassName(type) + MESSAGES[6] + ClassUtilities.getShortClassName(ICellComponent.class) + MESSAGES[3]);
                }
            }
        }

        template.copyAttributes(component);
        // Checked only with assertions enabled: a template whose copied attributes differ from the
        // source would map to a different key in getTemplate.
        assert template.areAttributesEqual(component) : MESSAGES[7];
        logger.log(Level.FINEST, MESSAGES[1], template);
        return template; 
    }
    
    /**
     * Inspects only methods this class itself declares, not inherited ones, and returns true on
     * the first one matching the proxy method or any ICellComponent method.
     */
    public static final boolean overridesCellComponentContract(Class type) {
        Method[] methods = type.getDeclaredMethods();
        for (int i = 0; i < methods.length; i++) {
            Method meth = methods[i];
            if (proxyMethod != null && haveSameSignature(proxyMethod, meth)) {
                return true;
            }
            for (int k = 0; k < contractMethods.length; k++) {
                if (haveSameSignature(contractMethods[k], meth)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean haveSameSignature(Method m1, Method m2) {
        assert m1 != null : MESSAGES[9];
        assert m2 != null : MESSAGES[10];
        // Return types and declaring classes are ignored, so an override with a covariant return
        // type still counts as the same signature.
        return (m1.getName().equals(m2.getName()) && Arrays
                .equals(m1.getParameterTypes(), m2.getParameterTypes()));
    }

    /** Prepares an encoded string constant for {@link #decode(char[])}. */
    private static char[] toKeyedChars(String text) {
        char[] chars = text.toCharArray();
        // Only a one-character input gets this extra XOR before decode; longer inputs pass through
        // unchanged.
        if (chars.length == 1) {
            chars[0] ^= 0x65;
        }
        return chars;
    }

    /** Decodes an encoded string constant of this class. */
    private static String decode(char[] chars) {
        // Works in place on the given array, using its own five-key cycle, and interns the result.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 19;
                    break;
                case 1:
                    key = 47;
                    break;
                case 2:
                    key = 115;
                    break;
                case 3:
                    key = 49;
                    break;
                default:
                    key = 101;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
 
}
