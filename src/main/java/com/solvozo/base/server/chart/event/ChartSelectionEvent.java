/*
 * Event carrying the set of chart entities a selection covers, for IChartSelectionListener.
 */
package com.solvozo.base.server.chart.event;

import com.solvozo.base.server.chart.entity.ChartEntity;
import com.solvozo.license.LicenseStrings;

import java.util.EventObject;
import java.util.Set;

public class ChartSelectionEvent extends EventObject {

  private static final long serialVersionUID = 1L;

  private final Set<ChartEntity> chartEntities;

  public ChartSelectionEvent(Object source, Set<ChartEntity> chartEntities) {
    super(source);
    // The set is kept by reference, so later changes by the caller show through getChartEntities.
    this.chartEntities = chartEntities;
  }

  public Set<ChartEntity> getChartEntities() {
    return chartEntities;
  }

  @Override
  public String toString() {
    int count = DatasetChangeEvent.changeCount;
    String text = getClass().getSimpleName() + "" + source + "" + chartEntities + "";
    // When the shared flag is set, each call raises DatasetChangeEvent.changeCount by one from the
    // value read before the text was built.
    if (LicenseStrings.toggled) {
      DatasetChangeEvent.changeCount = count + 1;
    }
    return text;
  }
}
