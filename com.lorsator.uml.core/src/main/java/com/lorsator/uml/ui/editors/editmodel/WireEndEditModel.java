package com.lorsator.uml.ui.editors.editmodel;

import com.pelteno.diagrams.AnchorType;

import org.eclipse.draw2d.geometry.PointList;

/**
 * One end of a wire, with its own anchor type, visibility, locator and point list.
 */
public interface WireEndEditModel extends SchemaEditModel {
	void connectEnd();

	WireEndEditModel getOppositeEnd();

	void setAnchorType(AnchorType anchorType);

	AnchorType getAnchorType();

	void setVisible4(boolean visible);

	boolean isVisible5();

	ConnectorLocator getLocator();

	void setPoints(PointList points);

	/**
	 * Scales this end's position on its node by the given factors, as when the node is resized.
	 */
	void setAnchorRatio(float xf, float yf);

	boolean isAttached();

	/**
	 * Moves this end to the given point, relative to the node it is attached to.
	 */
	void setOffset(int x, int y);
}
