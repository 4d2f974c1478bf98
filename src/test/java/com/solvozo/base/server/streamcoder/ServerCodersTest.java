/*
 * Tests the server coder registry by writing values through an UlcObjectOutputStream and reading
 * them back through the paired input of TestStreams.InOrder. Values the server both writes and
 * reads must come back with every instance field equal, which state compares by reflection.
 * Write-only coders, for interpolators and chart builders, must throw
 * UnsupportedOperationException when read. The primitives and objects those coders wrote must
 * still be readable one by one, in order. The registry comes from the provider factory given null.
 */
package com.solvozo.base.server.streamcoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.solvozo.base.application.util.AffineTransform;
import com.solvozo.base.application.util.Color;
import com.solvozo.base.application.util.ComponentOrientation;
import com.solvozo.base.application.util.Dimension;
import com.solvozo.base.application.util.Font;
import com.solvozo.base.application.util.Insets;
import com.solvozo.base.application.util.KeyStroke;
import com.solvozo.base.application.util.Point;
import com.solvozo.base.application.util.Rectangle;
import com.solvozo.base.application.util.SystemColor;
import com.solvozo.base.server.GradientPaint;
import com.solvozo.base.server.ImagePaint;
import com.solvozo.base.server.RadialGradientPaint;
import com.solvozo.base.server.animation.BounceInterpolator;
import com.solvozo.base.server.animation.SplineInterpolator;
import com.solvozo.base.server.chart.ChartBuilder;
import com.solvozo.base.server.chart.entity.CategoryItemEntity;
import com.solvozo.base.server.chart.entity.CategoryLabelEntity;
import com.solvozo.base.server.chart.entity.ChartEntity;
import com.solvozo.base.server.chart.entity.LegendItemEntity;
import com.solvozo.base.server.chart.entity.PieSectionEntity;
import com.solvozo.base.server.chart.entity.XYAnnotationEntity;
import com.solvozo.base.server.chart.entity.XYItemEntity;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.base.shared.GradientPaintScale;
import com.solvozo.base.shared.ImagePaintAlignment;
import com.solvozo.base.shared.ImagePaintOneDimScale;
import com.solvozo.base.shared.ImagePaintRepetition;
import com.solvozo.base.shared.ImagePaintTwoDimScale;
import com.solvozo.base.shared.internal.TestStreams.InOrder;
import com.solvozo.base.shared.internal.TestStreams.ObjectIn;
import com.solvozo.base.shared.internal.UlcObjectOutputStream;

import org.jdesktop.animation.timing.interpolation.BouncingType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ServerCodersTest {

    /**
     * The registry is built once per test instance, and both streams use it.
     */
    private final CoderRegistry registry = ServerCoderRegistryProviderFactory.createCoderRegistryProvider(null).getCoderRegistry();

    /**
     * InOrder pairs an output stream with an input that reads back what was written, in the order
     * written.
     */
    private final InOrder stream = new InOrder(registry);

    private final UlcObjectOutputStream out = stream.out;

    /** @return the values of the instance fields, the superclasses' included */
    private static Object[] state(Object value) throws IllegalAccessException {
        List<Object> state = new ArrayList<>();
        for (Class<?> type = value.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    // setAccessible lets private fields be read.
                    field.setAccessible(true);
                    state.add(field.get(value));
                }
            }
        }
        return state.toArray();
    }

    /**
     * Sets the tooltip and URL texts so the round trip also covers those fields, not only the
     * entity's own values.
     */
    private static <E extends ChartEntity> E texts(E entity) {
        entity.setTooltipText("tip");
        entity.setURLText("url");
        return entity;
    }

    @Test
    public void serverCodersReadBackWhatTheyWrote() throws Exception {
        Color red = new Color(255, 0, 0, 128);
        // Covers each coder with non-default values: a translucent colour, a fractional font size,
        // a font derived through a transform, a negative point coordinate, every orientation, and
        // image paints with a point and with null in its place.
        Object[] values = {red, new SystemColor(1, 2, 3, 255), new Font("Dialog", Font.BOLD, 12.5f),
            new Font("Serif", Font.ITALIC, 9).deriveFont(new AffineTransform(2, 0.5, 0.25, 3, 4, 5)), new Insets(1, 2, 3, 4),
            new Dimension(5, 6), new Point(-7, 8), new Rectangle(1, 2, 30, 40), new AffineTransform(1, 2, 3, 4, 5, 6),
            ComponentOrientation.LEFT_TO_RIGHT, ComponentOrientation.RIGHT_TO_LEFT, ComponentOrientation.UNKNOWN,
            new KeyStroke(65, 2), new GradientPaint(1, 2, red, 3, 4, Color.white, GradientPaintScale.RELATIVE, true),
            new RadialGradientPaint(1, 2, Color.black, 3, 4, red, GradientPaintScale.ABSOLUTE),
            new ImagePaint(new byte[] {1, 2}, ImagePaintAlignment.SOUTH, new Point(3, 4), ImagePaintRepetition.BOTH,
                ImagePaintOneDimScale.RELATIVE, 0.5, ImagePaintOneDimScale.ABSOLUTE, 2),
            new ImagePaint(new byte[] {3}, ImagePaintAlignment.EAST, null, ImagePaintRepetition.NONE, ImagePaintTwoDimScale.FIT, 1, 1.5),
            texts(new CategoryItemEntity("row", "column")), texts(new CategoryLabelEntity("label")),
            texts(new LegendItemEntity("serie")), texts(new PieSectionEntity(2, "section")), new XYAnnotationEntity(3),
            texts(new XYItemEntity(4, 5))};
        // All values are written before any is read, so each reader starts where the previous one
        // stopped.
        for (Object value : values) {
            out.writeObject(value);
        }
        ObjectIn in = stream.in();
        for (Object value : values) {
            // Each value's text labels its own failure.
            assertArrayEquals(value.toString(), state(value), state(in.readObject()));
        }
        // Nothing left unread shows each reader consumed exactly what its writer wrote.
        assertEquals(0, stream.unread());
    }

    /**
     * Fails if the read succeeds; only UnsupportedOperationException is expected.
     */
    private static void assertReadingRefused(ObjectIn in) throws IOException {
        try {
            in.readObject();
            fail();
        } catch (UnsupportedOperationException expected) {
            // the client only reads these
        }
    }

    @Test
    public void writeOnlyCodersWriteTheirValuesAndRefuseReadingThem() throws IOException {
        // The supplier gives bar, and the builder's strings and flags are read back below in the
        // order given here.
        ChartBuilder builder = new ChartBuilder(() -> "bar", "vertical", "column", "title", "x", "y", true, false, true);
        out.writeObject(new SplineInterpolator(0.1f, 0.2f, 0.3f, 0.4f));
        out.writeObject(new BounceInterpolator(BouncingType.END));
        out.writeObject(builder);
        ObjectIn in = stream.in();

        // Each refused read leaves the stream just past the value's start, so the fields its coder
        // wrote follow in order: four floats for the spline, one BouncingType for the bounce, then
        // six strings and three booleans for the builder.
        assertReadingRefused(in);
        assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f, 0.4f},
            new float[] {in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat()}, 0);
        assertReadingRefused(in);
        // The enum comes back as the same constant.
        assertSame(BouncingType.END, in.readObject());
        assertReadingRefused(in);
        assertArrayEquals(new Object[] {"bar", "vertical", "column", "title", "x", "y"},
            new Object[] {in.readObject(), in.readObject(), in.readObject(), in.readObject(), in.readObject(), in.readObject()});
        // The three flags follow the strings as primitive booleans.
        assertArrayEquals(new boolean[] {true, false, true}, new boolean[] {in.readBoolean(), in.readBoolean(), in.readBoolean()});
    }
}
