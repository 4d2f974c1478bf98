/*
 * Checks ULC borders. It tests the insets each border reports, and that colours not given to a
 * bevel or etched border are derived from the component's background. It also checks that borders
 * compare by value. Uploading a compound border uploads the borders it contains.
 */
package com.solvozo.base.application.border;

import com.solvozo.base.application.SessionTestSupport;
import com.solvozo.base.application.ULCLabel;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.Insets;
import org.junit.Test;

import static org.junit.Assert.*;

public class BordersTest {

    @Test
    public void bordersGiveInsetsDerivedColoursAndValueEquality() {
        SessionTestSupport s = new SessionTestSupport();
        s.run(() -> {
            ULCLabel label = new ULCLabel();
            Color background = new Color(100, 100, 100);
            label.setBackground(background);

            assertEquals(new Insets(1, 2, 3, 4), new ULCEmptyBorder(1, 2, 3, 4).getBorderInsets(label));
            // A border built from four ints equals one built from the same Insets.
            assertEquals(new ULCEmptyBorder(1, 2, 3, 4), new ULCEmptyBorder(new Insets(1, 2, 3, 4)));

            ULCLineBorder line = new ULCLineBorder(Color.black, 3);
            // A line of thickness 3 gives insets of 3 on every side; thickness is also part of
            // equality.
            assertEquals(new Insets(3, 3, 3, 3), line.getBorderInsets(label));
            assertEquals(line, new ULCLineBorder(Color.black, 3));
            assertNotEquals(line, new ULCLineBorder(Color.black, 2));

            // No colours are given, so all four come from the label's background: two brighter()
            // steps for the outer highlight, one for the inner, and darker() likewise for the
            // shadows.
            ULCBevelBorder bevel = new ULCBevelBorder(ULCBevelBorder.RAISED);
            assertEquals(background.brighter().brighter(), bevel.getHighlightOuterColor(label));
            assertEquals(background.brighter(), bevel.getHighlightInnerColor(label));
            assertEquals(background.darker(), bevel.getShadowInnerColor(label));
            assertEquals(background.darker().darker(), bevel.getShadowOuterColor(label));
            Color red = new Color(255, 0, 0);
            // An explicit highlight colour is used as it is instead of a derived one.
            assertEquals(red, new ULCBevelBorder(ULCBevelBorder.LOWERED, red, Color.gray).getHighlightOuterColor(label));
            assertEquals(bevel, new ULCBevelBorder(ULCBevelBorder.RAISED));
            assertEquals(bevel.hashCode(), new ULCBevelBorder(ULCBevelBorder.RAISED).hashCode());
            assertNotEquals(bevel, new ULCBevelBorder(ULCBevelBorder.LOWERED));

            ULCEtchedBorder etched = new ULCEtchedBorder();
            assertEquals(background.brighter(), etched.getHighlightColor(label));
            assertEquals(background.darker(), etched.getShadowColor(label));

            // Compound borders compare by their parts, and the outside border is kept as the same
            // instance.
            ULCCompoundBorder compound = new ULCCompoundBorder(line, new ULCEmptyBorder(1, 1, 1, 1));
            assertEquals(compound, new ULCCompoundBorder(new ULCLineBorder(Color.black, 3), new ULCEmptyBorder(1, 1, 1, 1)));
            assertSame(line, compound.getOutsideBorder());

            // line was never uploaded itself, so its upload comes through the compound border.
            compound.upload();
            assertTrue(compound.isUploaded());
            assertTrue(line.isUploaded());
        });
    }
}
