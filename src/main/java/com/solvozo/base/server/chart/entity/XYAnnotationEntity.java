/*
 * An immutable chart entity holding only the index of the renderer that draws the annotation.
 */
package com.solvozo.base.server.chart.entity;

/**
 * An annotation of an XY chart, drawn by the renderer with a given index.
 */
public class XYAnnotationEntity extends ChartEntity {

  private static final long serialVersionUID = 1L;

  private final int rendererIndex;

  public XYAnnotationEntity(int rendererIndex) {
    this.rendererIndex = rendererIndex;
  }

  public int getRendererIndex() {
    return rendererIndex;
  }
}
