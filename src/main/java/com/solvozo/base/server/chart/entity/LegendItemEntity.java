/*
 * An immutable chart entity holding one series key; its tooltip and URL text are inherited.
 */
package com.solvozo.base.server.chart.entity;

/**
 * The legend item of a series.
 */
public class LegendItemEntity extends ChartEntity {

  private static final long serialVersionUID = 1L;

  private final Comparable<?> serieKey;

  public LegendItemEntity(Comparable<?> serieKey) {
    this.serieKey = serieKey;
  }

  public Comparable<?> getSerieKey() {
    return serieKey;
  }
}
