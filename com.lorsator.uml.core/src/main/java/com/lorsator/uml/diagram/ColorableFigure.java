/*
 * Two setters through which the style factory pushes domain colours onto a figure; the implementer
 * decides how each colour is drawn.
 */
package com.lorsator.uml.diagram;

import org.eclipse.swt.graphics.Color;

/**
 * A figure whose background and foreground colours the style factory sets from the colour
 * provider of its model's domain.
 */
public interface ColorableFigure {

	void setBackgroundColor(Color color);

	void setForegroundColor(Color color);
}
