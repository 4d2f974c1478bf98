/*
 * Checks the ancestor lookups in UlcUtilities on a window holding two nested root panes and a
 * label, and checks whether the current thread is reported as the session thread. Also checks that
 * containers refuse windows and cycles, and that adding a child elsewhere takes it from its old
 * parent. NamedPane exists only to give panes names for getAncestorNamed.
 */
package com.solvozo.base.application;

import org.junit.Test;

import static org.junit.Assert.*;

public class UlcUtilitiesTest {

    static class NamedPane extends ULCRootPane {
        /**
         * Names are set through internalSetName in the constructor.
         */
        NamedPane(String name) {
            internalSetName(name);
        }
    }

    @Test
    public void ancestorsOfANestedComponentAreFound() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCWindow window = new ULCWindow();
            NamedPane outer = new NamedPane("outer");
            NamedPane inner = new NamedPane("inner");
            ULCLabel label = new ULCLabel("x");
            window.add(outer);
            outer.add(inner);
            inner.add(label);

            assertSame(window, UlcUtilities.getWindowAncestor(label));
            assertSame(window, UlcUtilities.windowForComponent(inner));
            // getRootPane returns the nearest ULCRootPane, counting the component itself, so it is
            // inner for both label and inner.
            assertSame(inner, UlcUtilities.getRootPane(label));
            assertSame(inner, UlcUtilities.getRootPane(inner));
            // getRoot walks to the top of the chain, the window, not the nearest root pane.
            assertSame(window, UlcUtilities.getRoot(label));
            assertSame(outer, UlcUtilities.getAncestorNamed("outer", label));
            assertNull(UlcUtilities.getAncestorNamed("none", label));
            assertSame(window, UlcUtilities.getAncestorOfClass(ULCWindow.class, label));
            assertTrue(UlcUtilities.isDescendingFrom(label, outer));
            assertFalse(UlcUtilities.isDescendingFrom(outer, label));
            assertTrue(outer.isAncestorOf(label));
            assertTrue(UlcUtilities.isUlcThread());
        });
        // The same call is true inside a session run and false on the test thread outside it.
        assertFalse(UlcUtilities.isUlcThread());
    }

    @Test
    public void containerRefusesWindowsAndItsAncestors() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCRootPane outer = new ULCRootPane();
            ULCRootPane inner = new ULCRootPane();
            outer.add(inner);
            try {
                // inner is already inside outer, so adding outer to inner would make a cycle and
                // is refused.
                inner.add(outer);
                fail();
            } catch (IllegalArgumentException expected) {
            }
            try {
                outer.add(new ULCWindow());
                fail();
            } catch (IllegalArgumentException expected) {
            }
            ULCRootPane other = new ULCRootPane();
            ULCLabel label = new ULCLabel();
            outer.add(label);
            other.add(label); // moving a child takes it from its old parent
            assertSame(other, label.getParent());
            // outer keeps only inner after the label moves to other.
            assertEquals(1, outer.getComponentCount());
        });
    }
}
