/*
 * DefaultBasicXYDataset fires ADD, CHANGE and REMOVE in this document.
 */
package com.solvozo.base.server.chart.event;

/**
 * The kind of change a {@link DatasetChangeEvent} tells of: an entry added, changed or removed, or the end of
 * a batch of changes held while the dataset was adjusting.
 */
public enum DatasetChangeEventType {
  ADD, CHANGE, REMOVE, ADJUSTING
}
