/*
 * Bridges a server-side dataset to its UI counterpart: the constructor stores the dataset behind a
 * weak reference and registers this adapter as its change listener. On upload, the proxy's own
 * state goes first, then the animated flag, then whatever dataset contents a subclass sends
 * through the uploadDatasetState hook. Each change notice becomes a UI call, and subclasses
 * override it to send deltas. Because the reference is transient, custom serialization writes the
 * dataset itself and re-attaches it on read.
 */
package com.solvozo.base.server.chart.adapter;

import com.solvozo.base.application.ULCProxy;
import com.solvozo.base.server.IDispatcher;
import com.solvozo.base.server.StaleReferenceException;
import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.IDatasetChangeListener;
import com.solvozo.base.server.chart.model.IDataset;
import com.solvozo.base.shared.IUlcEventConstants;
import com.solvozo.base.shared.logging.Logger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class ULCDatasetAdapter<T extends IDataset> extends ULCProxy implements IDatasetChangeListener {

    private static final long serialVersionUID = 1L;
    /**
     * A static switch shared by every adapter instance: when true, getDataset returns null for a
     * cleared reference instead of throwing, and the subclass event handlers skip their event-type
     * checks.
     */
    public static boolean skipChecks = false;

    private static final String datasetChangedMethod;
    private static final String typePrefix;
    private static final String[] stringTable;
    /**
     * Transient, so readObject rebuilds it through attachDataset from the dataset that writeObject
     * stored explicitly.
     */
    private transient Reference<T> datasetRef;

    /**
     * Transient, so a deserialized instance would hold null here; readObject assigns it again.
     */
    private transient Logger logger = Logger.getLogger(getClass());

    /**
     * The dataset's concrete runtime class, captured once in the constructor; only toString reads
     * it.
     */
    private final Class<T> datasetClass;

    /**
     * Sent to the UI as the only element of the createStateUI arguments. setAnimated changes only
     * this field, so a new value reaches the UI on the next uploadStateUI.
     */
    private boolean animated;

    public ULCDatasetAdapter(final T dataset) {
        // The unchecked cast records the concrete runtime class. A null dataset fails here with a
        // NullPointerException before any listener is registered.
        datasetClass = (Class<T>) dataset.getClass();
        attachDataset(dataset);
    }

    private void attachDataset(final T dataset) {
        // Only a weak hold is kept, so once nothing else keeps the dataset strongly reachable,
        // getDataset can find the reference cleared.
        datasetRef = createWeakReference(dataset);
        dataset.addDatasetChangeListener(this);
    }
    
    /**
     * Lets a subclass choose another kind of Reference. It is called both at construction and
     * during deserialization.
     */
    protected Reference<T>  createWeakReference(T dataset) {
    	return new WeakReference<T>(dataset);
    }

    public void setAnimated(final boolean animated) {
        this.animated = animated;
    }

    protected abstract String getUITypeName();

    /**
     * Empty here; subclasses send their full dataset contents, and uploadStateUI calls this after
     * the base state and the animated flag.
     */
    protected void uploadDatasetState() { // default NOP
    };

    public T getDataset() {
    	// The reference is read once, so the null check and the returned value see the same object
    	// even if the collector clears the reference meanwhile.
    	T dataset = datasetRef.get();
    	if( !skipChecks ) {
    		if (dataset == null) {
    			throw new StaleReferenceException(stringTable[1]);
    		}
    	}
        return dataset;
    }

    @Override
    protected int getDefaultEventDeliveryMode() {
        return IUlcEventConstants.DEFERRED_MODE;
    }

    @Override
    protected String typeString() {
        // The UI type is the shared prefix followed by the subclass's own type name.
        return new StringBuilder(typePrefix).append(getUITypeName()).toString();
    }

    @Override
    protected void uploadStateUI() {
        // The order matters: the inherited proxy state goes first, then the animated flag, and
        // only then the dataset contents, which assume the UI object exists.
        super.uploadStateUI();
        createStateUI(new Object[] { animated });
        uploadDatasetState();
    }

    // Implement IDatasetChangeListener, override this method to send delta information
    @Override
    public void datasetChanged(final DatasetChangeEvent event) {
        // A notification with no arguments. Subclass handlers send their delta first and then call
        // this.
        invokeUI(datasetChangedMethod);
    }

    /**
     * The dataset is written after the default fields because datasetRef is transient. getDataset
     * throws here if the reference is already cleared, unless skipChecks is set.
     */
    private final void writeObject(final ObjectOutputStream o) throws IOException {
        o.defaultWriteObject();
        o.writeObject(getDataset());
    }

    private final void readObject(final ObjectInputStream i) throws IOException, ClassNotFoundException {
        i.defaultReadObject();
        // Must read in the same order writeObject wrote. attachDataset then wraps the dataset in a
        // new reference and registers this adapter as its listener again.
        final T dataset = (T)i.readObject();
        attachDataset(dataset);
        logger = Logger.getLogger(getClass());
    }

    @Override
    public String toString() {
        final StringBuilder buffer = new StringBuilder();
        // Slot 0 of the static table prefixes the dataset class in the text.
        buffer.append(stringTable[0]).append(datasetClass).append("");
        return buffer.toString();
    }

    @Override
    protected IDispatcher createDispatcher() {
        return new ULCDatasetAdapterDispatcher();
    }

    protected class ULCDatasetAdapterDispatcher extends ULCProxyDispatcher {
        protected ULCDatasetAdapterDispatcher() {
        }
    }

    // decodes the string constants
    static{
    	// Each block below XORs every character of a literal with a key character chosen by index
    	// modulo 5, then interns the result. Slot 0 of the table serves toString and slot 1 the
    	// stale-reference message.
    	final String[] strings = new String[2];
    	{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '0';
					break;
				case 1:
					charArray[i] ^= 'O';
					break;
				case 2:
					charArray[i] ^= 'k';
					break;
				case 3:
					charArray[i] ^= 'E';
					break;
				default:
					charArray[i] ^= '8';
				}
			}
			typePrefix = new String(charArray).intern();
		};
    	{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '0';
					break;
				case 1:
					charArray[i] ^= 'O';
					break;
				case 2:
					charArray[i] ^= 'k';
					break;
				case 3:
					charArray[i] ^= 'E';
					break;
				default:
					charArray[i] ^= '8';
				}
			}
			datasetChangedMethod = new String(charArray).intern();
		};
    	{
			final String s = "".intern();
			char[] charArray = s.toCharArray();
			int len = charArray.length;
			for (int i = 0; i < len; ++i) {
				switch (i % 5) {
				case 0:
					charArray[i] ^= '0';
					break;
				case 1:
					charArray[i] ^= 'O';
					break;
				case 2:
					charArray[i] ^= 'k';
					break;
				case 3:
					charArray[i] ^= 'E';
					break;
				default:
					charArray[i] ^= '8';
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
					charArray[i] ^= '0';
					break;
				case 1:
					charArray[i] ^= 'O';
					break;
				case 2:
					charArray[i] ^= 'k';
					break;
				case 3:
					charArray[i] ^= 'E';
					break;
				default:
					charArray[i] ^= '8';
				}
			}
			strings[1] = new String(charArray).intern();
		};
		stringTable = strings;
	}
}
