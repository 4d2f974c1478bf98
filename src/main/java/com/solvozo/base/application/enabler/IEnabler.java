package com.solvozo.base.application.enabler;

/**
 * Marks objects whose state enables or disables the components they are set on.
 */
public interface IEnabler {
}
