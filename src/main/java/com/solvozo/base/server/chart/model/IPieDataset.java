/*
 * Declares indexed access to the keys and numeric values of a pie chart dataset.
 */
package com.solvozo.base.server.chart.model;

public interface IPieDataset<K extends Comparable<K>, V extends Number> extends IDataset {


    int getKeyCount();

    K getKey(int index);

    V getValue(int index);

}
