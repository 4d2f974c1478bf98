/*
 * An immutable chart entity that pairs a row key with a column key. Its tooltip and URL text,
 * inherited from ChartEntity, stay settable.
 */
package com.solvozo.base.server.chart.entity;

/**
 * The item of a category chart at a row key and a column key.
 */
public class CategoryItemEntity extends ChartEntity {

  private static final long serialVersionUID = 1L;

  private final Comparable<?> rowKey;
  private final Comparable<?> columnKey;

  public CategoryItemEntity(Comparable<?> rowKey, Comparable<?> columnKey) {
    this.rowKey = rowKey;
    this.columnKey = columnKey;
  }

  public Comparable<?> getRowKey() {
    return rowKey;
  }

  public Comparable<?> getColumnKey() {
    return columnKey;
  }
}
