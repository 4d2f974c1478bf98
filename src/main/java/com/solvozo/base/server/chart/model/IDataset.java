package com.solvozo.base.server.chart.model;

import com.solvozo.base.server.chart.event.IDatasetChangeListener;

/**
 * Basic model interface for all other dataset types.
 * <p/>
 * This interface provides event notification capability for any model.
 *
 * @see com.solvozo.base.server.chart.model.ICategoryDataset
 * @see com.solvozo.base.server.chart.model.ITableXYDataset
 * @see com.solvozo.base.server.chart.model.IPieDataset
 * @see com.solvozo.base.server.chart.model.IXYDataset
 * @see com.solvozo.base.server.chart.model.IIntervalXYDataset
 */
public interface IDataset {
    /**
     * add an event listener.
     * <p>
     * The listener shall be fired for any event change for this model.
     */
    void addDatasetChangeListener(IDatasetChangeListener listener);

    /**
     * remove an event listener.
     */
    void removeDatasetChangeListener(IDatasetChangeListener listener);

    /** hold changes while adjusting; one ADJUSTING event follows. */
    void setValueIsAdjusting(boolean valueIsAdjusting);
}
