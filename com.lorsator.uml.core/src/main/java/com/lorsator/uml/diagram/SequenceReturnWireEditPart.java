/*
 * Edit part for a sequence diagram return wire, drawn as a LorsatorPolylineConnection with an
 * asynchronous arrowhead. The line is dotted when the model's return text equals "Return",
 * ignoring case, and solid otherwise. This styling is redone on every visual refresh, and the
 * context menu and the open action go through the message controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IMessageController;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;

import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class SequenceReturnWireEditPart extends WireEditPart { 

	public PolylineConnection createConnectionFigure() {
        LorsatorPolylineConnection conn = new LorsatorPolylineConnection();
        styleConnection(conn);
        return conn;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void contribute(IMenuManager menu) {
		IMessageController controller = getControllerFactory().getMessageController();
		controller.initEditPart(this);
		controller.buildContextMenu(menu);
		// The controller's menu may hold the wire layout item, which this wire leaves out.
		if (menu.find("item-wire-layout") != null) {
			menu.remove("item-wire-layout");
		}
	}

	@Override
	public void onOpen() {
        IMessageController controller = getControllerFactory().getMessageController();
        controller.initEditPart(this);
        controller.getCommand();
        controller.refresh();
	}
	
    @Override
    public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionDeletePolicy());
        // Installing null under this key leaves no policy under that role.
        installEditPolicy("Connection Bendpoint Policy", null);
    } 



    @Override
	public IFigure createFigure() {
        return createConnectionFigure();
    }

	@Override
	public void refreshVisuals() {
		PolylineConnection connection = (PolylineConnection) getFigure();
        styleConnection(connection);
        super.refreshVisuals();
	}
	
	
	private void styleConnection(PolylineConnection connection) {
		connection.setTargetDecoration(ConnectionDecorations.createAsynchronousDecoration());
		// getReturnText must not be null here.
		if (((SequenceReturnWireEditModel)getModel()).getReturnText().equalsIgnoreCase("Return")) {
			connection.setLineStyle(Graphics.LINE_DOT);
		}else {
			connection.setLineStyle(Graphics.LINE_SOLID);
		}
		connection.setConnectionRouter(createRouter());
	}
}
