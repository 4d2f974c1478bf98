package com.solvozo.base.server.chart.model;

import com.solvozo.base.shared.internal.DoubleRange;

/**
 * Dataset of x, y series with additional range interval definition for each point.
 *
 */
public interface IIntervalXYDataset<K extends Comparable<K>> extends IXYDataset<K> {
    /**
     * @return x range for an item.
     */
    DoubleRange getXRange(int seriesIndex, int itemIndex);

    /**
     * @return y range for an item.
     */
    DoubleRange getYRange(int seriesIndex, int itemIndex);
}
