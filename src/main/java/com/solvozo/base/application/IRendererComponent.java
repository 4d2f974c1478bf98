package com.solvozo.base.application;

import com.solvozo.base.server.ICellComponent;

/**
 * A component that serves as template for rendering cells.
 */
public interface IRendererComponent extends ICellComponent {
}
