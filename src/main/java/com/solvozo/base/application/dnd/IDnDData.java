package com.solvozo.base.application.dnd;

import java.io.Serializable;

/**
 * Marker interface to mark objects that can be handled by a DnD operation
 */
public interface IDnDData extends Serializable {
}
