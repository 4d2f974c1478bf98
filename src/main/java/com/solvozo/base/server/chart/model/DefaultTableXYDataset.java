package com.solvozo.base.server.chart.model;

import com.valnevo.common.AssertUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * A default XY dataset with shared x-values.
 * <p>
 * Additional constraint is that x-values are shared among series.
 *
 * @param <K>   the type for series keys
 * @see IXYDataset
 */
public class DefaultTableXYDataset<K extends Comparable<K>> extends DefaultBasicXYDataset<K> implements ITableXYDataset<K> {

    private static final long serialVersionUID = 1L;

    /** Messages, stored encoded and decoded on class load. */
    private static final String[] MESSAGES = {decode(""), decode(""), decode(""), decode(""), decode("")};

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 17;
                    break;
                case 1:
                    key = 93;
                    break;
                case 2:
                    key = 92;
                    break;
                case 3:
                    key = 121;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Basic empty constructor.
     */
    public DefaultTableXYDataset() {
        super(new ArrayList<K>(), new ArrayList<double[][]>());
    }

    /**
     * Constructor using an array as x-values and an array of array as y-values one serie each
     *
     * @param keys          the series keys
     * @param xValues       the x-values
     * @param yValues       the y-values
     */
    public DefaultTableXYDataset(List<K> keys, double[] xValues, List<double[]> yValues) {
        super(keys, buildSeriesList(xValues, yValues));

    }

    private static List<double[][]> buildSeriesList(double[] xValues, List<double[]> yValuesList) {
        List<double[][]> series = new ArrayList<>();
        for (double[] yValues : yValuesList) {
            series.add(buildSeries(xValues, yValues));
        }
        return series;
    }

    private static double[][] buildSeries(double[] xValues, double[] yValues) {
        AssertUtilities.assertNotNull(xValues, MESSAGES[3]);
        AssertUtilities.assertNotNull(yValues, MESSAGES[4]);
        if (xValues.length != yValues.length) {
            throw new IllegalArgumentException(MESSAGES[2]);
        }
        double [][] series = new double[2][];
        series[0] = xValues;
        series[1] = yValues;
        return series;
    }

    /**
     * See {@link DefaultTableXYDataset#DefaultTableXYDataset(List, double[], List)}
     *
     * @param key           the series key
     * @param xValues       the x-values
     * @param yValues       the y-values
     */
    public void addSeries(K key, double[] xValues, double[] yValues) {
        super.addSeries(key, buildSeries(xValues, yValues));
    }

    @Override
    protected void checkItemIndex(int serie, int index) {
        if (index < 0 || index >= getItemCount()) {
            throw new IndexOutOfBoundsException(new StringBuilder(MESSAGES[0]).append(index).append(MESSAGES[1]).toString());
        }
    }

    @Override
    public int getItemCount() {
        return seriesValues.isEmpty() ? 0 : seriesValues.get(0)[0].length;
    }

}
