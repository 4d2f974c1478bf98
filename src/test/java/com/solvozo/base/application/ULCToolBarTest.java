/*
 * Checks ULCToolBar. Components keep their order when added at an index, and a Float constraint
 * sets the alignment along the cross axis while the other axis stays at 0.5. Separators take the
 * orientation opposite the bar's. Bad orientations and non-Float constraints are refused without
 * changing the bar.
 */
package com.solvozo.base.application;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.*;

public class ULCToolBarTest {

    @Test
    public void componentsKeepTheirOrderAlignmentAndSeparatorsCrossTheBar() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCToolBar bar = new ULCToolBar();
            ULCLabel a = new ULCLabel(), b = new ULCLabel(), c = new ULCLabel();
            bar.add(a);
            // Index 0 puts b before a; the separator then lands at 2 and c at 3.
            bar.add(b, 0);
            bar.addSeparator();
            // On the default bar, orientation 0, a Float constraint sets Y alignment and X keeps
            // 0.5.
            bar.add(c, Float.valueOf(0.2f));
            assertEquals(Arrays.asList(b, a), Arrays.asList(bar.getComponents()).subList(0, 2));
            assertSame(c, bar.getComponent(3));
            assertEquals(0.2f, c.getAlignmentY(), 0f);
            assertEquals(0.5f, c.getAlignmentX(), 0f);
            // A separator on a bar of orientation 0 gets orientation 1.
            assertEquals(1, ((ULCSeparator) bar.getComponent(2)).getOrientation());

            // The bar gets the name "tools" and orientation 1. On it, the float given with index 0
            // sets X alignment instead, and a separator gets orientation 0.
            ULCToolBar vertical = new ULCToolBar("tools", 1);
            ULCLabel d = new ULCLabel();
            vertical.add(d, 0, 0.9f);
            vertical.addSeparator();
            assertEquals(0.9f, d.getAlignmentX(), 0f);
            assertEquals(0.5f, d.getAlignmentY(), 0f);
            assertEquals(0, ((ULCSeparator) vertical.getComponent(1)).getOrientation());
            assertEquals("tools", vertical.getName());
        });
    }

    @Test
    public void badOrientationsAndNonFloatConstraintsAreRefused() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCToolBar bar = new ULCToolBar();
            // Orientations 2 and -1 are both refused, and the failed setter leaves the orientation
            // at 0.
            assertThrows(IllegalArgumentException.class, () -> new ULCToolBar(2));
            assertThrows(IllegalArgumentException.class, () -> bar.setOrientation(-1));
            assertEquals(0, bar.getOrientation());
            // A String constraint throws before the label is added, so the bar stays empty.
            assertThrows(IllegalArgumentException.class, () -> bar.add(new ULCLabel(), "north"));
            assertEquals(0, bar.getComponentCount());
        });
    }
}
