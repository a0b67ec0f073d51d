/*
 * A Draw2D figure that also exposes its frame bounds, an icon setter and a highlight switch.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Image;

public interface ImageFigure extends IFigure {
	Rectangle getFrame();

	void setIcon2(Image img);

	void setHighlighted(boolean b);
}
