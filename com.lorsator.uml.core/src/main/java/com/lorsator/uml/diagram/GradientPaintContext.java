/*
 * Paints a colour blend between two colours into each requested raster tile. Each pixel's mix
 * factor is its distance from startPoint divided by endPoint's distance from the origin, capped at
 * 1.
 */
package com.lorsator.uml.diagram;

import java.awt.Color;
import java.awt.PaintContext;
import java.awt.geom.Point2D;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * a PaintContext implementation.
 */
public class GradientPaintContext implements PaintContext {

	public Point2D startPoint;
	public Point2D endPoint;
	public Color startColor;
	public Color endColor;

	public GradientPaintContext(Point2D startPoint, Color startColor, Point2D endPoint, Color endColor) {
		this.startPoint = startPoint;
		this.startColor = startColor;
		this.endPoint = endPoint;
		this.endColor = endColor;
	}

	/**
	 * @see java.awt.PaintContext#dispose() 
	 */
	public void dispose() {
	}

	/**
	 * @see java.awt.PaintContext#getColorModel() 
	 */
	public ColorModel getColorModel() {
		return ColorModel.getRGBdefault();
	}

	/**
	 * @see java.awt.PaintContext#getRaster(int, int, int, int) 
	 */
	public Raster getRaster(int x, int y, int w, int h) {
		WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
		// Four ints per pixel, in red, green, blue, alpha order, match the four bands of the
		// default RGB colour model's raster.
		int[] data = new int[w * h * 4];
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				// The tile origin (x, y) enters only here, so tiles of one fill share a single
				// continuous gradient.
				double pointDistance = startPoint.distance(x + i, y + j);
				double gradientLength = endPoint.distance(0d, 0d);
				// Example: startPoint (0,0), endPoint (100,0), pixel (50,0) gives 0.5, so start
				// red 0 and end red 200 yield red 100. If endPoint is the origin, the quotient is
				// infinite for any pixel away from startPoint and is capped to 1.
				double distance = pointDistance / gradientLength;
				if (distance > 1) {
					distance = 1;
				}
				int base = (j * w + i) * 4;
				data[base + 0] = (int)(startColor.getRed()   + distance * (endColor.getRed() - startColor.getRed()));
				data[base + 1] = (int)(startColor.getGreen() + distance * (endColor.getGreen() - startColor.getGreen()));
				data[base + 2] = (int)(startColor.getBlue()  + distance * (endColor.getBlue() - startColor.getBlue()));
				data[base + 3] = (int)(startColor.getAlpha() + distance * (endColor.getAlpha() - startColor.getAlpha()));
			}
		}
		// The raster starts at its own (0,0), so the tile is written from its first pixel.
		raster.setPixels(0, 0, w, h, data);
		return raster;
	}
}
