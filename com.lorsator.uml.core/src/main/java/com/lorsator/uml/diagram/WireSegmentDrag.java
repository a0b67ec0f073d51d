package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Used when dragging feedback
 * 
 */
public class WireSegmentDrag implements ModelElement {

	/**
	 * Source graphical part
	 */
	public AbstractNodeEditPart sourcePart;
	
	/**
	 * Target graphical part;
	 */
	public AbstractNodeEditPart targetPart;
	
	/**
	 * Offset, reset to the origin when the ends are swapped
	 */
	public Point offset = new Point();
	
	/**
	 * Cached location of the opposite wire end
	 */
	public Point location;

	/**
	 * Bounds of the source part
	 */
	public Rectangle sourceBounds = new Rectangle();
	
	/**
	 * Bounds of the target part
	 */
	public Rectangle targetBounds = new Rectangle();
	
	/**
	 * The wire ends being dragged 
	 */
	public WireEndEditModel [] wireEnds;
	
	/**
	 * This is the end the drag started from. swapEnds replaces it with its opposite.
	 */
	public WireEndEditModel wireEnd;
	
	/**
	 * Creates a new instance of WireSegmentDrag
	 * 
	 * @param sourcePart The source part
	 * @param targetPart The target part
	 * @param wireModels The wire ends being dragged
	 * @param wireEnd The current wire end
	 */
	public WireSegmentDrag(AbstractNodeEditPart sourcePart,
			AbstractNodeEditPart targetPart,  
			Collection wireModels, WireEndEditModel wireEnd) {

		this.sourcePart = sourcePart;
		this.targetPart = targetPart;
		this.wireEnd = wireEnd;
		
		// copy the wire ends to an array
		wireEnds = new WireEndEditModel[wireModels.size()];
		// The array matches the collection's size, so toArray fills it in iteration order.
		wireModels.toArray(wireEnds);
		
	}
	
	public WireEndEditModel [] getWireEnds() {
		return this.wireEnds;
	}
	
	public Rectangle getSourceBounds() {
		return this.sourceBounds;
	}
	
	public Rectangle getTargetBounds() {
		return this.targetBounds;
	}
	
	/**
	 * Return the offset
	 */
	public Point getOffset() {
		return offset;
	}

	/**
	 * Return the model bounds of the source part
	 */
	public Rectangle getSourcePartBounds() {
		return this.sourcePart.getModelBounds();
	}

	public AbstractNodeEditPart getSourcePart() {
		return sourcePart;
	}

	/**
	 * Return the anchor point of the opposite wire end, translated by the target part's bounds
	 */
	public Point getAbsoluteOffset() {
		// The result is cached until swapEnds clears it. The anchor point is copied so the
		// translation leaves the wire end untouched. Example: anchor (10, 5) with target bounds at
		// (200, 100) gives (210, 105).
		if (location == null) {
			Rectangle targetPartBounds = targetPart.getModelBounds();
			location = wireEnd.getOppositeEnd().getCenter2().getCopy();
			location.translate(targetPartBounds.x, targetPartBounds.y);
		}
		return location;
	}

	/**
	 * Return the target part
	 */
	public AbstractNodeEditPart getTargetPart() {
		return targetPart;
	}

	public WireEndEditModel getWireEnd() {
		return wireEnd;
	}
	
	public void swapEnds() {
		WireEndEditModel [] oldArray = wireEnds;
		wireEnds = new WireEndEditModel[wireEnds.length];
		
		// This reverses the order and swaps each end for its opposite: [a, b, c] becomes [c', b',
		// a'].
		int k = wireEnds.length - 1;
		for (int i = 0; i < wireEnds.length; i++)
			wireEnds[i] = oldArray[k--].getOppositeEnd();
		
		if (wireEnd != null)
			wireEnd = wireEnd.getOppositeEnd();
		
		AbstractNodeEditPart tmpPart = sourcePart;
		sourcePart = targetPart;
		targetPart = tmpPart;
		
		// Cached and drag-specific values are reset, because they described the old orientation.
		location = null;
		offset.setLocation(0, 0);
		sourceBounds = new Rectangle();
		targetBounds = new Rectangle();
	}

	public void setWireEnd(WireEndEditModel wireEnd) {
		this.wireEnd = wireEnd;
	}
}
