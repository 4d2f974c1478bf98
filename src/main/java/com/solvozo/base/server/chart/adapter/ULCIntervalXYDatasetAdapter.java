/*
 * Feeds an interval XY dataset to its UI counterpart. A full upload sends the series keys together
 * with one six-row array per series: x, y, x minimum, x maximum, y minimum and y maximum, with one
 * column per item. Change events choose the payload. ADJUSTING resends everything. ADD and CHANGE
 * send the series key with an array rebuilt from the event's values and ranges. REMOVE invokes a
 * UI method with just the key. Each path that completes ends in the base notification.
 */
package com.solvozo.base.server.chart.adapter;

import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.IntervalXYDatasetChangeEvent;
import com.solvozo.base.server.chart.model.IIntervalXYDataset;
import com.solvozo.base.shared.internal.DoubleRange;

import java.util.ArrayList;
import java.util.List;

public class ULCIntervalXYDatasetAdapter<K extends Comparable<K>> extends ULCXYDatasetAdapter<K, IIntervalXYDataset<K>> {
    private static final long serialVersionUID = 1L;
    /**
     * Five slots filled by the static block: slot 0 names the full-state upload, 1 the assertion
     * message, 2 the removal call, 3 the per-series update and 4 the UI type name.
     */
    private static final String[] stringTable;

    public ULCIntervalXYDatasetAdapter(final IIntervalXYDataset<K> dataset) {
        super(dataset);
    }

    /**
     * For each series j, the array is sized from the inherited getItemCount(j). Example: a series
     * with 3 items yields double[6][3], where column i holds item i's x, y, x range and y range.
     * Every getDataset call checks the reference again, so a cleared dataset throws partway
     * through the loop.
     */
    private List<double[][]> collectSeriesData() {
        final List<double[][]> result = new ArrayList<double[][]>();
		for (int j = 0; j < getDataset().getSerieCount(); j++) {
			// The row layout set here must match what the UI expects under the full-state name.
			final double[][] serieData = new double[6][getItemCount(j)];
			for (int i = 0; i < serieData[0].length; i++) {
				serieData[0][i] = getDataset().getXValue(j, i);
				serieData[1][i] = getDataset().getYValue(j, i);
				final DoubleRange xRange = getDataset().getXRange(j, i);
				serieData[2][i] = xRange.getMin();
				serieData[3][i] = xRange.getMax();
				final DoubleRange yRange = getDataset().getYRange(j, i);
				serieData[4][i] = yRange.getMin();
				serieData[5][i] = yRange.getMax();
			}
			result.add(serieData);
		}
        return result;
    }

    /**
     * Rows 0 and 1 reuse the event's own x and y arrays rather than copies, replacing the rows
     * just allocated. The column count comes from xRanges, so yRanges must be at least as long.
     * Example: two x ranges give a 6-by-2 result whose rows 2 to 5 hold the x and y minimums and
     * maximums per item.
     */
    private double[][] buildRangeData(final double[][] serieData, final DoubleRange[] xRanges, final DoubleRange[] yRanges) {
        final double[][] result = new double[6][xRanges.length];
        result[0] = serieData[0];
        result[1] = serieData[1];
		for( int i=0; i<xRanges.length; i++ ) {
			final DoubleRange xRange = xRanges[i];
			final DoubleRange yRange = yRanges[i];
			result[2][i] = xRange.getMin();
			result[3][i] = xRange.getMax();
			result[4][i] = yRange.getMin();
			result[5][i] = yRange.getMax();
		}
        return result;
    }
    
    // decodes the string constants
	static{
		final String[] strings = new String[5];
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '#';
					break;
				case 1:
					charArray[i] ^= ')';
					break;
				case 2:
					charArray[i] ^= '*';
					break;
				case 3:
					charArray[i] ^= '`';
					break;
				default:
					charArray[i] ^= 'O';
				}
			}
			strings[0] = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '#';
					break;
				case 1:
					charArray[i] ^= ')';
					break;
				case 2:
					charArray[i] ^= '*';
					break;
				case 3:
					charArray[i] ^= '`';
					break;
				default:
					charArray[i] ^= 'O';
				}
			}
			strings[1] = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '#';
					break;
				case 1:
					charArray[i] ^= ')';
					break;
				case 2:
					charArray[i] ^= '*';
					break;
				case 3:
					charArray[i] ^= '`';
					break;
				default:
					charArray[i] ^= 'O';
				}
			}
			strings[2] = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '#';
					break;
				case 1:
					charArray[i] ^= ')';
					break;
				case 2:
					charArray[i] ^= '*';
					break;
				case 3:
					charArray[i] ^= '`';
					break;
				default:
					charArray[i] ^= 'O';
				}
			}
			strings[3] = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '#';
					break;
				case 1:
					charArray[i] ^= ')';
					break;
				case 2:
					charArray[i] ^= '*';
					break;
				case 3:
					charArray[i] ^= '`';
					break;
				default:
					charArray[i] ^= 'O';
				}
			}
			strings[4] = new String(charArray).intern();
		};
		stringTable = strings;
	}

        @Override
    protected void uploadDatasetState() {
        // Sends the keys and the per-series arrays together as one composite state under slot 0.
        setCompositeStateUI(stringTable[0], new Object[] { getSeriesKeys(), collectSeriesData() });
    };

    @Override
    protected String getUITypeName() {
        return stringTable[4];
    }

    @Override
    public void datasetChanged(final DatasetChangeEvent event) {
        final DatasetChangeEventType eventType = event.getType();
        // ADJUSTING is handled before the cast below, so an ADJUSTING event is never cast to the
        // interval event type. It triggers a full reupload followed by the base notification.
        if (!skipChecks && DatasetChangeEventType.ADJUSTING.equals(eventType)) {
            uploadDatasetState();
            super.datasetChanged(event);
            return;
        }
		
        // Any other event must be an IntervalXYDatasetChangeEvent, or this cast throws a
        // ClassCastException.
        final IntervalXYDatasetChangeEvent evt = (IntervalXYDatasetChangeEvent)event;
        if (!skipChecks) {
            switch (eventType) {
            case ADD:
            case CHANGE:
            	final double[][] values = evt.getValue();
            	final DoubleRange[] xRanges = evt.getXRanges();
            	final DoubleRange[] yRanges = evt.getYRanges();
                // Sends the key with a fresh six-row array, so the UI can replace that series'
                // data.
                setCompositeStateUI(stringTable[3], new Object[] { evt.getKey(), buildRangeData(values, xRanges , yRanges ) });
                super.datasetChanged(event);
                return;
            case REMOVE:
                break;
            default:
                // Any type other than ADD, CHANGE or REMOVE ends here.
                throw new AssertionError(stringTable[1]);
            }
        }
        // Reached by REMOVE, or by any type when skipChecks is set; only the series key is sent.
        invokeUI(stringTable[2], new Object[] { evt.getKey() });
        if (!skipChecks) {
            super.datasetChanged(event);
            return;
        }
        // Reached only when skipChecks is true, after the removal call has already gone out.
        throw new AssertionError(stringTable[1]);
    };

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCIntervalXYDatasetAdapterDispatcher();
    }

    protected class ULCIntervalXYDatasetAdapterDispatcher extends ULCXYDatasetAdapterDispatcher {
        protected ULCIntervalXYDatasetAdapterDispatcher() {
        }
    }
}
