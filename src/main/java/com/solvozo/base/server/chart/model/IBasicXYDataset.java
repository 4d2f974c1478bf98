package com.solvozo.base.server.chart.model;

/**
 * A dataset of XY (X, Y) series.
 *
 * @param <K> the type for series keys
 * @see DefaultBasicXYDataset
 */
public interface IBasicXYDataset<K extends Comparable<K>> extends IDataset {

    /**
     * Returns the number of series.
     */
    public int getSerieCount();

    /**
     * Returns the key for a series.
     */
    public K getSeriesKey(int seriesIndex);

    /**
     * Returns the x value for an item.
     */
    public double getXValue(int seriesIndex, int itemIndex);

    /**
     * Returns the y value for an item.
     */
    public double getYValue(int seriesIndex, int itemIndex);
}
