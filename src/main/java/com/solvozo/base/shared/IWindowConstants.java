/*
 * Three window close operations, numbered 0 to 2.
 */
package com.solvozo.base.shared;

public interface IWindowConstants
{
    public static final int DO_NOTHING_ON_CLOSE = 0;
    public static final int HIDE_ON_CLOSE = 1;
    public static final int DISPOSE_ON_CLOSE = 2;
}
