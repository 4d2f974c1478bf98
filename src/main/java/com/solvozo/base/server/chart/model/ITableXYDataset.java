package com.solvozo.base.server.chart.model;

/**
 * A dataset of XY (X, Y) series where x-values are defined once in all series.
 *
 * @param <K> the type for series keys
 */
public interface ITableXYDataset<K extends Comparable<K>> extends IBasicXYDataset<K> {

    /**
     * The item count.
     */
    int getItemCount();


}
