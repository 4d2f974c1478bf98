package com.solvozo.base.server.chart.model;

import com.valnevo.common.AssertUtilities;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.PieDatasetChangeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Default implementation of a single series pie dataset.
 *
 * @param <K> the key class
 * @param <V> the value class
 */
public class DefaultPieDataset<K extends Comparable<K>, V extends Number> extends AbstractDataset implements IPieDataset<K, V> {

    private static final long serialVersionUID = 1L;

    private final LinkedHashMap<K, V> valueMap;
    private final List<K> keys;

    /** Messages, stored encoded and decoded on class load. */
    private static final String[] MESSAGES = {decode(""), decode("")};

    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 60;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 83;
                    break;
                default:
                    key = 31;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }


    /**
     * Creates a new dataset with the specified values. Note that the map is copied internally to guarantee key order.
     *
     * @param map initial values, must not be null
     */
    public DefaultPieDataset(Map<K, V> map) {
        AssertUtilities.assertNotNull(map, MESSAGES[1]);
        valueMap = new LinkedHashMap<>(map);
        keys = new ArrayList<>(map.keySet());
    }

    public DefaultPieDataset() {
        this(Collections.<K, V>emptyMap());

    }


    /**
     * Updates the value assigned to a key or add a new value.
     *
     * @param key   Key Key
     * @param value Value Value
     * @throws IllegalArgumentException if key is null
     */
    public void setValue(K key, V value) {
        AssertUtilities.assertNotNull(key, MESSAGES[0]);
        if (!valueMap.containsKey(key)) {
            keys.add(key);
            valueMap.put(key, value);
            fireDatasetChanged(new PieDatasetChangeEvent<>(this, DatasetChangeEventType.ADD, key, value));
        } else {
            Number val = valueMap.put(key, value);
            if (val != null ? val.equals(value) && value.equals(val) : value == null) {
                // no change, don't notify listeners
                return;
            }
            fireDatasetChanged(new PieDatasetChangeEvent<>(this, DatasetChangeEventType.CHANGE, key, value));
        }
    }

    /**
     * Returns a value
     *
     * @param key key Key
     * @return Value value
     */
    public V getValue(K key) {
        return valueMap.get(key);
    }

    /**
     * Removes the specified value
     *
     * @param key key Key
     * @throws IllegalArgumentException if key is null
     */
    public void removeValue(K key) {
        AssertUtilities.assertNotNull(key, MESSAGES[0]);
        if (!keys.remove(key)) {
            return;
        }
        valueMap.remove(key);
        fireDatasetChanged(new PieDatasetChangeEvent<>(this, DatasetChangeEventType.REMOVE, key, null));
    }

    @Override
    public K getKey(int index) {
        return keys.get(index);
    }

    @Override
    public int getKeyCount() {
        return valueMap.size();
    }

    @Override
    public V getValue(int index) {
        return getValue(getKey(index));
    }

}
