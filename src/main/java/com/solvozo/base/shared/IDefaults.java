package com.solvozo.base.shared;

/**
 * Constants interface of the widgets; it declares no constant of its own yet.
 */
public interface IDefaults {
}
