/*
 * Describes the state that a wire-end layout reads and changes for one node pair. A layout reads
 * the ends, the pivot and the two parts' bounds and offsets. It then calls swapEnds so the same
 * calls describe the opposite side of the group.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The context in which a group of wire ends between two nodes is laid out: the two parts, their
 * bounds, the ends and the pivot end among them.
 */
public interface ModelElement {

	/**
	 * The wire ends of the group.
	 */
	WireEndEditModel[] getWireEnds();

	/**
	 * The pivot end, or null when none is set.
	 */
	WireEndEditModel getWireEnd();

	/**
	 * Chooses the pivot end, which getWireEnd returns and getAbsoluteOffset measures from.
	 */
	void setWireEnd(WireEndEditModel wireEnd);

	AbstractNodeEditPart getSourcePart();

	AbstractNodeEditPart getTargetPart();

	Rectangle getSourceBounds();

	Rectangle getTargetBounds();

	/**
	 * The model bounds of the source part.
	 */
	Rectangle getSourcePartBounds();

	/**
	 * Unlike getAbsoluteOffset, not translated by any part's bounds.
	 */
	Point getOffset();

	/**
	 * The anchor point of the pivot's opposite end, translated by the target part's bounds.
	 */
	Point getAbsoluteOffset();

	/**
	 * Makes the opposite ends the ones laid out, so the other side of the group can be placed.
	 */
	void swapEnds();
}
