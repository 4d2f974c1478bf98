package com.solvozo.base.server.chart.event;

import com.solvozo.base.application.event.IEventListener;

import java.io.Serializable;

/**
 * Chart selection listeners are notified as a user replaces a chart selection in the ULCChart. Data collected by the dataset generating the chart may
 * be analyzed as an end user selects elements within the chart.
 */
public interface IChartSelectionListener extends IEventListener, Serializable {

  /**
   * Notifies the listener that a chart Selection has been changed.
   * 
   * @param event
   *          contains information on the chart selection.
   */
  void chartSelectionChanged(ChartSelectionEvent event);

}
