package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.standard.LorsatorGraphics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;

/**
 * A Graphics object that scales all drawing operations by a zoom factor.
 */
public class ZoomGraphics extends LorsatorGraphics {
	
	/**
	 * Snapshot taken by pushState: scale, fractional translation remainder, and the unscaled font
	 * and line width.
	 */
	protected static class State {
		
		private Font font;
		private double offsetX;
		private double offsetY;
		private double scale;
		private int lineWidth;
		
		public State() {
		}
		
		public State(double scale, double offx, double offy, Font font, int lineWidth) {
			this.scale = scale;
			offsetX = offx;
			offsetY = offy;
			this.font = font;
			this.lineWidth = lineWidth;
		}
		
		public void update(double scale, double offx, double offy, Font font,	int lineWidth) {
			this.scale = scale;
			offsetX = offx;
			offsetY = offy;
			this.font = font;
			this.lineWidth = lineWidth;
		}
		
		public static double getOffsetX(State s) {return s.offsetX;}
		public static double getOffsetY(State s) {return s.offsetY;}
		public static double getScale(State s) {return s.scale;}
		public static Font getFont(State s) {return s.font;}
		public static int getLineWidth(State s) {return s.lineWidth;}
	}
	
	/**
	 * A font with its height minus descent. The font is compared by identity, so the height is
	 * recomputed only when the font object changes.
	 */
	private static class FontHeightCache {
		public Font font;
		public int height;
	}

	private FontHeightCache fontMetricsCache = new FontHeightCache();
	private FontHeightCache graphicsFontCache = new FontHeightCache();

	/**
	 * stateStack slots are reused. stateDepth, not the list size, marks the top, and pushState
	 * overwrites the slot at stateDepth when one exists.
	 */
	private Graphics delegate;
	private List stateStack = new ArrayList();
	/**
	 * Fraction of a device pixel left over by translate, with magnitude below 1, carried into the
	 * next translation.
	 */
	private double offsetX, offsetY;
	private double scale = 1.0;
	private int lineWidth;
	private int stateDepth = 0;
	/**
	 * font and lineWidth hold the caller's unscaled values; the delegate holds the scaled ones.
	 */
	private Font font;

	/**
	 * Constructor.
	 * 
	 * @param graphics
	 *            graphics
	 */
	public ZoomGraphics(Graphics graphics) {
		delegate = graphics;
		font = graphics.getFont();
		lineWidth = graphics.getLineWidth();
	}
	
	/**
	 * Static, so shared by every instance. Each scale helper overwrites and returns it, so a
	 * result is valid only until the next scaling call.
	 */
	private static final Rectangle scratchRect = new Rectangle();
	/**
	 * Static cache shared by all instances. Its fonts are not disposed by dispose().
	 */
	private static Map fontCache = new HashMap();

	public int advanceWidthOf(char c) {
		FigureUtilities.setCurrentFont(currentFont());
		return FigureUtilities.getSharedGC().getAdvanceWidth(c);
	}
	
	public void setBackgroundColor(Color rgb) {
		delegate.setBackgroundColor(rgb);
	}
	
	public Color getBackgroundColor() {
		return delegate.getBackgroundColor();
	}
	
	public int charWidthOf(char c) {
		FigureUtilities.setCurrentFont(currentFont());
		return FigureUtilities.getSharedGC().getCharWidth(c);
	}
	
	public void setClip(Rectangle rect) {
		delegate.setClip(scaleRectangle(rect));
	}
	
	public Rectangle getClip(Rectangle rect) {
		/*
		 * We must undo the effects of scaleRectangle. High precision can't be
		 * guaranteed, so some overwriting of the clip area can occur. We want
		 * the clip area to always be as large (if not larger) than the actual
		 * clip. This way, there is no hidden area that is not being overwritten
		 * that should be.
		 */
		
		delegate.getClip(rect);
		// Example at scale 2: a device clip with x=3 and right=7 gives x=1 and ceil(3.5)=4 as the
		// right edge. That is width 3, which scales back to 2..8 and covers 3..7.
		int x = (int)(rect.x / scale);
		int y = (int)(rect.y / scale);
		// Note that this is actually scaling the right/bottom, then
		// getting the width/height from that. This is different from
		// scaling the width/height directly
		rect.width = (int)Math.ceil(rect.right() / scale) - x;
		rect.height = (int)Math.ceil(rect.bottom() / scale) - y;
		rect.x = x;
		rect.y = y;
		return rect;
	}
	
	public void setFont(Font f) {
		applyFont(f);
	}
	
	public Font getFont() {
		return currentFont();
	}
	
	public FontMetrics getFontMetrics() {
		return FigureUtilities.getFontMetrics(font);
	}
	
	public void setForegroundColor(Color rgb) {
		delegate.setForegroundColor(rgb);
	}
	
	public Color getForegroundColor() {
		return delegate.getForegroundColor();
	}
	
	public void setLineStyle(int style) {
		delegate.setLineStyle(style);
	}
	
	public int getLineStyle() {
		return delegate.getLineStyle();
	}
	
	public void setLineWidth(int width) {
		applyLineWidth(width);
	}
	
	public int getLineWidth() {
		return currentLineWidth();
	}
	
	public Dimension getStringDimension(String str) {
		FigureUtilities.setCurrentFont(currentFont());
		Point p = FigureUtilities.getSharedGC().stringExtent(str);
		return new Dimension(p.x, p.y);
	}
	
	public Dimension getTextDimension(String str) {
		FigureUtilities.setCurrentFont(currentFont());
		Point p = FigureUtilities.getSharedGC().textExtent(str);
		return new Dimension(p.x, p.y);
	}
	
	public void setXORMode(boolean b) {
		delegate.setXORMode(b);
	}
	
	public boolean getXORMode() {
		return delegate.getXORMode();
	}
	
	public void clipRect(Rectangle rect) {
		delegate.clipRect(scaleRectangle(rect));
	}

	public void dispose() {
		// The instance must not be drawn on or pushed after this, because the caches and stack are
		// null. The delegate is not disposed here.
		fontMetricsCache = null;
		graphicsFontCache = null;
		stateStack = null;
	}

	
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		delegate.drawArc(scaleBounds(x, y, width, height), startAngle, arcAngle);
	}

	public void drawFocus(int x, int y, int width, int height) {
		delegate.drawFocus(scaleBounds(x, y, width, height));
	}
	
	public void drawImage(Image image, int x, int y) {
		org.eclipse.swt.graphics.Rectangle size = image.getBounds();
		// The whole source image is stretched to its scaled size at the scaled origin.
		delegate.drawImage(image, 0, 0, size.width, size.height, (int)(x * scale), (int)(y * scale), (int)(size.width * scale), (int)(size.height * scale));
	}
	
	public void drawImage(Image srcImage, int sx, int sy, int sw, int sh, int tx, int ty, int tw, int th) {
		Rectangle scaled = scaleBounds(tx, ty, tw, th);
		delegate.drawImage(srcImage, sx, sy, sw, sh, scaled.x, scaled.y, 
				scaled.width, scaled.height);
	}
	
	public void drawLine(int x1, int y1, int x2, int y2) {
		// Each endpoint is truncated on its own. The stroke width is already scaled in the
		// delegate.
		delegate.drawLine((int)(x1 * scale), (int)(y1 * scale), (int)(x2 * scale), (int)(y2 * scale));
	}
	
	public void drawOval(int x, int y, int width, int height) {
		delegate.drawOval(scaleBounds(x, y, width, height));
	}
	
	public void drawPolygon(PointList points) {
		delegate.drawPolygon(scalePoints(points));
	}
	
	public void drawPolyline(PointList points) {
		delegate.drawPolyline(scalePoints(points));
	}
	
	public void drawRectangle(int x, int y, int width, int height) {
		delegate.drawRectangle(scaleBounds(x, y, width, height));
	}
	
	public void drawRoundRectangle(org.eclipse.draw2d.geometry.Rectangle r, int arcWidth, int arcHeight) {
		delegate.drawRoundRectangle(scaleBounds(r.x, r.y, r.width, r.height), (int)(arcWidth * scale), (int)(arcHeight * scale));
	}
	
	public void drawString(String s, int x, int y) {
		delegate.drawString(s, textOrigin(x, y));
	}
	
	public void drawText(String s, int x, int y) {
		delegate.drawText(s, textOrigin(x, y));
	}
	
	public void fillArc(int x, int y, int width, int height, int offset, int length) {
		delegate.fillArc(scaleBounds(x, y, width, height), offset, length);
	}
	
	public void fillGradient(int x, int y, int width, int height, boolean vertical) {
		delegate.fillGradient(scaleRect(x, y, width, height), vertical);
	}
	
	public void fillOval(int x, int y, int width, int height) {
		delegate.fillOval(scaleRect(x, y, width, height));
	}
	
	public void fillPolygon(PointList points) {
		delegate.fillPolygon(scalePoints(points));
	}
	
	public void fillRectangle(int x, int y, int width, int height) {
		delegate.fillRectangle(scaleRect(x, y, width, height));
	}
	
	public void fillRoundRectangle(org.eclipse.draw2d.geometry.Rectangle r, int arcWidth, int arcHeight) {
		delegate.fillRoundRectangle(scaleRect(r.x, r.y, r.width, r.height), (int)(arcWidth * scale), (int)(arcHeight * scale));
	}
	
	public void fillString(String s, int x, int y) {
		delegate.fillString(s, textOrigin(x, y));
	}
	
	public void fillText(String s, int x, int y) {
		delegate.fillText(s, textOrigin(x, y));
	}
	
	public void popState() {
		delegate.popState();
		// Every pop needs an earlier push. The delegate pops first, then the saved scale, offset,
		// font and width are reapplied.
		stateDepth--;
		applyState(stateStack.get(stateDepth));
	}
	
	public void pushState() {
		// Overwrites an existing slot instead of allocating, when one is left from an earlier
		// push.
		if (stateStack.size() > stateDepth) {
			((State) stateStack.get(stateDepth))
					.update(scale, offsetX, offsetY, currentFont(), lineWidth);
		} else {
			stateStack.add(new State(scale, offsetX, offsetY, currentFont(), lineWidth));
		}
		stateDepth++;
		delegate.pushState();
	}
	
	public void restoreState() {
		delegate.restoreState();
		// Reapplies the top saved state without popping, so it needs at least one push.
		applyState(stateStack.get(stateDepth - 1));
	}
	
	public void scale(double amount) {
		// Scaling compounds: scale(2) then scale(1.5) leaves the scale at 3.
		setScale(scale * amount);
	}
	
	public void translate(int dx, int dy) {
		// carry the fractional remainder of earlier translations
		double ddx = dx * scale + offsetX;
		double ddy = dy * scale + offsetY;

		// Example at scale 1.5: translate(3,0) gives 4.5, so the delegate moves 4 and keeps 0.5. A
		// second translate(3,0) gives 5.0 and moves 5, for a total of 9 = 6 × 1.5. The cast
		// truncates toward zero, so negative moves keep negative remainders.
		double floorx = (int) ddx;
		double floory = (int) ddy;

		offsetX = ddx - floorx;
		offsetY = ddy - floory;

		delegate.translate((int) floorx, (int) floory);
	}

	/**
	 * Searches the cache for a font matching the data provided, otherwise,
	 * creates a new font that is added to the cache.
	 * 
	 * @param d
	 *            the font data of the requested font
	 * @return the cached font
	 */
	public Font getCachedFont(FontData d) {
		// fonts are created on the default device
		Font cachedFont;
		// FontData with equal name, height and style map to one shared Font.
		String key = d.toString();
		cachedFont = (Font) fontCache.get(key);
		if (cachedFont != null) {
			return cachedFont;
		} else {
			// Created on the default device and kept for the life of the cache.
			cachedFont = new Font(null, d);
			fontCache.put(key, cachedFont);
		}
		return cachedFont;
	}
	
	/**
	 * Sets the scale of the Graphics object.
	 * 
	 * @param scale
	 *            the scale
	 */
	public void setScale(double scale) {
		// An exact match skips rebuilding the font. Otherwise the font and line width are rescaled
		// from their stored unscaled values.
		if (this.scale == scale) {
			return;
		}
		this.scale = scale;
		delegate.setFont(scaleFont(currentFont()));
		delegate.setLineWidth(toScaled(lineWidth));
	}
	
	/**
	 * Returns the given integer, scaled by the value of the Graphics object's
	 * scale.
	 * 
	 * @param width
	 * @return the scaled width
	 */
	public int toScaled(int width) {
		// Truncates: width 1 at scale 0.5 becomes 0.
		return (int) (width * scale);
	}
	
	private void applyFont(Font font) {
		this.font = font;
		delegate.setFont(scaleFont(font));
	}
	
	private Font currentFont() {
		return font;
	}
	
	private void applyLineWidth(int width) {
		lineWidth = width;
		delegate.setLineWidth(toScaled(width));
	}
	
	/**
	 * Returns the Graphics object's lineWidth.
	 * 
	 * @return the graphics object's line width
	 */
	private int currentLineWidth() {
		return lineWidth;
	}
	
	private void applyState(Object o) {
		State state = (State) o;
		offsetX = State.getOffsetX(state);
		offsetY = State.getOffsetY(state);
		// The scale is set before the font and width, so those are applied at the restored scale.
		setScale(State.getScale(state));
		applyFont(State.getFont(state));
		applyLineWidth(State.getLineWidth(state));
	}
	
	private Rectangle scaleRect(int x, int y, int width, int height) {
		scratchRect.x = (int) (x * scale);
		scratchRect.y = (int) (y * scale);
		// Scales the last covered pixel rather than the far edge. At scale 2, x=0 width 3 fills 5
		// pixels, where scaleBounds gives 6.
		scratchRect.width = (int) ((x + width - 1) * scale) - scratchRect.x + 1;
		scratchRect.height = (int) ((y + height - 1) * scale) - scratchRect.y
				+ 1;
		return scratchRect;
	}
	
	private Font scaleFont(Font ft) {
		// Reads the current font, not ft; applyFont assigns this.font before calling. Only the
		// first FontData is used. Example: height 10 at scale 1.5 asks for 15, and at 0.25 for 2.
		FontData data = currentFont().getFontData()[0];
		return getCachedFont(new FontData(data.getName(), (int) (data.getHeight() * scale), data.getStyle()));
	}
	
	private PointList scalePoints(PointList points) {
		PointList result = new PointList(points.size());
		for (int i = 0; i < points.size(); i++) {
			result.addPoint(points.getPoint(i).scale((float) scale));
		}
		return result;
	}
	
	/**
	 * Returns a Rectangle that has been scaled by (scale, scale).
	 * 
	 * @param x
	 *            Original X coordinate
	 * @param y
	 *            Original Y coordinate
	 * @param width
	 *            Original width
	 * @param height
	 *            Original height
	 * @return Scaled rectangle
	 */
	private Rectangle scaleBounds(int x, int y, int width, int height) {
		scratchRect.x = (int) (x * scale);
		scratchRect.y = (int) (y * scale);
		// Scales the far edge, then subtracts, so neighbours meet. At scale 1.5, x=1 width 1 spans
		// 1..3, and the next shape at x=2 starts at 3.
		scratchRect.width = (int) ((x + width) * scale) - scratchRect.x;
		scratchRect.height = (int) ((y + height) * scale) - scratchRect.y;
		return scratchRect;
	}
	
	private Rectangle scaleRectangle(Rectangle original) {
		scratchRect.x = (int) (original.x * scale);
		scratchRect.y = (int) (original.y * scale);
		// Floor the right/bottom then get the width/height, rather than
		// scaling the width/height directly. This ensures that the
		// clip rectangle will always be the same size (if not larger)
		// than the actual clip. See getClip().
		scratchRect.width = (int) (original.right() * scale) - scratchRect.x;
		scratchRect.height = (int) (original.bottom() * scale) - scratchRect.y;
		return scratchRect;
	}
	
	private org.eclipse.draw2d.geometry.Point textOrigin(int x, int y) {
		// Height of the unscaled font, recomputed only when setFont changes the object.
		if (fontMetricsCache.font != font) {
			FontMetrics metrics = FigureUtilities.getFontMetrics(font);
			fontMetricsCache.height = metrics.getHeight() - metrics.getDescent();
			fontMetricsCache.font = font;
		}
		// Checked separately because the delegate's font also changes whenever the scale changes.
		if (graphicsFontCache.font != delegate.getFont()) {
			FontMetrics metrics = delegate.getFontMetrics();
			graphicsFontCache.font = delegate.getFont();
			graphicsFontCache.height = 
				metrics.getHeight() - metrics.getDescent();
		}
		
		// Aligns the scaled font's baseline with the scaled unscaled baseline. Example: y=10,
		// ascent 12, scale 2, scaled ascent 23 gives (10+12-1)×2 - 23 + 1 = 20.
		return new org.eclipse.draw2d.geometry.Point(x * scale, (y + fontMetricsCache.height - 1)
							* scale - graphicsFontCache.height + 1);
	}
	
	public void setAntialias(int value){
		delegate.setAntialias(value);
	}

}
