/*
 * Gives copy, equality and hash operations on attributes only, so templates can be matched by
 * their attributes and not by identity.
 */
package com.solvozo.base.server;

/**
 * A component used as template for cells: templates with equal attributes are shared.
 */
public interface ICellComponent {

    void copyAttributes(ICellComponent source);

    boolean areAttributesEqual(ICellComponent component);

    int attributesHashCode();
}
