/*
 * Tests how a pie dataset reports changes to its values. Setting a new key fires ADD, setting a
 * different value fires CHANGE, setting an equal value fires nothing, and removing a key fires
 * REMOVE with a null value. Null values count as values and equal each other, unknown keys remove
 * nothing, and null keys are refused with IllegalArgumentException. Events are collected in firing
 * order in the events list.
 */
package com.solvozo.base.server.chart.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.solvozo.base.server.chart.event.DatasetChangeEvent;
import com.solvozo.base.server.chart.event.DatasetChangeEventType;
import com.solvozo.base.server.chart.event.PieDatasetChangeEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DefaultPieDatasetTest {

  private final List<DatasetChangeEvent> events = new ArrayList<>();

  /**
   * Casts the event at this index to a pie change event and checks its type, key and value.
   */
  private void assertEvent(int index, DatasetChangeEventType type, String key, Integer value) {
    PieDatasetChangeEvent<?, ?> event = (PieDatasetChangeEvent<?, ?>) events.get(index);
    assertEquals(type, event.getType());
    assertEquals(key, event.getKey());
    assertEquals(value, event.getValue());
  }

  @Test
  public void setChangeAndRemoveFireAddChangeAndRemoveButAnUnchangedValueNothing() {
    DefaultPieDataset<String, Integer> dataset = new DefaultPieDataset<>();
    dataset.addDatasetChangeListener(events::add);

    dataset.setValue("a", 1);
    // Setting an equal value fires no event, so these three calls yield only ADD then CHANGE.
    dataset.setValue("a", 1);
    dataset.setValue("a", 2);
    assertEquals(1, dataset.getKeyCount());
    assertEquals(Integer.valueOf(2), dataset.getValue(0));
    // The REMOVE event carries a null value, not the removed 2.
    dataset.removeValue("a");

    assertEquals(3, events.size());
    assertEvent(0, DatasetChangeEventType.ADD, "a", 1);
    assertEvent(1, DatasetChangeEventType.CHANGE, "a", 2);
    assertEvent(2, DatasetChangeEventType.REMOVE, "a", null);
    assertSame(dataset, events.get(0).getSource());
    assertEquals(0, dataset.getKeyCount());
  }

  @Test
  public void nullValuesCountAsValuesAndUnknownKeysRemoveNothing() {
    DefaultPieDataset<String, Integer> dataset = new DefaultPieDataset<>();
    dataset.addDatasetChangeListener(events::add);

    dataset.setValue("a", null);
    // A repeated null equals the stored null and fires nothing, while null to 3 and 3 to null each
    // fire CHANGE.
    dataset.setValue("a", null);
    dataset.setValue("a", 3);
    dataset.setValue("a", null);
    // b was never set, so removing it fires no fourth event.
    dataset.removeValue("b");

    assertEquals(3, events.size());
    assertEvent(0, DatasetChangeEventType.ADD, "a", null);
    assertEvent(1, DatasetChangeEventType.CHANGE, "a", 3);
    assertEvent(2, DatasetChangeEventType.CHANGE, "a", null);
    assertNull(dataset.getValue("a"));
  }

  @Test
  public void nullKeysAreRefused() {
    DefaultPieDataset<String, Integer> dataset = new DefaultPieDataset<>();
    try {
      dataset.setValue(null, 1);
      fail();
    } catch (IllegalArgumentException expected) {
      // refused
    }
    try {
      dataset.removeValue(null);
      fail();
    } catch (IllegalArgumentException expected) {
      // refused
    }
  }
}
