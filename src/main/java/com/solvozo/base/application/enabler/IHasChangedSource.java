package com.solvozo.base.application.enabler;

/**
 * Marks objects whose changes can drive an enabler.
 */
public interface IHasChangedSource {
}
