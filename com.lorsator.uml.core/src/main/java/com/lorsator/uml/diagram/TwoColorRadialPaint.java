package com.lorsator.uml.diagram;

import java.awt.Color;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ColorModel;

/**
 * Creates a radial gradient paint.
 *
 */
public class TwoColorRadialPaint implements Paint
{
	public Color startColor;
	public Color endColor;
	public Point2D center;
	public Point2D radiusPoint;

	/**
	 * Creates a new radial gradient instance. This instance defines a radial
	 * gradient centered on a point, using a start and an end color.
	 * <br><br>
	 * @param centerX  the x-coordinate of the center point.
	 * @param centerY  the y-coordinate of the center point.
	 * @param startColor  the color at the center (<code>null</code> not permitted).
	 * @param radiusPoint  a point on the radius, to define the radius in a transform-safe way.
	 * @param endColor  the color at the perimeter (<code>null</code> not permitted).
	 *
	 * @throws IllegalArgumentException if the distance of
	 *     <code>radiusPoint</code> from the origin is <= 0.0.
	 */
	public TwoColorRadialPaint(double centerX, double centerY, Color startColor, Point2D radiusPoint, Color endColor)
	{
		// radiusPoint is an offset from the origin, not an absolute point, and its length is the
		// radius. For example, (3, 4) gives a radius of 5, and (0, 0) is rejected.
		double radius = radiusPoint.distance(0,0);
		if (radius <= 0.0)
			throw new IllegalArgumentException("Radius must be greater than 0.");
		this.center = new Point2D.Double(centerX, centerY);
		this.startColor = startColor;
		this.radiusPoint = radiusPoint;
		this.endColor = endColor;
	}

	/**
	 * Returns a {@link PaintContext} that will generate the radial gradient.
	 * 
	 * @param cm  the color model to use (ignored here).
	 * @param deviceBounds  the bounds of the device space (ignored here). 
	 * @param userBounds  the bounds of the user space (ignored here).
	 * @param xform  the transform from user space to device space. 
	 * @param hints  the rendering hints (ignored here).
	 * 
	 * @return A gradient context.
	 */
	@Override
	public PaintContext createContext(ColorModel cm, Rectangle deviceBounds,
			Rectangle2D userBounds, AffineTransform xform, RenderingHints hints)
	{
		// The center is a position, so it gets the full transform, including translation.
		Point2D transformedPoint = xform.transform(this.center, null);
		// deltaTransform ignores translation, so the radius only scales or rotates. For example, a
		// translation by (100, 0) leaves (3, 4) unchanged, while a scale of 2 gives (6, 8).
		Point2D transformedRadius = xform.deltaTransform(this.radiusPoint, null);
		return new GradientPaintContext(transformedPoint, this.startColor,
				transformedRadius, this.endColor);
	}

	/**
	 * Returns an integer value indicating that this {@link Paint} is opaque
	 * or not.  This depends on the values of the {@link #startColor} and
	 * {@link #endColor} attributes.
	 *
	 * @return {@link Transparency#OPAQUE} or {@link Transparency#TRANSLUCENT}.
	 */
	@Override
	public int getTransparency()
	{
		int a1 = this.startColor.getAlpha();
		int a2 = this.endColor.getAlpha();
		// The paint is opaque only when both alphas are 255. For example, 255 & 128 = 128, which
		// gives TRANSLUCENT.
		return (((a1 & a2) == 0xFF) ? OPAQUE : TRANSLUCENT);
	}
}
