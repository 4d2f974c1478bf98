package com.solvozo.base.application.tree;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Lightweight path to a tree node. A tree path is an ordered array of objects that represents a path to a tree node.
 * 
 * @see com.solvozo.base.application.ULCTree
 */
public class TreePath implements Serializable {

    /**
     * Creates a path from an array.
     * 
     * @param path
     *            array of objects which constitutes the path.
     */
    public TreePath(Object[] path) {
        super();
        if ((null == path) || (path.length == 0)) {
            throw new IllegalArgumentException(errorMessages[1]);
        }
        this.path = path;
    }

    /**
     * Conveniently creates a path containing a single tree node.
     * 
     * @param object
     *            tree node.
     */

    public TreePath(Object object) {
        this(new Object[] { object });
    }

    /**
     * Returns a copy of the path.
     * 
     * @return array of objects which constitutes the path.
     */
    public Object[] getPath() {
        Object[] copy = new Object[path.length];
        System.arraycopy(path, 0, copy, 0, copy.length);
        return copy;
    }

    /**
     * Returns the last element in the path.
     * 
     * @return last element in the path.
     */
    public Object getLastPathComponent() {
        return path[path.length - 1];
    }
  
    /**
     * Returns the number of elements in the path.
     * 
     * @return the number of elements in the path.
     */
    public int getPathCount() {
        return path.length;
    }

    /**
     * Returns the element specified by <code>index</code>.
     * 
     * @param index index of the element to get
     * @return element specified by <code>index</code>
     */
    public Object getPathComponent(int index) {
        if ((index < 0) || (index >= path.length)) {
            throw new IllegalArgumentException(errorMessages[2] + index + errorMessages[3]);
        }
        return path[index];
    }

    /**
     * Returns true if the object is equal to this <code>TreePath</code>.
     * 
     * @return true if the object is equal to this <code>TreePath</code>.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof TreePath) {
            TreePath other = ((TreePath) o);
            return Arrays.equals(path, other.path);
        }
        return false;
    }

    /**
     * Returns the hash code corresponding to this tree path.
     * 
     * @return the hash code corresponding to this tree path.
     */
    @Override
    public int hashCode() {
        return path[path.length - 1].hashCode();
    }

    /**
     * Returns true if <code>path</code> is a descendant of this <code>TreePath</code>, i.e. if this path is a prefix
     * of <code>path</code>.
     * <p>
     * For example, [a, b] is a descendant of [a] but [c, b] is not.
     * 
     * @param path
     *            the path to check against.
     * @return true if <code>path</code> is a descendant of this <code>TreePath</code>.
     */
    public boolean isDescendant(TreePath path) {
        if (path == null) {
            return false;
        }
        if (path == this) {
            return true;
        }

        int length = path.path.length;

        if (length < this.path.length) {
            return false;
        }

        Object[] copy = new Object[this.path.length];
        System.arraycopy(path.path, 0, copy, 0, copy.length);
        return (Arrays.equals(this.path, copy));
    }

    /**
     * Returns a new path containing all the elements of this object plus <code>newChild</code>.
     * 
     * @param newChild new child node
     * @return path represented by this object plus the node <code>newChild</code>.
     */
    public TreePath pathByAddingChild(Object newChild) {
        if (newChild == null) {
            throw new NullPointerException(errorMessages[0]);
        }
        Object[] newPath = new Object[path.length + 1];
        System.arraycopy(path, 0, newPath, 0, path.length);
        newPath[newPath.length - 1] = newChild;
        return new TreePath(newPath);
    }

    /**
     * Returns the parent path of this object. Returns null if this tree path only contains 1 element.
     * 
     * @return parent path of this object.
     */
    public TreePath getParentPath() {
        TreePath result = null;
        if (path.length > 1) {
            Object[] copy = new Object[path.length - 1];
            System.arraycopy(path, 0, copy, 0, copy.length);
            result = new TreePath(copy);
        }
        return result;
    }

    @Override
    public String toString() {
        return Arrays.asList(path).toString();
    }

    private final Object[] path;
    public static int state;

    // error messages
    private static final String[] errorMessages = {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
    };

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 3;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
