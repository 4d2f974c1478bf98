package com.solvozo.base.server.chart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic XY dataset.
 *
 * @param <K>   type for series keys
 */
public class DefaultXYDataset<K extends Comparable<K>> extends DefaultBasicXYDataset<K> implements IXYDataset<K> {

    private static final long serialVersionUID = 1L;

    /** Messages, stored encoded and decoded on class load. */
    private static final String[] MESSAGES = {decode(""), decode("")};

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 44;
                    break;
                case 3:
                    key = 19;
                    break;
                default:
                    key = 73;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Empty dataset.
     */
    public DefaultXYDataset() {
        this(new ArrayList<K>(), new ArrayList<double[][]>());
    }

    /**
     * Constructor using keys and series.
     *
     * @param keys    the series keys
     * @param series  the series, values packed in rows (x, y)
     */
    public DefaultXYDataset(List<K> keys, List<double[][]> series) {
        super(keys, series);
    }

    @Override
    public void addSeries(K key, double[][] serie) {
        super.addSeries(key, serie);
    }

    @Override
    protected final void checkItemIndex(int serie, int index) {
        if (index < 0 || index >= getItemCount(serie)) {
            throw new IndexOutOfBoundsException(new StringBuilder(MESSAGES[1]).append(index).append(MESSAGES[0]).toString());
        }
    }

    @Override
    public int getItemCount(int serie) {
        checkSeriesIndex(serie);
        return getSerieValues(serie)[0].length;
    }

}
