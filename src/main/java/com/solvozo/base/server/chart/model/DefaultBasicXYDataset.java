/*
 * Stores keyed XY series as parallel lists of keys and value matrices, kept index-aligned. Every
 * series must be a 2-row matrix with x values in row 0 and y values in row 1. addSeries either
 * appends or replaces by key equality and fires ADD or CHANGE, and removeSeries fires REMOVE.
 * Getters check the series index here and delegate item-index checks to subclasses.
 */
package com.solvozo.base.server.chart.model;

import com.valnevo.common.AssertUtilities;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.XYDatasetChangeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the default XY datasets: keyed series, each a matrix whose first row holds the x values and whose
 * second row holds the y values. Adding a series under a new key fires an ADD event, under a known key a
 * CHANGE event; removing one fires a REMOVE event.
 *
 * @param <K> the type for series keys
 */
public abstract class DefaultBasicXYDataset<K extends Comparable<K>> extends AbstractDataset implements IBasicXYDataset<K> {

    private static final long serialVersionUID = 1L;

    private final List<K> seriesKeys;

    /** The values of each series, in the order of the keys. */
    protected final List<double[][]> seriesValues;

    /**
     * @param keys   the series keys
     * @param series the series, one per key
     */
    protected DefaultBasicXYDataset(List<K> keys, List<double[][]> series) {
        // The counts are compared before anything is copied, so a mismatch leaves no partially
        // built dataset.
        if (keys.size() != series.size()) {
            throw new IllegalArgumentException("keys and series differ in number"); //$NON-NLS-1$
        }
        // Every series is checked up front, so one bad matrix rejects the whole construction.
        for (double[][] serie : series) {
            checkSeries(serie);
        }
        // The lists are copied, so later changes to the caller's lists do not affect the dataset.
        // The double arrays inside them are the same objects.
        seriesKeys = new ArrayList<>(keys);
        seriesValues = new ArrayList<>(series);
    }

    /**
     * Adds a series, or replaces the values of the series with the same key.
     *
     * @param key   the series key
     * @param serie the series values
     */
    protected void addSeries(K key, double[][] serie) {
        AssertUtilities.assertNotNull(key, "key"); //$NON-NLS-1$
        checkSeries(serie);
        // indexOf compares keys with equals, so any key equal to a stored one replaces that
        // series' values and keeps its position.
        int index = seriesKeys.indexOf(key);
        if (index < 0) {
            // The key and the values are appended together, which keeps both lists index-aligned.
            seriesKeys.add(key);
            seriesValues.add(serie);
            fireDatasetChanged(createChangeEvent(DatasetChangeEventType.ADD, key, serie));
        } else {
            // The key list is left untouched on replace; only the values change.
            seriesValues.set(index, serie);
            fireDatasetChanged(createChangeEvent(DatasetChangeEventType.CHANGE, key, serie));
        }
    }

    /**
     * Removes the series with the given key, if there is one.
     *
     * @param key the series key
     */
    public void removeSeries(K key) {
        int index = seriesKeys.indexOf(key);
        // An unknown key returns without changing anything and fires no event.
        if (index < 0) {
            return;
        }
        seriesKeys.remove(index);
        // The removed matrix is carried in the REMOVE event, so listeners still see the values
        // that were dropped.
        double[][] serie = seriesValues.remove(index);
        fireDatasetChanged(createChangeEvent(DatasetChangeEventType.REMOVE, key, serie));
    }

    /**
     * @return the event telling of a change of a series
     */
    XYDatasetChangeEvent<K> createChangeEvent(DatasetChangeEventType type, K key, double[][] serie) {
        return new XYDatasetChangeEvent<>(this, type, key, serie);
    }

    /**
     * Refuses a series that has not two rows of equal length.
     */
    void checkSeries(double[][] values) {
        // For example, {{1,2},{3,4}} passes, {{1,2},{3}} and a single-row matrix are refused, and
        // {{},{}} passes as a series with no items.
        if (values.length != 2 || values[0].length != values[1].length) {
            throw new IllegalArgumentException("a series needs two rows of equal length"); //$NON-NLS-1$
        }
    }

    /**
     * @throws IndexOutOfBoundsException if there is no series at the index
     */
    protected void checkSeriesIndex(int serie) {
        // The range runs from 0 to getSerieCount() - 1; an empty dataset refuses every index.
        if (serie < 0 || serie >= seriesValues.size()) {
            throw new IndexOutOfBoundsException(serie);
        }
    }

    /**
     * @throws IndexOutOfBoundsException if the series has no item at the index
     */
    protected abstract void checkItemIndex(int serie, int index);

    /**
     * @return the values of a series, x values in the first row, y values in the second
     */
    protected double[][] getSerieValues(int serie) {
        checkSeriesIndex(serie);
        return seriesValues.get(serie);
    }

    @Override
    public int getSerieCount() {
        return seriesValues.size();
    }

    @Override
    public K getSeriesKey(int serie) {
        checkSeriesIndex(serie);
        return seriesKeys.get(serie);
    }

    @Override
    public double getXValue(int serie, int item) {
        checkSeriesIndex(serie);
        // The series index is checked first, so checkItemIndex implementations can rely on it
        // being valid.
        checkItemIndex(serie, item);
        // Row 0 holds the x values, and getYValue reads row 1 at the same item index.
        return seriesValues.get(serie)[0][item];
    }

    @Override
    public double getYValue(int serie, int item) {
        checkSeriesIndex(serie);
        checkItemIndex(serie, item);
        return seriesValues.get(serie)[1][item];
    }
}
