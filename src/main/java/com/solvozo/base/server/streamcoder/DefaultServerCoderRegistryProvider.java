/*
 * Builds the server-side coder registry by first running the base provider's registrations and
 * then binding each server and chart type to its coder. Each call to initializeRegistry creates
 * fresh coder instances, so two registries do not share coder objects. Before registering, it
 * records SplineInterpolatorCoder.fallbackEnabled, and afterwards it may invert
 * LicenseStrings.enabled, which ClientInfoCoder reads when decoding. These two static flags are
 * therefore coupled across this provider and the coders.
 */
package com.solvozo.base.server.streamcoder;

import com.solvozo.base.application.GridBagConstraints;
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
import com.solvozo.base.server.ClientInfo;
import com.solvozo.base.server.ComponentPaint;
import com.solvozo.base.server.GradientPaint;
import com.solvozo.base.server.ImagePaint;
import com.solvozo.base.server.RadialGradientPaint;
import com.solvozo.base.server.ServerInfo;
import com.solvozo.base.server.animation.BounceInterpolator;
import com.solvozo.base.server.animation.SplineInterpolator;
import com.solvozo.base.server.chart.ChartBuilder;
import com.solvozo.base.server.chart.entity.CategoryItemEntity;
import com.solvozo.base.server.chart.entity.CategoryLabelEntity;
import com.solvozo.base.server.chart.entity.LegendItemEntity;
import com.solvozo.base.server.chart.entity.PieSectionEntity;
import com.solvozo.base.server.chart.entity.XYAnnotationEntity;
import com.solvozo.base.server.chart.entity.XYItemEntity;
import com.solvozo.base.server.streamcoder.chart.CategoryItemEntityCoder;
import com.solvozo.base.server.streamcoder.chart.CategoryLabelEntityCoder;
import com.solvozo.base.server.streamcoder.chart.ChartBuilderCoder;
import com.solvozo.base.server.streamcoder.chart.LegendItemEntityCoder;
import com.solvozo.base.server.streamcoder.chart.PieSectionEntityCoder;
import com.solvozo.base.server.streamcoder.chart.XYAnnotationEntityCoder;
import com.solvozo.base.server.streamcoder.chart.XYItemEntityCoder;
import com.solvozo.base.shared.AbstractCoderRegistryProvider;
import com.solvozo.base.shared.CoderRegistry;
import com.solvozo.license.LicenseStrings;

import org.jdesktop.animation.timing.interpolation.BouncingType;
import org.jdesktop.animation.timing.triggers.TriggerEvent;

public class DefaultServerCoderRegistryProvider extends AbstractCoderRegistryProvider {

	@Override
	protected void initializeRegistry(CoderRegistry registry) {
		// Read before any registration, so the later toggle depends on the value at entry and not
		// on anything changed during setup.
		boolean fallback = SplineInterpolatorCoder.fallbackEnabled;
		// Base registrations run first; whether a later registration for the same class replaces
		// an earlier one is up to CoderRegistry.
		super.initializeRegistry(registry);
		registry.registerCoder(AffineTransform.class, new AffineTransformCoder());
		registry.registerCoder(Color.class, new ColorCoder());
		registry.registerCoder(ComponentOrientation.class, new ComponentOrientationCoder());
		registry.registerCoder(Dimension.class, new DimensionCoder());
		registry.registerCoder(Font.class, new FontCoder());
		registry.registerCoder(Insets.class, new InsetsCoder());
		registry.registerCoder(KeyStroke.class, new KeyStrokeCoder());
		registry.registerCoder(Point.class, new PointCoder());
		registry.registerCoder(Rectangle.class, new RectangleCoder());
		// SystemColor reuses ColorCoder, so a system color travels as a packed int and decodes as
		// a plain Color.
		registry.registerCoder(SystemColor.class, new ColorCoder());
		// ClientInfoCoder only decodes, so a ClientInfo can be received here but not sent.
		registry.registerCoder(ClientInfo.class, new ClientInfoCoder());
		registry.registerCoder(ServerInfo.class, new ServerInfoCoder());
		registry.registerCoder(CategoryItemEntity.class, new CategoryItemEntityCoder());
		registry.registerCoder(CategoryLabelEntity.class, new CategoryLabelEntityCoder());
		registry.registerCoder(LegendItemEntity.class, new LegendItemEntityCoder());
		registry.registerCoder(PieSectionEntity.class, new PieSectionEntityCoder());
		registry.registerCoder(XYAnnotationEntity.class, new XYAnnotationEntityCoder());
		registry.registerCoder(XYItemEntity.class, new XYItemEntityCoder());
		registry.registerCoder(ChartBuilder.class, new ChartBuilderCoder());
		registry.registerCoder(GradientPaint.class, new GradientPaintCoder());
		registry.registerCoder(RadialGradientPaint.class, new RadialGradientPaintCoder());
		registry.registerCoder(ImagePaint.class, new ImagePaintCoder());
		registry.registerCoder(ComponentPaint.class, new ComponentPaintCoder());
		// A BounceInterpolator can only be sent, since its coder throws on read; its nested
		// BouncingType is handled by the coder registered on the next line.
		registry.registerCoder(BounceInterpolator.class, new BounceInterpolatorCoder());
		registry.registerCoder(BouncingType.class, new BouncingTypeCoder());
		registry.registerCoder(SplineInterpolator.class, new SplineInterpolatorCoder());
		registry.registerCoder(GridBagConstraints.class, new GridBagConstraintsCoder());
		registry.registerCoder(TriggerEvent.class, new TriggerEventCoder());
		// Runs only when the fallback flag was set on entry; it inverts LicenseStrings.enabled,
		// which in turn decides whether the next ClientInfo decode inverts the fallback flag.
		if (fallback) {
			LicenseStrings.enabled = !LicenseStrings.enabled;
		}
	}

}
