package com.solvozo.base.server.chart.event;

import com.solvozo.base.application.event.IEventListener;

import java.io.Serializable;

/**
 * Dataset change listeners are notified as the dataset is changed.
 */
public interface IDatasetChangeListener extends IEventListener, Serializable {

  /**
   * Notifies the listener that a dataset has changed.
   * 
   * @param event
   *          contains information on the change.
   */
  void datasetChanged(DatasetChangeEvent event);
}
