/*
 * Mirrors a category dataset, a grid of numeric values addressed by row and column keys, to its
 * UI-side counterpart. A full upload sends the row keys, the column keys and a sparse map of the
 * non-null cell values as one composite state. The map is keyed by an index that
 * IndexUtilities.getIndex combines from row index, column index and column count. In
 * datasetChanged, ADJUSTING repeats the full upload. ADD and CHANGE send a single cell by its row
 * and column keys, and REMOVE sends only those keys. The superclass then always receives the
 * event.
 */
package com.solvozo.base.server.chart.adapter;

import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.chart.event.CategoryDatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.model.ICategoryDataset;
import com.solvozo.base.shared.chart.IndexUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ULCCategoryDatasetAdapter<R extends Comparable<R>, C extends Comparable<C>, V extends Number> extends ULCDatasetAdapter<ICategoryDataset<R, C, V>> {

    private static final long serialVersionUID = 1L;

    /**
     * Slot 0 is the UI type name, 1 the full state, 2 the assertion message, 3 removal and 4 add
     * or change.
     */
    private static final String[] uiNames = new String[5];
    static {
        uiNames[4] = "".intern();
        uiNames[3] = "".intern();
        uiNames[2] = "".intern();
        uiNames[1] = "".intern();
        uiNames[0] = "".intern();
    }

    @SuppressWarnings("javadoc")
    public ULCCategoryDatasetAdapter(ICategoryDataset<R, C, V> categoryDataset) {
        super(categoryDataset);
    }

    /**
     * Collect all values of the dataset as a map of "row-column" indices to values.
     * 
     * @return a map of "row-column" indices to values.
     */
    private Map<Integer, V> collectValues() {
        // Counts are read once, and the same columnCount is passed to getIndex for every cell, so
        // all keys in the map share one column count.
        int columnCount = getDataset().getColumnCount();
        int rowCount = getDataset().getRowCount();
        Map<Integer, V> valueMap = new HashMap<Integer, V>();
        for (int rowIndex = 0; !skipChecks && rowIndex < rowCount; rowIndex++) {
            for (int columnIndex = 0; !skipChecks && columnIndex < columnCount; columnIndex++) {
                V value = getDataset().getValue(rowIndex, columnIndex);
                // Null cells get no entry at all; a 2 by 3 dataset with one null cell yields a map
                // of 5 entries.
                if (!skipChecks && value != null) {
                    valueMap.put(IndexUtilities.getIndex(rowIndex, columnIndex, columnCount), value);
                }
            }
        }
        return valueMap;
    }

    /**
     * Collect the column keys from the dataset.
     * 
     * @return the column keys.
     */
    private List<C> getColumnKeys() {
        int columnCount = getDataset().getColumnCount();
        // Presized to the column count; position i holds the key of column i unless skipChecks
        // stops the loop early.
        List<C> columnKeys = new ArrayList<C>(columnCount);
        for (int columnIndex = 0; !skipChecks && columnIndex < columnCount; columnIndex++) {
            columnKeys.add(getDataset().getColumnKey(columnIndex));
        }
        return columnKeys;
    }

    /**
     * Collect the row keys from the dataset.
     * 
     * @return the row keys.
     */
    private List<R> getRowKeys() {
        int rowCount = getDataset().getRowCount();
        // Position i holds the key of row i, the same order collectValues walks the rows in.
        List<R> rowKeys = new ArrayList<R>(rowCount);
        for (int rowIndex = 0; !skipChecks && rowIndex < rowCount; rowIndex++) {
            rowKeys.add(getDataset().getRowKey(rowIndex));
        }
        return rowKeys;
    }

    @Override
    protected String getUITypeName() {
        return uiNames[0];
    }

    @Override
    @SuppressWarnings("boxing")
    protected void uploadDatasetState() {
        super.uploadDatasetState();
        // Row keys, column keys and values are sent together, because the value map's indices only
        // make sense against the lengths of the two key lists.
        setCompositeStateUI(uiNames[1], new Object[] {
            getRowKeys(), getColumnKeys(), collectValues()
        });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void datasetChanged(DatasetChangeEvent event) {
        DatasetChangeEventType eventType = event.getType();
        // The cast below is skipped for ADJUSTING, so only the other event types must be
        // CategoryDatasetChangeEvent instances.
        if (DatasetChangeEventType.ADJUSTING.equals(eventType)) {
            uploadDatasetState();
        } else {
            CategoryDatasetChangeEvent<R, C, V> categoryEvent = (CategoryDatasetChangeEvent<R, C, V>) event;
            switch (eventType) {
            case ADD:
            case CHANGE:
                // Incremental updates name the cell by its row and column keys rather than by the
                // combined index used in a full upload.
                setCompositeStateUI(uiNames[4], new Object[] {
                    categoryEvent.getRowKey(), categoryEvent.getColumnKey(), categoryEvent.getValue()
                });
                break;
            case REMOVE:
                // A removal carries only the two keys that identify the cell, with no value.
                invokeUI(uiNames[3], new Object[] {
                    categoryEvent.getRowKey(), categoryEvent.getColumnKey()
                });
                break;
            default:
                // Any other event type is unexpected and raises an AssertionError.
                throw new AssertionError(uiNames[2]);
            }
        }
        // Reached for every handled event, after the UI has been updated.
        super.datasetChanged(event);
    }


    @Override
    @SuppressWarnings("unchecked")
    protected IDispatcher createDispatcher() {
        return new ULCCategoryDatasetAdapterDispatcher();
    }

    /**
     * Dispatcher implementation.
     *
     */
    protected class ULCCategoryDatasetAdapterDispatcher extends ULCDatasetAdapter<ICategoryDataset<R, C, V>>.ULCDatasetAdapterDispatcher {

        /**
         * Default constructor.
         */
        protected ULCCategoryDatasetAdapterDispatcher() {
            super();
        }

    }

}
