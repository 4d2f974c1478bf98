/*
 * Holds immutable chart settings that are serialized to the client: a chart type, plot
 * orientation, table order, title, two axis labels and three display flags. The constructor stores
 * every value as given, with no checks, so nulls pass through. Because ChartType extends
 * Serializable, every chart type implementation must be serializable for the builder to be.
 */
package com.solvozo.base.server.chart;

import java.io.Serializable;

/**
 * Describes a chart for the client to build: its type, plot orientation, table order, title, axis labels and
 * whether it shows a legend, tooltips and URLs.
 */
public class ChartBuilder implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * A kind of chart, sent to the client by its name.
   */
  public interface ChartType extends Serializable {

    /**
     * @return the name the client knows the chart type by
     */
    String getName();
  }

  private final ChartType chartType;
  /**
   * Orientation and table order are plain strings that this class does not validate; they reach
   * the client as given.
   */
  private final String plotOrientation;
  private final String tableOrder;
  private final String title;
  private final String xAxisLabel;
  private final String yAxisLabel;
  private final boolean legend;
  private final boolean tooltips;
  private final boolean urls;

  /**
   * The arguments keep the same order as the fields, and the three booleans come last in the order
   * legend, tooltips, urls.
   */
  public ChartBuilder(ChartType chartType, String plotOrientation, String tableOrder, String title, String xAxisLabel, String yAxisLabel,
      boolean legend, boolean tooltips, boolean urls) {
    this.chartType = chartType;
    this.plotOrientation = plotOrientation;
    this.tableOrder = tableOrder;
    this.title = title;
    this.xAxisLabel = xAxisLabel;
    this.yAxisLabel = yAxisLabel;
    this.legend = legend;
    this.tooltips = tooltips;
    this.urls = urls;
  }

  public ChartType getChartType() {
    return chartType;
  }

  public String getPlotOrientation() {
    return plotOrientation;
  }

  public String getTableOrder() {
    return tableOrder;
  }

  public String getTitle() {
    return title;
  }

  public String getXAxisLabel() {
    return xAxisLabel;
  }

  public String getYAxisLabel() {
    return yAxisLabel;
  }

  public boolean getLegend() {
    return legend;
  }

  public boolean getTooltips() {
    return tooltips;
  }

  public boolean getUrls() {
    return urls;
  }
}
