package com.lorsator.uml.diagram;

import org.eclipse.draw2d.geometry.Point;

public class CenteredMoveCommand extends ConnectionLabelMoveCommand {

	/**
	 * @param labelPart the label edit part
	 * @param delta the move delta
	 */
	public CenteredMoveCommand(ResettableLabelEditPart labelPart, Point delta) {
		super(labelPart, delta);
	}
	
	@Override
	public void placeLabelOnSegment(Point start, Point webEnd) {
		// Only horizontal segments are centered here.
		if (start.y != webEnd.y) {
			// Only horizontal segments are centered here
			super.placeLabelOnSegment(start, webEnd);
			return;
		}
		double ratioPlacement;
		double offset;
		
		Point position = model.getClientArea().getCenter();

		int div = webEnd.x - start.x;
		// Example: start (100,50), end (300,50), center (150,60) gives ratio 0.25 and offset 10.
		ratioPlacement = ((double) (position.x - start.x)) / div;
		offset = position.y - start.y;

		model.setDistance(offset);
		model.setAngle(ratioPlacement);
	}

}
