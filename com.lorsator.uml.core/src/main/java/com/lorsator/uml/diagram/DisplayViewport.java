/*
 * Provides a shared singleton Sizable whose bounds are read fresh from the default SWT display on
 * each getBounds() call. Its width and height stay at 60, and setEnabled, setScale and refresh do
 * nothing.
 */
package com.lorsator.uml.diagram;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;

public class DisplayViewport implements Sizable {
	
	public static final DisplayViewport	INSTANCE = new DisplayViewport();

	public void setEnabled(boolean visible) {
	}

	public DoubleRect getBounds() {
		Rectangle r = Display.getDefault().getBounds();
	    return new DoubleRect(r.x, r.y, r.width, r.height);
	}

	public double getWidth() {
		return 60;
	}

	public double getHeight() {
		return 60;
	}

	public void setScale(double zoom) {
	}

	public void refresh() {
	}

}
