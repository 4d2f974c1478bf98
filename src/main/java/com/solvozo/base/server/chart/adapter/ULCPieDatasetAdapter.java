/*
 * Feeds a pie dataset to its UI counterpart. A full upload sends one ordered map from each key to
 * its value, built by walking the dataset by index. Change events use the same dispatch as the
 * interval adapter. ADJUSTING resends the whole map, ADD and CHANGE send the single key and value
 * pair, and REMOVE sends only the key through a UI call. The base notification then follows.
 */
package com.solvozo.base.server.chart.adapter;

import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.PieDatasetChangeEvent;
import com.solvozo.base.server.chart.model.IPieDataset;

import java.util.LinkedHashMap;

public class ULCPieDatasetAdapter<K extends Comparable<K>, V extends Number> extends ULCDatasetAdapter<IPieDataset<K, V>> {
    private static final long serialVersionUID = 1L;

    /**
     * The UI method that receives a removed key.
     */
    static final String keyChangedName;
    /**
     * The state name under which the full key-to-value map is stored.
     */
    static final String stateName;
    /**
     * The composite state name for a single key and value pair after ADD or CHANGE.
     */
    static final String compositeStateName;
    /**
     * Slot 0 holds the assertion message and slot 1 the UI type name.
     */
    private static final String[] stringTable2;

    public ULCPieDatasetAdapter(final IPieDataset<K, V> dataset) {
        super(dataset);
    }

    /**
     * The LinkedHashMap keeps index order. A repeated key keeps its first position but takes the
     * later value: keys a, b, a with values 1, 2, 3 give {a=3, b=2}. Each getDataset call checks
     * the reference again.
     */
    private LinkedHashMap<K, V> buildValueMap() {
        final LinkedHashMap<K, V> result = new LinkedHashMap<K, V>();
		for (int i = 0; i < getDataset().getKeyCount(); i++) {
			result.put(getDataset().getKey(i), getDataset().getValue(i));
		}
        return result;
    }
    	
    @Override
    protected String getUITypeName() {
        return stringTable2[1];
    }

    @Override
    protected void uploadDatasetState() {
        // The inherited hook sends nothing itself; the map follows it.
        super.uploadDatasetState();
        setStateUI(stateName, buildValueMap());
    }
    
	@Override
    public void datasetChanged(final DatasetChangeEvent event) {
        final DatasetChangeEventType eventType = event.getType();
        // ADJUSTING is checked before the cast, so that event is never cast to
        // PieDatasetChangeEvent and simply resends the whole map.
        if (!skipChecks && DatasetChangeEventType.ADJUSTING.equals(eventType)) {
            uploadDatasetState();
            super.datasetChanged(event);
            return;
        }
		
        // Every other event must be a PieDatasetChangeEvent, or this cast throws.
        final PieDatasetChangeEvent pieEv = (PieDatasetChangeEvent) event; 
        if (!skipChecks) {    
            switch (eventType) {
            case CHANGE:
            case ADD:
                // One key and value pair, so the UI can update a single slice.
                setCompositeStateUI(compositeStateName, new Object[] { pieEv.getKey(), pieEv.getValue() });
                super.datasetChanged(event);
                return;
            case REMOVE:
                break;
            default:
                // Any type other than CHANGE, ADD or REMOVE fails here.
                throw new AssertionError(stringTable2[0]);
            }
        }
        // Reached by REMOVE, or by any type when skipChecks is set.
        invokeUI(keyChangedName, new Object[] { pieEv.getKey() });
        if (!skipChecks) {
            super.datasetChanged(event);
            return;
        }
        // Reached only with skipChecks set, after the removal call has been sent.
        throw new AssertionError(stringTable2[0]);
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCPieDatasetAdapterDispatcher();
    }

    protected class ULCPieDatasetAdapterDispatcher extends ULCDatasetAdapterDispatcher {

        protected ULCPieDatasetAdapterDispatcher() {
        }
    }
    
    // decodes the string constants
	static{
		// Each block XORs a literal's characters with a key character chosen by index modulo 5 and
		// interns the result. The three named constants are filled before the two table slots.
		final String[] strings = new String[2];
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= 'k';
					break;
				case 1:
					charArray[i] ^= 'F';
					break;
				case 2:
					charArray[i] ^= ' ';
					break;
				case 3:
					charArray[i] ^= '\u001b';
					break;
				default:
					charArray[i] ^= 'G';
				}
			}
			keyChangedName = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= 'k';
					break;
				case 1:
					charArray[i] ^= 'F';
					break;
				case 2:
					charArray[i] ^= ' ';
					break;
				case 3:
					charArray[i] ^= '\u001b';
					break;
				default:
					charArray[i] ^= 'G';
				}
			}
			compositeStateName = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= 'k';
					break;
				case 1:
					charArray[i] ^= 'F';
					break;
				case 2:
					charArray[i] ^= ' ';
					break;
				case 3:
					charArray[i] ^= '\u001b';
					break;
				default:
					charArray[i] ^= 'G';
				}
			}
			stateName = new String(charArray).intern();
		};
		{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= 'k';
					break;
				case 1:
					charArray[i] ^= 'F';
					break;
				case 2:
					charArray[i] ^= ' ';
					break;
				case 3:
					charArray[i] ^= '\u001b';
					break;
				default:
					charArray[i] ^= 'G';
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
					charArray[i] ^= 'k';
					break;
				case 1:
					charArray[i] ^= 'F';
					break;
				case 2:
					charArray[i] ^= ' ';
					break;
				case 3:
					charArray[i] ^= '\u001b';
					break;
				default:
					charArray[i] ^= 'G';
				}
			}
			strings[1] = new String(charArray).intern();
		};
		stringTable2 = strings;
    }
	

}
