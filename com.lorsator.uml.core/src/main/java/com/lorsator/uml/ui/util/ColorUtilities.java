/*
 * Keeps one SWT colour per RGB value in a static map; each is created on the default display at
 * first request and is never removed. Every public method reduces its input to an RGB value,
 * possibly transformed, and passes it to get, so callers always receive the cached instance rather
 * than their own colour. Most public methods are plain aliases of getColor; darken,
 * getMiddleColor, brighter and getContrastColor compute a new RGB first.
 */
package com.lorsator.uml.ui.util;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Shared colours of the diagram figures. The figures paint their shadows in colours derived from
 * their own; each colour is made once per RGB value and kept for the life of the display, so a
 * figure does not allocate (and leak) a new colour on every paint. The methods that take a colour
 * register it and return the shared colour with the same RGB value, or the shared colour derived
 * from it as their name tells.
 */
public final class ColorUtilities {

	/**
	 * Keyed by RGB, whose equals compares the channels, so two colours with equal values share one
	 * entry.
	 */
	private static final Map<RGB, Color> colors = new HashMap<RGB, Color>();

	private ColorUtilities() {
	}

	/**
	 * Returns the shared colour with the given RGB value, making it on first use.
	 */
	private static synchronized Color get(RGB rgb) {
		Color color = colors.get(rgb);
		if (color == null) {
			color = new Color(Display.getDefault(), rgb);
			colors.put(rgb, color);
		}
		return color;
	}

	/**
	 * Returns the shared colour with the RGB value of the given colour.
	 */
	public static Color getColor(Color color) {
		return get(color.getRGB());
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color cacheColor(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color register(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color deriveColor(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color adjustColor(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color normalize(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color checkColor(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color prepareColor(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color apply(Color color) {
		return getColor(color);
	}

	/** Same as {@link #getColor(Color)}. */
	public static Color registerColor(Color color) {
		return getColor(color);
	}

	/**
	 * Returns the shared colour half as bright as the given one.
	 */
	public static Color darken(Color color) {
		RGB rgb = color.getRGB();
		// Integer division halves each channel, e.g. (200, 101, 51) gives (100, 50, 25).
		return get(new RGB(rgb.red / 2, rgb.green / 2, rgb.blue / 2));
	}

	/**
	 * Returns the shared colour halfway between the given one and white.
	 */
	public static Color brighter(Color color) {
		return getMiddleColor(color);
	}

	/**
	 * Returns the shared colour halfway between the given one and white.
	 */
	public static Color getMiddleColor(Color color) {
		RGB rgb = color.getRGB();
		// The result stays within 0 to 255: black gives (127, 127, 127) and (200, 100, 50) gives
		// (227, 177, 152).
		return get(new RGB((rgb.red + 255) / 2, (rgb.green + 255) / 2, (rgb.blue + 255) / 2));
	}

	/**
	 * Returns shared black for a light colour and shared white for a dark one, so that text in
	 * the returned colour can be read on the given one.
	 */
	public static Color getContrastColor(Color color) {
		RGB rgb = color.getRGB();
		// The weights add up to 1000, so luminance stays within 0 to 255; pure red gives 76 and so
		// white text, while yellow gives 225 and so black text.
		int luminance = (rgb.red * 299 + rgb.green * 587 + rgb.blue * 114) / 1000;
		return luminance >= 128 ? get(new RGB(0, 0, 0)) : get(new RGB(255, 255, 255));
	}

	/**
	 * Tells whether the colour is white.
	 */
	public static boolean isWhite(Color color) {
		RGB rgb = color.getRGB();
		return rgb.red == 255 && rgb.green == 255 && rgb.blue == 255;
	}
}
