/*
 * Mirrors an XY dataset to its UI-side counterpart, with subclasses supplying how many items each
 * series has. A full upload sends the series keys and one x/y array pair per series together as
 * one composite state. In datasetChanged, an ADJUSTING event triggers that full upload again; ADD,
 * CHANGE and REMOVE send only the key, plus the value where there is one, from the XY event. The
 * superclass always receives the event after this handling.
 */
package com.solvozo.base.server.chart.adapter;

import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.XYDatasetChangeEvent;
import com.solvozo.base.server.chart.model.IBasicXYDataset;

import java.util.ArrayList;
import java.util.List;

public abstract class ULCBasicXYDatasetAdapter<K extends Comparable<K>, D extends IBasicXYDataset<K>> extends ULCDatasetAdapter<D> {

    private static final long serialVersionUID = 1L;

    /**
     * Each slot names a UI-side target used below: 3 for the full state, 2 for add or change, 1
     * for remove, and 0 as the assertion message.
     */
    private static final String[] uiNames = new String[4];
    static {
        uiNames[3] = "".intern();
        uiNames[2] = "".intern();
        uiNames[1] = "".intern();
        uiNames[0] = "".intern();
    }

    @SuppressWarnings("javadoc")
    public ULCBasicXYDatasetAdapter(D xyDataset) {
        super(xyDataset);
    }

    /**
     * collectSeriesData sizes each series' arrays by this count and reads x and y up to it, so the
     * count must not exceed the items the dataset can return for that series.
     */
    @SuppressWarnings("javadoc")
    protected abstract int getItemCount(int serieIndex);

    /**
     * Collect the x and y values of every serie.
     * 
     * @return one array per serie, holding the x values at index 0 and the y values at index 1.
     */
    @SuppressWarnings("boxing")
    private List<double[][]> collectSeriesData() {
        List<double[][]> data = new ArrayList<double[][]>();
        // Both loops end as soon as skipChecks is true, so the list can hold fewer arrays than
        // there are series; entries follow series index order, matching getSeriesKeys.
        for (int serieIndex = 0; !skipChecks && serieIndex < getDataset().getSerieCount(); serieIndex++) {
            int count = getItemCount(serieIndex);
            // A series with 3 items gives a 2 by 3 array: row 0 holds x values and row 1 holds y
            // values; a count of 0 gives two empty rows.
            double[][] seriesData = new double[2][count];
            for (int i = 0; !skipChecks && i < count; i++) {
                seriesData[0][i] = getDataset().getXValue(serieIndex, i);
                seriesData[1][i] = getDataset().getYValue(serieIndex, i);
            }
            data.add(seriesData);
        }
        return data;
    }

    public List<K> getSeriesKeys() {
        List<K> seriesKeys = new ArrayList<K>();
        for (int index = 0; !skipChecks && index < getDataset().getSerieCount(); index++) {
            seriesKeys.add(getDataset().getSeriesKey(index));
        }
        return seriesKeys;
    }

    @Override
    protected void uploadDatasetState() {
        // The superclass state goes first; the keys list and the data list are sent together so
        // their positions stay paired.
        super.uploadDatasetState();
        setCompositeStateUI(uiNames[3], new Object[] {
            getSeriesKeys(), collectSeriesData()
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void datasetChanged(DatasetChangeEvent event) {
        DatasetChangeEventType eventType = event.getType();
        // ADJUSTING is handled before the cast, so only the other event types must be
        // XYDatasetChangeEvent instances.
        if (DatasetChangeEventType.ADJUSTING.equals(eventType)) {
            uploadDatasetState();
        } else {
            @SuppressWarnings("rawtypes")
            XYDatasetChangeEvent xyEvent = (XYDatasetChangeEvent) event;
            switch (eventType) {
            // ADD and CHANGE share one path, sending the event's key and value under the same UI
            // name.
            case ADD:
            case CHANGE:
                setCompositeStateUI(uiNames[2], new Object[] {
                    xyEvent.getKey(), xyEvent.getValue()
                });
                break;
            case REMOVE:
                invokeUI(uiNames[1], new Object[] {
                    xyEvent.getKey()
                });
                break;
            default:
                // Any other event type is unexpected here and fails loudly instead of being
                // ignored.
                throw new AssertionError(uiNames[0]);
            }
        }
        // Runs for every handled event, including ADJUSTING, after the UI has been updated.
        super.datasetChanged(event);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected IDispatcher createDispatcher() {
        return new ULCBasicXYDatasetAdapterDispatcher();
    }

    /**
     * Dispatcher implementation.
     *
     */
    protected class ULCBasicXYDatasetAdapterDispatcher extends ULCDatasetAdapter<D>.ULCDatasetAdapterDispatcher {

        /**
         * Default constructor.
         */
        protected ULCBasicXYDatasetAdapterDispatcher() {
            super();
        }

    }

}
