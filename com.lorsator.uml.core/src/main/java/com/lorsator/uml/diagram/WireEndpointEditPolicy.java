package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.PolylineDecoration;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class WireEndpointEditPolicy extends ConnectionEndpointEditPolicy {

	public PolylineConnection getConnectionFigure() {
		return (PolylineConnection)((GraphicalEditPart)getHost()).getFigure();
	}

	@Override
	public void addSelectionHandles() {
		super.addSelectionHandles();
		EditPart hostPart = getHost(); 
		getConnectionFigure().getParent();
		// While the wire is selected, it is drawn one pixel wider than the model's preferred
		// width, which serves as the line width. removeSelectionHandles sets it back.
		getConnectionFigure().setLineWidth(((GraphicalEditModel)hostPart.getModel()).getPreferredSize().width + 1)
		;
		for (Iterator iter = getConnectionFigure().getChildren().iterator(); iter.hasNext();) {
			Object obj = iter.next();
			if (obj instanceof PolylineDecoration) {
				PolylineDecoration decor = (PolylineDecoration) obj;
				// Decorations get the plain preferred width, so only the line itself looks wider.
				decor.setLineWidth(((GraphicalEditModel)hostPart.getModel()).getPreferredSize().width);
			}
		}
	}
	
	/**
	 * This method is called when the connection is deselected.
	 * @see org.eclipse.gef.editpolicies.SelectionEditPolicy#hideSelection()
	 */
	@Override
	public void removeSelectionHandles() {
		super.removeSelectionHandles();
		// The casts assume the host is a WireEditPart over a WireEditModel. Decoration widths are
		// left alone, because selection kept them at the preferred width.
		WireEditPart hostPart = (WireEditPart)getHost();
		WireEditModel wireModel = (WireEditModel)hostPart.getModel();
		getConnectionFigure().setLineWidth(wireModel.getPreferredSize().width);
	}
}
