/*
 * An immutable chart entity that locates an item by series index and item index within that
 * series.
 */
package com.solvozo.base.server.chart.entity;

/**
 * The item of an XY chart at a series index and an item index.
 */
public class XYItemEntity extends ChartEntity {

  private static final long serialVersionUID = 1L;

  private final int serieIndex;
  private final int itemIndex;

  public XYItemEntity(int serieIndex, int itemIndex) {
    this.serieIndex = serieIndex;
    this.itemIndex = itemIndex;
  }

  public int getSerieIndex() {
    return serieIndex;
  }

  public int getItemIndex() {
    return itemIndex;
  }
}
