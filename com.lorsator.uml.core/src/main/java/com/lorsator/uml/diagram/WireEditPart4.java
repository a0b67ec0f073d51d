/*
 * Abstract edit part for wire connections whose figure is the polyline a subclass supplies.
 * Context-menu building and open requests go to a wire controller that is fetched from the
 * controller factory and bound to this part first.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.controllers.IWireController;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.jface.action.IMenuManager;

public abstract class WireEditPart4 extends WireEditPart {
  public abstract PolylineConnection createPolyline();

  @Override
  public void contribute(IMenuManager manager) {
    // A controller is fetched and initialised with this part on every call, before it builds the
    // menu.
    IWireController controller = getControllerFactory().getWireController();
    controller.initEditPart(this);
    controller.buildContextMenu(manager);
  }

  @Override
  public void onOpen() {
    IWireController controller = getControllerFactory().getWireController();
    controller.initEditPart(this);
    controller.getCommand();
    // getCommand must run before refresh, which clears the edit part.
    controller.refresh();
  }

  public String getTitle() {
    // The title and the description use the same resource string.
    return UMLResources.getString(355);
  }

  public String getDescription() {
    return UMLResources.getString(355);
  }

  @Override
  public void createEditPolicies() {
    super.createEditPolicies();

    // Installed after the superclass policies, so these replace any the superclass set under the
    // same roles; one policy class serves both roles.
    installEditPolicy("ConnectionEditPolicy", new WireConnectionEditPolicy());

    installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
  }

  @Override
  public IFigure createFigure() {
    return createPolyline();
  }
}
