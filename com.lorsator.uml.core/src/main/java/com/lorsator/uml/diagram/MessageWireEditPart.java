/*
 * Message wire edit part that builds its connection figure with the inherited router, and hands
 * context-menu building and open handling to the message controller from the controller factory
 * after binding that controller to this part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.standard.LorsatorPolylineConnection;
import com.lorsator.uml.ui.editors.controllers.IMessageController;

import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public class MessageWireEditPart extends AbstractWireEditPart {
	
	///////////////////////////////////////////////////////////////////////
	// Operations
	///////////////////////////////////////////////////////////////////////
	
	@Override
	public PolylineConnection createConnectionFigure() {
		
		PolylineConnection conn = new LorsatorPolylineConnection();
        conn.setConnectionRouter(createRouter());

		return conn;
	}
	
	///////////////////////////////////////////////////////////////////////
	// ContextMenuProvider methods
	///////////////////////////////////////////////////////////////////////
	
	@Override
	public void contribute(IMenuManager menuManager) {

		final IMessageController controller = getControllerFactory().getMessageController();
		// The controller has to be bound to this part before it builds the menu.
		controller.initEditPart(this);
		controller.buildContextMenu(menuManager);
	}
	
	@Override
	public void onOpen() {
		
		final IMessageController controller = getControllerFactory().getMessageController();
		// Bound here before getCommand and refresh, just as in contribute.
		controller.initEditPart(this);
		
		controller.getCommand();
		controller.refresh();
	}
}
