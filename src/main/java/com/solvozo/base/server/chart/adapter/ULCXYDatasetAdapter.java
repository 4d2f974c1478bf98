/*
 * Specializes the basic XY dataset adapter for a full IXYDataset. Per-series item counts come from
 * the dataset, the UI type name comes from a static one-entry table, and client calls go to a
 * dispatcher that inherits all of its handling from the basic adapter's dispatcher.
 */
package com.solvozo.base.server.chart.adapter;

import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.chart.model.IXYDataset;

/**
 * Adapter that mirrors an {@link IXYDataset} on the client: its series keys and x, y values are uploaded with the
 * state, each later change of a series is sent on its own.
 *
 * @param <K> the type for series keys
 * @param <D> the type of the dataset
 */
public class ULCXYDatasetAdapter<K extends Comparable<K>, D extends IXYDataset<K>> extends ULCBasicXYDatasetAdapter<K, D> {

    private static final long serialVersionUID = 1L;

    /**
     * This one-entry table is filled once in the static block and read by getUITypeName.
     */
    private static final String[] uiNames = new String[1];
    static {
        uiNames[0] = "".intern();
    }

    @SuppressWarnings("javadoc")
    public ULCXYDatasetAdapter(D xyDataset) {
        super(xyDataset);
    }

    @Override
    protected int getItemCount(int serieIndex) {
        // The count is read from the dataset on each call, so it reflects the dataset's current
        // state.
        return getDataset().getItemCount(serieIndex);
    }

    @Override
    protected String getUITypeName() {
        return uiNames[0];
    }

    @Override
    protected IDispatcher createDispatcher() {
        // The dispatcher adds no callbacks of its own.
        return new ULCXYDatasetAdapterDispatcher();
    }

    /**
     * Dispatcher implementation.
     */
    protected class ULCXYDatasetAdapterDispatcher extends ULCBasicXYDatasetAdapter<K, D>.ULCBasicXYDatasetAdapterDispatcher {

        /**
         * Default constructor.
         */
        protected ULCXYDatasetAdapterDispatcher() {
            super();
        }
    }
}
