/*
 * Edit part for a component interface whose figure, made by the UMLPreferences style factory, also
 * supplies the frame used as its model bounds. computeAutoAnchors moves the base class's anchors
 * into a shared coordinate space, pulls the source anchor onto a circle around the bounds center,
 * then converts both back before returning them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.geometry.GeometryHelper;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ComponentInterfaceEditPart extends ComponentInterfaceEditPartBase {
  public ComponentInterfaceEditPart() {
    // Anchor ends for connections on this part come from a ConnectionAnchorFactory3 bound to the
    // part itself.
    setNodeEndProvider(new ConnectionAnchorFactory3(this));
  }

  @Override
  public Rectangle getModelBounds() {
    // The bounds start from the figure's frame and are translated through the model's parent
    // chain. The returned rectangle is modified in place.
    Rectangle bounds = ((EmptyDiagramEditModel) getFigure()).getFrame();

    GraphicalEditModel editModel = (GraphicalEditModel) getModel();
    EditModelTranslator.translateRecursively(editModel.getParent(), bounds);

    return bounds;
  }

  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    installEditPolicy("LayoutEditPolicy", new BoardCreationEditPolicy());
  }

  @Override
  public Point[] computeAutoAnchors(Rectangle source, WireEditModel link, int insets) {
    Point[] result = super.computeAutoAnchors(source, link, insets);
    Rectangle r = getModelBounds();
    Point sourcePoint = result[0];
    Point targetPoint = result[1];
    // The Point objects inside result are changed in place: the source point is offset by this
    // part's bounds origin and the target point by the source rectangle's origin, so both share
    // one space for the crossing test.
    sourcePoint.x += r.x;
    sourcePoint.y += r.y;
    targetPoint.x += source.x;
    targetPoint.y += source.y;

    // Clip the source point to the circular outline of the interface figure.
    Point center = r.getCenter();
    // Integer division halves the width: bounds (100,50,40,40) give center (120,70) and radius 20,
    // and a width of 41 also gives 20.
    int maxDist = r.width / 2;
    Point point = GeometryHelper.getCrossPoint(center, maxDist, targetPoint, sourcePoint);
    // When no crossing is found the original source point stays; a found point replaces result[0]
    // while still in shifted coordinates, so the subtraction below converts it too.
    if (point != null) {
      sourcePoint = point;
      result[0] = sourcePoint;
    }

    sourcePoint.x -= r.x;
    sourcePoint.y -= r.y;
    targetPoint.x -= source.x;
    targetPoint.y -= source.y;

    return result;
  }

  @Override
  public void onOpenRequest() {
    ComponentInterfaceEditModel model = (ComponentInterfaceEditModel) getModel();
    model.fireModelChanged();
  }

  @Override
  public RenameElementCommand getEditCommand() {
    return ComponentInterfaceCommand.INSTANCE;
  }

  @Override
  public IFigure createFigure() {
    ComponentInterfaceEditModel model = (ComponentInterfaceEditModel) getModel();
    return UMLPreferences.getStyleFactory().createComponentInterfaceFigure(model);
  }

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    // The figure is cast to EmptyDiagramEditModel as in getModelBounds, so the style factory must
    // supply a figure of that type.
    UMLPreferences.getStyleFactory().applyComponentInterfaceStyle((EmptyDiagramEditModel) getFigure(),
        (ComponentInterfaceEditModel) getModel());
  }
}
