/*
 * An abstract, serializable base for chart entities that holds tooltip and URL text. Both texts
 * start as null and can be changed at any time, while subclasses add their own final keys or
 * indices.
 */
package com.solvozo.base.server.chart.entity;

import java.io.Serializable;

/**
 * A part of a chart the user can point at or select, with its tooltip and URL text.
 */
public abstract class ChartEntity implements Serializable {

  private static final long serialVersionUID = 1L;

  private String tooltipText;
  private String urlText;

  public String getTooltipText() {
    return tooltipText;
  }

  public void setTooltipText(String tooltipText) {
    this.tooltipText = tooltipText;
  }

  public String getURLText() {
    return urlText;
  }

  public void setURLText(String urlText) {
    this.urlText = urlText;
  }
}
