/*
 * Supplies the connection figure from a subclass's polyline and hands menu building and opening to
 * a wire controller from the controller factory. Before each use the controller is bound to this
 * part through initEditPart. After that it is asked either for context menu entries or for its
 * command followed by a refresh. A new controller is fetched from the factory on every call.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class AbstractConnectionEditPart2 extends WireEditPart {

	abstract public PolylineConnection createConnectionFigure();

	@Override
	public IFigure createFigure() {
		return createConnectionFigure();
	}

	@Override
	public void contribute(IMenuManager action) {
		super.contribute(action);
		IWireController controller = getWireController();
		controller.initEditPart(this);
		controller.buildContextMenu(action);
	}

	@Override
	public void onOpen() {
		IWireController controller = getWireController();
		controller.initEditPart(this);
		controller.getCommand();
		controller.refresh();
	}

	public IWireController getWireController() {
		return getControllerFactory()
				.getWireController();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy("ConnectionEditPolicy",
				new ModelFactory());
		installEditPolicy("GraphicalNodeEditPolicy",
				new WireConnectionEditPolicy());
	}

}
