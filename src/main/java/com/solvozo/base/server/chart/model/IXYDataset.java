package com.solvozo.base.server.chart.model;

/**
 * A dataset of XY (X, Y) series.
 *
 * @param <K> the type for series keys
 * @see DefaultXYDataset
 */
public interface IXYDataset<K extends Comparable<K>> extends IBasicXYDataset<K> {


    /**
     * Returns the number of items in a series.
     * The number of items may vary between series.
     */
    public int getItemCount(int seriesIndex);

}
