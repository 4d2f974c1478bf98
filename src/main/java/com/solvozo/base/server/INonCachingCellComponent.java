package com.solvozo.base.server;

/**
 * Marks cell components whose templates are never shared.
 */
public interface INonCachingCellComponent extends ICellComponent {
}
