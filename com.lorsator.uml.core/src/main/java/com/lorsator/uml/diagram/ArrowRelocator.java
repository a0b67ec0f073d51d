/*
 * Before the inherited label placement runs, copies the ends of the parent polyline onto an arrow
 * figure so the arrow spans the connection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.figures.collaboration.ArrowFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;

public class ArrowRelocator extends WireLabelLocator2 {

	public ArrowRelocator(AbstractNodeEditPart abstractNodeEditPart,
			int location) {
		super(abstractNodeEditPart, location);
	}

	@Override
	public void relocate(IFigure target) {
		if (target instanceof ArrowFigure) {
			ArrowFigure arrowFigure = (ArrowFigure) target;
			PolylineConnection connection = (PolylineConnection) target
					.getParent();
			Point source = connection.getStart();
			Point destination = connection.getEnd();
			
			// The arrow's target is the connection's start and its source the connection's end;
			// the parent must be a PolylineConnection or the cast fails.
			arrowFigure.setTargetPoint(source);
			arrowFigure.setSourcePoint(destination);		
			
		}

		super.relocate(target);
	}

}
