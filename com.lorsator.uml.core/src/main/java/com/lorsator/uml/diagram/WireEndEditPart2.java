/*
 * Edit part for a wire end: it has no edit policies, passes selection requests to its parent and
 * places its figure in the parent with a WireLabelLocator.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.figures.WireEndFigure;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;

public class WireEndEditPart2 extends SchemaModelObject {
  /**
   * One locator per edit part, built around this part and reused on every refreshVisuals.
   */
  private final WireLabelLocator layoutConstraint = new WireLabelLocator(this);

  @Override
  public EditPart getTargetEditPart(Request request) {
    // Compares by reference with the literal "selection", so only a request type that is that same
    // string object matches. A matching request goes to the parent, or returns null when there is
    // no parent.
    if ("selection" == request.getType()) {
      EditPart parent = getParent();
      return parent != null ? parent.getTargetEditPart(request) : null;
    }
    return super.getTargetEditPart(request);
  }

  @Override
  public void createEditPolicies() {
  }

  @Override
  public IFigure createFigure() {
    WireEndFigure wireEndFigure = new WireEndFigure();
    wireEndFigure.setLocation(new Point(0, 0));
    // The figure is placed at the origin with fixed 2000 by 2000 bounds.
    wireEndFigure.setBounds(new Rectangle(0, 0, 2000, 2000));
    return wireEndFigure;
  }

  @Override
  public void refreshVisuals() {
    GraphicalEditPart parent = (GraphicalEditPart) getParent();
    if (parent != null) {
      // Hands the locator to the parent as this figure's layout constraint. Nothing happens while
      // the part has no parent.
      parent.setLayoutConstraint(this, getFigure(), layoutConstraint);
    }
  }
}
