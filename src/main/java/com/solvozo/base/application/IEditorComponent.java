package com.solvozo.base.application;

import com.solvozo.base.server.ICellComponent;

/**
 * A component that serves as template for editing cells.
 */
public interface IEditorComponent extends ICellComponent {
}
