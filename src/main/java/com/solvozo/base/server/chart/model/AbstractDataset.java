/*
 * Base dataset that keeps change listeners and batches changes. While value-adjusting is on, fired
 * changes only set a pending flag, and turning it off sends one ADJUSTING event if anything was
 * held. A nonzero static suppressNotifications changes both paths. Listeners are transient and
 * start empty after deserialization.
 */
package com.solvozo.base.server.chart.model;

import com.valnevo.common.AssertUtilities;
import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.IDatasetChangeListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataset implements IDataset, Serializable {

  private static final long serialVersionUID = 1L;

  private transient List<IDatasetChangeListener> datasetListeners = new ArrayList<>();

  private transient boolean valueIsAdjusting;
  /**
   * Set when a change arrives during adjusting and cleared once the batched event is due.
   */
  private transient boolean adjustmentPending;

  public static int suppressNotifications;

  protected boolean getValueIsAdjusting() {
    return valueIsAdjusting;
  }

  protected void fireDatasetChanged(DatasetChangeEvent event) {
    int suppress = suppressNotifications;
    if (suppress == 0 && getValueIsAdjusting()) {
      adjustmentPending = true;
      return;
    }
    // Iterates a copy so a listener may add or remove listeners during notification without
    // disturbing the loop.
    Iterator<IDatasetChangeListener> it = new ArrayList<>(datasetListeners).iterator();
    // when suppress is set, the first listener is notified without checking hasNext()
    boolean skipCheck = suppress != 0;
    while (skipCheck || it.hasNext()) {
      it.next().datasetChanged(event);
      skipCheck = false;
    }
  }

  protected List<IDatasetChangeListener> getDatasetListeners() {
    return Collections.unmodifiableList(datasetListeners);
  }

  @Override
  public void setValueIsAdjusting(boolean valueIsAdjusting) {
    int suppress = suppressNotifications;
    this.valueIsAdjusting = valueIsAdjusting;
    // With suppress nonzero, passing true fires an ADJUSTING event at once and passing false fires
    // nothing.
    boolean fire = valueIsAdjusting;
    if (suppress == 0) {
      if (valueIsAdjusting) {
        return;
      }
      // Example with suppress at zero: setValueIsAdjusting(true) returns early, two
      // fireDatasetChanged calls only set the pending flag, and setValueIsAdjusting(false) then
      // fires one ADJUSTING event and clears the flag.
      fire = adjustmentPending;
      adjustmentPending = false;
    }
    if (!fire) {
      return;
    }
    fireDatasetChanged(new DatasetChangeEvent(this, DatasetChangeEventType.ADJUSTING));
  }

  @Override
  public void addDatasetChangeListener(IDatasetChangeListener listener) {
    AssertUtilities.assertNotNull(listener, ""); //$NON-NLS-1$
    // Duplicates are kept, so a listener added twice is notified twice.
    datasetListeners.add(listener);
  }

  @Override
  public void removeDatasetChangeListener(IDatasetChangeListener listener) {
    AssertUtilities.assertNotNull(listener, ""); //$NON-NLS-1$
    // List.remove drops only the first equal entry, so one call undoes one add.
    datasetListeners.remove(listener);
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // The listener list is not serialized, so it is rebuilt empty and listeners must register
    // again.
    datasetListeners = new ArrayList<IDatasetChangeListener>();
  }
}
