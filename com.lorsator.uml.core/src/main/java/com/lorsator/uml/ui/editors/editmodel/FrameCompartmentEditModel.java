/*
 * Frame compartment with settable bounds, title and nesting level, plus a kind and inner bounds.
 */
package com.lorsator.uml.ui.editors.editmodel;

import org.eclipse.draw2d.geometry.Rectangle;

public interface FrameCompartmentEditModel extends SchemaEditModel {
	void setBounds(Rectangle rect);
	Rectangle getBounds2();
	void setTitle2(String title);
	void setLevel(int value);
	String getKind();
	int getLevel();
	Rectangle getInnerBounds();
}
