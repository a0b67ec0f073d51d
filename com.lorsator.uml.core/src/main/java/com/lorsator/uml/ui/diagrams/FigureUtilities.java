/*
 * Static helpers that derive colors by scaling or averaging RGB, draw two-tone borders, and
 * measure text through one shared GC. That GC is made once on the display thread, on an unopened
 * Shell. setCurrentFont keeps the last font and its metrics, so repeated measurements with the
 * same font skip setFont. Every text method goes through setCurrentFont first, because the extent
 * and metrics depend on the font set on the shared GC.
 */
package com.lorsator.uml.ui.diagrams;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class FigureUtilities {

	/**
	 * darken multiplies each channel by this and lighten divides by it: 100 becomes 60 or 166.
	 */
	private static final float darkenFactor = 0.6f; 
	private static Color darkGray = SystemResourcesManager.colorFromRgb(0x1f, 0x1f, 0x1f);

	private static GC sharedGc;
	private static Font currentFont;
	private static FontMetrics fontMetrics;
	private static Object lock = new Object();

	public static FontMetrics getFontMetrics(Font f) {
		setCurrentFont(f);
		return fontMetrics;
	}

	public static Dimension getTextSize(String s, Font f) {
		return new Dimension(getTextExtent(s, f));
	}

	public static int getTextWidth(String s, Font f) {
		return getTextExtent(s, f).x;
	}

	/**
	 * Returns the darkened color for the given color
	 * @param color Color to darken
	 * @return Darker color
	 */
	public static Color darken(Color color) {
		return SystemResourcesManager.colorFromRgb(
			(int)(color.getRed() * darkenFactor),
			(int)(color.getGreen() * darkenFactor),
			(int)(color.getBlue()  * darkenFactor)
		);
	}

	/**
	 * Returns the lightened color for the given color
	 * @param color Color to lighten
	 * @return Lighter color
	 */
	public static Color lighten(Color color) {
		int r = color.getRed();
		int g = color.getGreen();
		int b = color.getBlue();
		return SystemResourcesManager.colorFromRgb(
			Math.max(2, Math.min((int)(r / darkenFactor), 0xff)),
			Math.max(2, Math.min((int)(g / darkenFactor), 0xff)),
			Math.max(2, Math.min((int)(b / darkenFactor), 0xff))
		);
	}

	public static Shape decorateShape(Shape fig) {
		fig.setBackgroundColor(darkGray);
		fig.setFillXOR(true);
		return fig;
	}

	/**
	 * Integer average per channel: 255 and 0 give 127.
	 */
	public static Color blend(Color color1, Color color2) {
		return SystemResourcesManager.colorFromRgb(
			(color1.getRed() + color2.getRed()) / 2,
			(color1.getGreen() + color2.getGreen()) / 2,
			(color1.getBlue() + color2.getBlue()) / 2
		);
	}

	public static void drawDoubleBorder(Graphics graphics, Rectangle r, Color outside, Color inside) {	
		int x = r.x;
		int y = r.y;
		int width = r.width;
		int height = r.height;
		graphics.setLineStyle(Graphics.LINE_SOLID);
		graphics.setLineWidth(1);
		graphics.setXORMode(false);
		// Both rectangles are 2 smaller and the inner one is shifted by 1, so it reaches the right
		// and bottom edges of r while the outer one starts at its top-left.
		width -= 2;
		height -= 2;
		graphics.setForegroundColor(outside);
		graphics.drawRectangle(x, y, width, height);
		x++;
		y++;
		graphics.setForegroundColor(inside);
		graphics.drawRectangle(x, y, width, height);
	}
	
	public static void drawBevelBorder(Graphics graphics, Rectangle r) {
		Color backgroundColor = graphics.getBackgroundColor();
		drawDoubleBorder(graphics, r, darken(backgroundColor), lighten(backgroundColor));
	}

	public static void setCurrentFont(Font font) {
		// The identity check comes first; with both fonts null it returns without touching the GC.
		if (currentFont == font || font.equals(currentFont))
			return;

			getSharedGC().setFont(font);
			currentFont = font;
			fontMetrics = sharedGc.getFontMetrics();
	}
	
	public static GC getSharedGC() {
		if (sharedGc == null) {
			synchronized (lock) {
				if (sharedGc == null) {
					// syncExec creates the Shell and GC on the display thread even when another
					// thread asks first; the lock keeps this to one creation.
					Display.getDefault().syncExec(new Runnable() {
						public void run() {
							FigureUtilities.setSharedGC(new GC(new Shell()));
						}
					});
				}
			}
		}
		return sharedGc;
	}

	public static Point getTextExtent(String s, Font f) {
		setCurrentFont(f);
		return getSharedGC().textExtent(s);
	}

	/**
	 * Helper method to compute the approximate number of characters that can fit into a given
	 * width.
	 */
	public static int computeFittingLength(String text, Font font, int availableSpace) {
		// Searches for the longest prefix whose measured width stays below availableSpace. Each
		// guess steps forward by the remaining space divided by the average character width, is
		// clamped strictly between left and right, and is then measured. For example, with 30px
		// available and a 6px average, the first guess is 5; if "abcde" measures 31, right becomes
		// 5, the next guess is clamped to 4, and if that measures 25 the answer is 4.
		float averageCharWidth = getFontMetrics(font).getAverageCharWidth();
		int left = 0, right = text.length() + 1;
		int testPoint = 0, averageWidth = 0;
		while (right - left > 1) {
			testPoint += (int)((availableSpace - averageWidth) / averageCharWidth);
			if (testPoint >= right)
				testPoint = right - 1;
			if (testPoint <= left)
				testPoint = left + 1;
			averageWidth = getTextSize(text.substring(0, testPoint), font).width;
			if (averageWidth < availableSpace)
				left = testPoint;
			else
				right = testPoint;
		}
		return left;
	}

	public static void setSharedGC(GC gc) {
		sharedGc = gc;
	}

}
