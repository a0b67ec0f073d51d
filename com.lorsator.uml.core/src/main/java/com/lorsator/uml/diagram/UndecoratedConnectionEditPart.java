/*
 * Note-style connection drawn as a plain polyline, because each visual refresh removes both end
 * decorations after the inherited refresh.
 */
package com.lorsator.uml.diagram;

import org.eclipse.draw2d.PolylineConnection;

public class UndecoratedConnectionEditPart extends NoteConnectionEditPart {

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		
		PolylineConnection c = (PolylineConnection) getFigure();
		c.setSourceDecoration( null );
		c.setTargetDecoration( null );
	}
}
