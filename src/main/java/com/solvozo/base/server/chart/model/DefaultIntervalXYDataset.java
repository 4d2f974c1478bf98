package com.solvozo.base.server.chart.model;

import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.IntervalXYDatasetChangeEvent;
import com.solvozo.base.server.chart.event.XYDatasetChangeEvent;
import com.solvozo.base.shared.internal.DoubleRange;

import java.util.ArrayList;
import java.util.List;

/**
 * A default interval XY dataset.
 * <p>
 * Each series is a matrix with 6 rows:
 * x values, y values, x_min values, x_max values, y_min values, y_max values
 *
 * @param <K>   the type for series keys
 */
public class DefaultIntervalXYDataset<K extends Comparable<K>> extends DefaultXYDataset<K> implements IIntervalXYDataset<K> {

    private static final long serialVersionUID = 1L;

    /** Messages, stored encoded and decoded on class load. */
    private static final String[] MESSAGES = {decode(""), decode(""), decode("")};

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 9;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 6;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Constructor using the x, y values of each series and their ranges.
     * Values and ranges are merged internally.
     *
     * @param keys     the keys
     * @param values   the x, y values of each series
     * @param xRanges  the x ranges
     * @param yRanges  the y ranges
     */
    public DefaultIntervalXYDataset(List<K> keys, List<double[][]> values, List<DoubleRange[]> xRanges, List<DoubleRange[]> yRanges) {
        super(keys, mergeRanges(values, xRanges, yRanges));

    }

    /**
     * Empty dataset.
     */
    public DefaultIntervalXYDataset() {
        this(new ArrayList<K>(), new ArrayList<double[][]>(), new ArrayList<DoubleRange[]>(), new ArrayList<DoubleRange[]>());
    }

    private static List<double[][]> mergeRanges(List<double[][]> values, List<DoubleRange[]> xRanges, List<DoubleRange[]> yRanges) {
        if (values.size() != xRanges.size() || values.size() != yRanges.size()) {
            throw new IllegalArgumentException(MESSAGES[0]);
        }
        List<double[][]> series = new ArrayList<>(values.size());
        int i = 0;
        for (double[][] value : values) {
            series.add(merge(value, xRanges.get(i), yRanges.get(i)));
            i++;
        }
        return series;
    }

    /**
     *
     * @param values    the x values (first row) and y values (second row)
     * @param xRanges   the set of x ranges for each x values
     * @param yRanges   the set of y ranges for each y values
     * @return a set of x, y values and x, y ranges
     */
    public static double[][] merge(double[][] values, DoubleRange[] xRanges, DoubleRange[] yRanges) {
        int length = xRanges.length;
        double[][] output = new double[6][length];
        output[0] = values[0];
        output[1] = values[1];
        for (int i = 0; i < length; i++) {
            output[2][i] = xRanges[i].getMin();
            output[3][i] = xRanges[i].getMax();
            output[4][i] = yRanges[i].getMin();
            output[5][i] = yRanges[i].getMax();
        }
        return output;
    }

    /**
     *  Adds a series to the collection:  the first dimension of values[][] is along x, y
     *
     * @param key     the key for the series
     * @param values  the x, y values
     * @param xRanges the range of x values
     * @param yRanges the range of y values
     */
    public void addSeries(K key, double[][] values, DoubleRange[] xRanges, DoubleRange[] yRanges) {
        addSeries(key, merge(values, xRanges, yRanges));
    }

    @Override
    void checkSeries(double[][] values) {
        if (values.length != 6) {
            throw new IllegalArgumentException(MESSAGES[1]);
        }
        int length = values[0].length;
        if (length != values[1].length ||
                length != values[2].length ||
                length != values[3].length ||
                length != values[4].length ||
                length != values[5].length) {
            throw new IllegalArgumentException(MESSAGES[2]);
        }
    }

    /**
     * Splits the six rows of the series back into its x, y values and its ranges.
     */
    @Override
    XYDatasetChangeEvent<K> createChangeEvent(DatasetChangeEventType type, K key, double[][] serie) {
        int length = serie[0].length;
        DoubleRange[] xRanges = new DoubleRange[length];
        DoubleRange[] yRanges = new DoubleRange[length];
        for (int i = 0; i < length; i++) {
            xRanges[i] = new DoubleRange(serie[2][i], serie[3][i]);
            yRanges[i] = new DoubleRange(serie[4][i], serie[5][i]);
        }
        return new IntervalXYDatasetChangeEvent<>(this, type, key, new double[][] {serie[0], serie[1]}, xRanges, yRanges);
    }

    @Override
    public DoubleRange getXRange(int serie, int item) {
        checkItemIndex(serie, item);
        double[][] values = getSerieValues(serie);
        return new DoubleRange(values[2][item], values[3][item]);
    }

    @Override
    public DoubleRange getYRange(int serie, int item) {
        checkItemIndex(serie, item);
        double[][] values = getSerieValues(serie);
        return new DoubleRange(values[4][item], values[5][item]);
    }
}
