/*
 * Tests that chart dataset adapters uploaded at application start are named in the start answer
 * and forward each dataset change to the client as a request carrying the change's arguments. The
 * @Before hook installs an onStart that builds an XY, an interval XY and a pie dataset, in that
 * order, each with an adapter. SessionTestSupport then starts the application, so adapter indexes
 * 0, 1 and 2 in sent match those datasets. A batch made while a dataset is adjusting reaches the
 * client as one request carrying the whole state.
 */
package com.solvozo.base.server.chart.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.server.chart.model.DefaultIntervalXYDataset;
import com.solvozo.base.server.chart.model.DefaultPieDataset;
import com.solvozo.base.server.chart.model.DefaultXYDataset;
import com.solvozo.base.shared.internal.DoubleRange;
import com.solvozo.base.shared.internal.Oid;
import com.solvozo.base.shared.internal.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ULCDatasetAdaptersTest {

    private DefaultXYDataset<String> xy;
    private DefaultIntervalXYDataset<String> interval;
    private DefaultPieDataset<String, Integer> pie;
    /**
     * Filled by onStart; its order matches the order the datasets are built in, which the index
     * given to sent relies on.
     */
    private final List<ULCDatasetAdapter<?>> adapters = new ArrayList<>();
    private SessionTestSupport support;

    /** The application's start builds one adapter of each kind and uploads it. */
    @Before
    public void startSession() {
        // onStart is a static hook, so it is set before the support starts the application and
        // cleared after each test.
        SessionTestSupport.App.onStart = () -> {
            xy = new DefaultXYDataset<>(Collections.singletonList("a"), Collections.singletonList(new double[][] {{1, 2}, {3, 4}}));
            interval = new DefaultIntervalXYDataset<>();
            pie = new DefaultPieDataset<>();
            adapters.add(new ULCXYDatasetAdapter<>(xy));
            adapters.add(new ULCIntervalXYDatasetAdapter<>(interval));
            adapters.add(new ULCPieDatasetAdapter<>(pie));
            for (ULCDatasetAdapter<?> adapter : adapters) {
                adapter.upload();
            }
        };
        support = new SessionTestSupport();
    }

    @After
    public void forgetStart() {
        // Clearing the static hook keeps this start from running in other tests that create a
        // SessionTestSupport.
        SessionTestSupport.App.onStart = null;
    }

    /** @return the arguments of the requests the round trip running the change sends to the adapter */
    private List<Object[]> sent(int adapter, Runnable change) {
        // Requests for other objects in the same round trip are skipped by comparing against this
        // adapter's id.
        int oid = adapters.get(adapter).getId();
        List<Object[]> result = new ArrayList<>();
        for (Request request : support.run(change)) {
            if (request.getOid() == oid) {
                // The arguments are turned into an Object[] so tests can compare them by position.
                result.add((Object[]) request.getArgs().toObject());
            }
        }
        return result;
    }

    @Test
    public void xyAdapterUploadsItsDatasetAndSendsEachChange() {
        // the upload creates each adapter on the client; the series it uploads with its state are lost in the
        // proxy description, whose keys are all the hidden "", so they are checked after an adjustment below
        List<Object> sentObjects = new ArrayList<>();
        // startAnswer holds the requests sent while the application started; each adapter's oid
        // must be among their arguments, which shows it was created on the client.
        for (Request request : support.startAnswer) {
            sentObjects.add(request.getArgs().toObject());
        }
        for (ULCDatasetAdapter<?> adapter : adapters) {
            assertTrue(sentObjects.contains(Oid.getOid(adapter.getId())));
        }

        double[][] b = {{5}, {6}};
        // Adding series b sends two requests to the XY adapter: the first carries the key and the
        // values, and the second has no arguments.
        List<Object[]> added = sent(0, () -> xy.addSeries("b", b));
        assertEquals(2, added.size());
        assertEquals("b", added.get(0)[0]);
        assertArrayEquals(b, (double[][]) added.get(0)[1]);
        assertEquals(0, added.get(1).length);

        // Inside an adjusting batch the removal is held; ending the batch sends one request whose
        // first argument is the list of remaining keys, here only b, and whose second is the list
        // of their value arrays.
        List<Object[]> adjusted = sent(0, () -> {
            xy.setValueIsAdjusting(true);
            xy.removeSeries("a");
            xy.setValueIsAdjusting(false);
        });
        assertEquals(Collections.singletonList("b"), adjusted.get(0)[0]);
        assertArrayEquals(b, (double[][]) ((List<?>) adjusted.get(0)[1]).get(0));
    }

    @Test
    public void intervalAdapterSendsEachSerieWithItsRangesAndRemovalsByKey() {
        List<Object[]> added = sent(1, () -> interval.addSeries("i", new double[][] {{1, 2}, {3, 4}},
            new DoubleRange[] {new DoubleRange(0, 1), new DoubleRange(1, 2)},
            new DoubleRange[] {new DoubleRange(2, 3), new DoubleRange(4, 5)}));
        assertEquals("i", added.get(0)[0]);
        // The serie travels as one six-row array: the x and y rows, then a row of lower and a row
        // of upper bounds per range array; x ranges (0,1),(1,2) give {0,1} and {1,2}, and y ranges
        // (2,3),(4,5) give {2,4} and {3,5}.
        assertArrayEquals(new double[][] {{1, 2}, {3, 4}, {0, 1}, {1, 2}, {2, 4}, {3, 5}}, (double[][]) added.get(0)[1]);

        List<Object[]> removed = sent(1, () -> interval.removeSeries("i"));
        // A removal sends only the key.
        assertArrayEquals(new Object[] {"i"}, removed.get(0));
    }

    @Test
    public void pieAdapterSendsChangedValuesRemovedKeysAndAllValuesAfterAdjusting() {
        // A single pie change sends the key and the value, while a removal sends the key alone.
        assertArrayEquals(new Object[] {"p", 1}, sent(2, () -> pie.setValue("p", 1)).get(0));
        assertArrayEquals(new Object[] {"p"}, sent(2, () -> pie.removeValue("p")).get(0));

        List<Object[]> adjusted = sent(2, () -> {
            pie.setValueIsAdjusting(true);
            pie.setValue("q", 5);
            pie.setValue("r", 6);
            pie.setValueIsAdjusting(false);
        });
        // After adjusting, one request carries the full map of key to value instead of one request
        // per change.
        Map<String, Integer> values = new LinkedHashMap<>();
        values.put("q", 5);
        values.put("r", 6);
        assertArrayEquals(new Object[] {values}, adjusted.get(0));
    }
}
