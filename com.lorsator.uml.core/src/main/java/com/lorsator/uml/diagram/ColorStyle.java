/*
 * Holds four mutable SWT colours for one figure style. Each instance takes its starting colours
 * from SystemResourcesManager.colorFromRgb when it is created, and each setter replaces one colour
 * for that instance only.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;

import org.eclipse.swt.graphics.Color;

/**
 * The four colours of the figure style: the primary (text) colour and the accent, success and
 * highlight colours. The colour providers use them to tell members apart, e.g. read-only members
 * take the accent colour, volatile ones the success colour and deprecated ones the highlight
 * colour.
 */
public class ColorStyle {

	/**
	 * The fields are public, so callers can also assign them directly without going through the
	 * setters.
	 */
	public Color primaryColor = SystemResourcesManager.colorFromRgb(0, 0, 0);
	public Color accentColor = SystemResourcesManager.colorFromRgb(88, 88, 88);
	public Color successColor = SystemResourcesManager.colorFromRgb(0, 128, 0);
	public Color highlightColor = SystemResourcesManager.colorFromRgb(192, 0, 0);

	public Color getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(Color color) {
		primaryColor = color;
	}

	public Color getAccentColor() {
		return accentColor;
	}

	public void setAccentColor(Color color) {
		accentColor = color;
	}

	public Color getSuccessColor() {
		return successColor;
	}

	public void setSuccessColor(Color color) {
		successColor = color;
	}

	public Color getHighlightColor() {
		return highlightColor;
	}

	public void setHighlightColor(Color color) {
		highlightColor = color;
	}
}
