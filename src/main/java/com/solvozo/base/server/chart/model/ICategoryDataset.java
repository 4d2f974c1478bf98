package com.solvozo.base.server.chart.model;

/**
 * A dataset of descrete categories to be used with numerical axes.
 *
 * @param <R>  the type for row keys
 * @param <C>  the type for column keys
 * @param <V>  the type for values
 */
public interface ICategoryDataset<R extends Comparable<R>, C extends Comparable<C>, V extends Number> extends IDataset {

    /**
     * the number of rows (in most cases series) in the dataset.
     */
    int getRowCount();

    /**
     * The key of a row with a given index.
     */
    R getRowKey(int rowIndex);

    /**
     * The number of columns (in most cases categories) in the dataset.
     */
    int getColumnCount();

    /**
     * The key of a column with a given index.
     */
    C getColumnKey(int columnIndex);

    /**
     * The value of an entity with given indices
     */
    V getValue(int rowIndex, int columnIndex);

}
