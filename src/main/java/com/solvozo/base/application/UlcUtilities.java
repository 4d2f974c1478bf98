package com.solvozo.base.application;

import com.valnevo.common.ClassUtilities;
import com.solvozo.base.server.ULCSession;

/**
 * <blockquote>
 * Utility class.
 * 
 * </blockquote>
 */
public class UlcUtilities {

    private final static String threadErrorMessage = decodeString(prepareChars(""));
    private static Class rootPaneClass = null;
    static {
        String rootPaneClassName = decodeString(prepareChars(""));
        try {
            rootPaneClass = ClassUtilities.forName(rootPaneClassName);
        } catch (IllegalArgumentException e) {            
        }
    }

    private UlcUtilities() {}

    /**
     * Executes the provided runnable object later in the current session.
     * 
     * @param doRunnable
     *            the runnable object
     * @throws IllegalThreadStateException
     *             if this method is not called from an UI thread
     */
    public static void invokeLater(Runnable doRunnable) {
        if (!isUlcThread()) {
            throw new IllegalThreadStateException(threadErrorMessage);
        }
        ULCSession.currentSession().invokeLater(doRunnable);
    }

    /**
     * Returns <code>true</code> if the current thread is in the status to process user events or it is a running thread created by user.
     * 
     * @return if the current thread is in the status to process user events or it is a running thread created by user.
     */
    public static boolean isUlcThread() {
        return ULCSession.currentSession() != null;
    }

    /**
     * Returns the first ULCContainer that contains c and has the specified name. Note that the component must be an ULCContainer somewhere along its containment hierarchy for this method to work.
     * 
     * @param name
     *            The name of the ancestor to search for
     * @param component
     *            The component contained by the ancestor container
     * 
     * @return the ULCContainer that contains c, or null if c is null or is not contained in an ULCContainer
     */
    public static ULCContainer getAncestorNamed(String name, ULCComponent component) {
        if (name == null) {
            return null;
        }
        if (component == null) {
            return null;
        }
        ULCContainer parent = getParentContainer(component);

        boolean checkNull = true;
        while (true) {
            if (checkNull) {
                if (parent == null)
                    return null;
                checkNull = false;
                continue;
            } else if (name.equals(parent.getName())) {
                return parent;
            }
            parent = getParentContainer(parent);
            checkNull = true;
        }
    }

    /**
     * Returns the first ULCContainer that contains c instance of the given class. Note that the component must be an ULCContainer somewhere along its containment hierarchy for this method to work.
     * 
     * @param clazz
     *            The class to search for
     * @param component
     *            The component contained by the ancestor container
     * 
     * @return the ULCContainer that contains c, or null if c is null or is not contained in an ULCContainer
     */
    public static ULCContainer getAncestorOfClass(Class clazz, ULCComponent component) {
        if (clazz == null) {
            return null;
        }
        if (component == null) {
            return null;
        }
        ULCContainer parent = getParentContainer(component);
        boolean checkNull = true;
        while (true) {
            if (checkNull) {
                if (parent == null)
                    return null;
                checkNull = false;
                continue;
            } else if (clazz.isInstance(parent)) {
                return parent;
            }
            parent = getParentContainer(parent);
            checkNull = true;
        }
    }

    /**
     * Returns the root pane ancestor for the specified component. This is useful for attaching menus or performing other operations that effect the entire logical window.
     * 
     * @param component
     *            the ULCComponent to get the root pane for
     * @return the ULCRootPane instance, or <code>null</code> if the specified component has no ancestor
     * 
     */
    public static ULCRootPane getRoot(final ULCComponent component) {
        boolean cont = false;
        ULCComponent c = component;
        while (true) {
			if (!cont) {
				if (c == null)
					return null;
				if (isRootPane(c))
					return (ULCRootPane) c;
				if (c instanceof ULCWindow)
					return (ULCRootPane) c;
			}
			c = getParentContainer(c);
			cont = false;
        }
    }

    // For popup menus the invoker stands in for the parent
    private static ULCContainer getParentContainer(ULCComponent component) {
        ULCContainer parent;
        if (component instanceof ULCPopupMenu) {
            ULCComponent invoker = ((ULCPopupMenu) component).getInvoker();
            parent = ((invoker instanceof ULCContainer) ? (ULCContainer) invoker : invoker == null ? null : invoker.getParent());
        } else {
            parent = component.getParent();
        }
        return parent;
    }

    /**
     * Returns the root pane for this or the specified component. This is equivalent to <code>(ULCRootPane) getAncestorOfClass(ULCRootPane.class, component);</code>.
     * 
     * @param component
     *            the ULCComponent to get the root pane for
     * @return the ULCRootPane instance, or <code>null</code> if the specified component has no ancestor
     * 
     */
    public static ULCRootPane getRootPane(ULCComponent component) {
        return component instanceof ULCRootPane ? (ULCRootPane) component : (ULCRootPane) getAncestorOfClass(ULCRootPane.class, component);
    }

    /**
     * Returns the first ancestor of <VAR>component</VAR> that is an ULCWindow. This is equivalent to <code>(ULCWindow) getAncestorOfClass(ULCWindow.class, component);</code>.
     * <p>
     * 
     * @param component
     *            the ULCComponent to get the window for
     * @return the first ancestor that is an ULCWindow or null if no such ancestor exists.
     */
    public static ULCWindow getWindowAncestor(ULCComponent component) {
        return (ULCWindow) getAncestorOfClass(ULCWindow.class, component);
    }

    /**
     * Returns the first ancestor of <VAR>component</VAR> that is an ULCWindow. This is equivalent to <code>(ULCWindow) getAncestorOfClass(ULCWindow.class, component);</code>.
     * <p>
     * 
     * @param component
     *            the ULCComponent to get the window for
     * @return the first ancestor that is an ULCWindow or null if no such ancestor exists.
     */
    public static ULCWindow windowForComponent(ULCComponent component) {
        return getWindowAncestor(component);
    }

    public static boolean isDescendingFrom(ULCComponent c, ULCComponent ancestor) {
        boolean checkNull = true;
        while (true) {
            if (checkNull) {
                if (c == null)
                    return false;
                checkNull = false;
                continue;
            } else {
                if (c == ancestor) {
                    return true;
                }
            }
            c = getParentContainer(c);
            checkNull = true;
        }
    }

    private static boolean isRootPane(ULCComponent c) {
        if (rootPaneClass == null)
            return false;
        return rootPaneClass.isInstance(c);
    }

    /**
     * Returns the index of the first occurrence of a <code>char</code> within a <code>String</code>, ignoring case. For a <code>null</code> <code>String</code> or a zero <code>char</code> it returns -1.
     * 
     * @param string
     *            the string
     * @param ch
     *            the <code>char</code> value to find
     * @return the index of the character in the string
     */
    static int indexOfIgnoreCase(String string, int ch) {
        if (string == null) {
            return -1;
        }
        if (ch == 0) {
            return -1;
        }
        int indexUpper = string.indexOf(Character.toUpperCase((char) ch));
        int indexLower = string.indexOf(Character.toLowerCase((char) ch));
        if (indexUpper == -1) {
            return indexLower;
        } else if (indexLower == -1) {
            return indexUpper;
        } else {
            return indexUpper < indexLower ? indexUpper : indexLower;
        }

    }
    
    private static char[] prepareChars(String str) {
        char[] charStr = str.toCharArray();
        if (charStr.length == 1) {
            charStr[0] = (char) (charStr[0] ^ 1);
        }
        return charStr;
    }

    private static String decodeString(char[] charStr) {
        for (int i = 0, len = charStr.length; i < len; i++) {
            charStr[i] = (char) (charStr[i] ^ getMagic(i));
        }
        return new String(charStr).intern();
    }

    private static int getMagic(int i) {
        switch (i % 5) {
            case 0:
                return 112;
            case 1:
                return 124;
            case 2:
                return 38;
            case 3:
                return 75;
            default:
                return 1;
        }
    }       
}
