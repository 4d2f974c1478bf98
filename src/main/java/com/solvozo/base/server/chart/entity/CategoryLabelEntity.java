/*
 * An immutable chart entity holding one category key; its tooltip and URL text are inherited.
 */
package com.solvozo.base.server.chart.entity;

/**
 * The label of a category on a category axis.
 */
public class CategoryLabelEntity extends ChartEntity {

  private static final long serialVersionUID = 1L;

  private final Comparable<?> key;

  public CategoryLabelEntity(Comparable<?> key) {
    this.key = key;
  }

  public Comparable<?> getKey() {
    return key;
  }
}
