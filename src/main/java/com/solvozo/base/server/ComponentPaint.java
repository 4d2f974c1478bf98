package com.solvozo.base.server;

import java.io.Serializable;

/**
 * A marker interface for objects that define the paint of a component.
 * 
 */
public interface ComponentPaint extends Serializable {
 
}
