/*
 * Edit part for an interface element whose bounds, anchors, edit policies and label placement all
 * depend on the model's InterfaceKind. The classifier kind falls back to the inherited classifier
 * behaviour, while other kinds use the figure's own bounds, a label placed relative to the owner
 * diagram and, for some kind values, a constrained layout. Menu building, open requests and model
 * changes go to an interface controller from the controller factory, which is first bound to this
 * part with initEditPart. toggleKind changes the kind and then rebuilds the figure, policies,
 * visuals and connections in that sequence.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelInterface;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorNonResizableEditPolicy;
import com.lorsator.uml.ui.editors.controllers.IInterfaceController;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.pelteno.geometry.GeometryHelper;
import com.pelteno.geometry.RectangleHelper;

import java.beans.PropertyChangeEvent;
import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.IMenuManager;

public class InterfaceEditPart2 extends ClassifierEditPart implements
        IModelInterface {

    public InterfaceEditPart2() {
        setNodeEndProvider(new ConnectionAnchorFactory3(this));
        setConnectionRouter(new InterfaceConnectionPolicy());
    }

    @Override
    public Command getCommand(Request request) {
        // The label is set on whatever super returned, so this relies on super yielding a command
        // for orphan requests when the model is of kind ORPHAN.
        Command command = super.getCommand(request);
        // Only an orphan request on a model of kind ORPHAN gets the specific label; every
        // other command keeps the label from super.
        if ((request.getType() == "orphan")
                && (((InterfaceEditModel) getModel()).getKind() == InterfaceKind.ORPHAN))
            command.setLabel(UMLResources.getMessage(1284));
        return command;
    }

    @Override
    public Rectangle getModelBounds() {
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        // Classifier-kind interfaces use the ordinary classifier bounds. All other kinds take the
        // figure's bounds and translate them through the model's parent.
        if (model.getKind() == InterfaceKind.CLASSIFIER)
            return super.getModelBounds();
        // The rectangle from the figure is changed in place by translateRecursively, starting at
        // the model's parent, and that translated rectangle is what callers such as
        // computeAutoAnchors receive.
        Rectangle bounds = ((InterfaceFigure) getFigure()).getFigureBounds();
        EditModelTranslator.translateRecursively(model.getParent(), bounds);
        return bounds;
    }

    @Override
    public Point[] computeAutoAnchors(Rectangle targetRect,
            WireEditModel connectModel, int origin) {
        // The inherited anchors are adjusted by kind value. Value 0 keeps them. Values 2 and 3 pin
        // the first anchor to the left edge's midpoint for provider wires; for example, bounds of
        // 40 by 20 give (0,10). Every other value moves the first anchor to the cross point that
        // GeometryHelper computes from the bounds' center and half the width.
        Point[] anchors = super.computeAutoAnchors(targetRect, connectModel,
                origin);
        Rectangle bounds = getModelBounds();
        switch (((InterfaceEditModel) getModel()).getKind().getValue()) {
        case 0:
            break;
        case 2:
        case 3:
            if (connectModel instanceof InterfaceProviderEditModel) {
                anchors[0].x = 0;
                anchors[0].y = bounds.height / 2;
            } else if (connectModel instanceof InterfaceProviderEditModel) {
                anchors[0].x = bounds.width;
                anchors[0].y = bounds.height / 2;
            }
            break;
        // anchors[0] is relative to bounds and anchors[1] is relative to targetRect, so both are
        // shifted into shared coordinates before the cross point is found. For example, bounds at
        // (100,50) and anchors[0] at (10,10) give (110,60).
        default:
            anchors[0].x += bounds.x;
            anchors[0].y += bounds.y;
            anchors[1].x += targetRect.x;
            anchors[1].y += targetRect.y;
            // keep the previous anchor when no crossing point is found
            Point crossPoint = GeometryHelper.getCrossPoint(bounds.getCenter(),
                    bounds.width / 2, anchors[1], anchors[0]);
            if (crossPoint != null) {
                anchors[0] = crossPoint;
            }
            // These subtractions must mirror the additions above. A cross point that replaced
            // anchors[0] is in shared coordinates too, so it is made relative here in the same
            // way.
            anchors[0].x -= bounds.x;
            anchors[0].y -= bounds.y;
            anchors[1].x -= targetRect.x;
            anchors[1].y -= targetRect.y;
            break;
        }
        return anchors;
    }

    @Override
    public void onModelChanged(Object change) {
        // The controller comes from the context and is bound to this part first, so that setModel and
        // refresh act on it. That order must be kept.
        IInterfaceController controller = getControllerFactory()
                .getInterfaceController();
        controller.initEditPart(this);
        controller.setModel(change);
        controller.refresh();
    }

    @Override
    public void contribute(IMenuManager contextMenu) {
        // Connection, required and provider kinds are matched by name, ignoring case, and get no
        // menu entries at all: neither the inherited ones nor the controller's.
        String kind = ((InterfaceEditModel) getModel()).getKind().getName();
        if (!kind.equalsIgnoreCase("connection")
                && !kind.equalsIgnoreCase("required")
                && !kind.equalsIgnoreCase("provider")) {
            super.contribute(contextMenu);
            IInterfaceController controller = getControllerFactory()
                    .getInterfaceController();
            // The controller must be bound to this part before it builds its menu entries.
            controller.initEditPart(this);
            controller.buildContextMenu(contextMenu);
        }
    }

    @Override
    public void onOpenRequest() {
        // Opening uses the same bind-first sequence: the controller is bound, asked for its
        // command, then refreshed.
        IInterfaceController controller = getControllerFactory()
                .getInterfaceController();
        controller.initEditPart(this);
        controller.getCommand();
        controller.refresh();
    }

    @Override
    public void createEditPolicies() {
        // The inherited policies are installed first, so that updateEditPolicies can remove or
        // replace the layout and container roles to match the kind.
        super.createEditPolicies();
        updateEditPolicies();
    }

    @Override
    public IFigure createFigure() {
        // With no model there is nothing for the style factory to style, so no figure is built.
        if (getModel() == null) {
            return null;
        }
        return UMLPreferences.getStyleFactory().createInterfaceFigure(
                (InterfaceEditModel) getModel());
    }

    @Override
    public void onLocationChanged(PropertyChangeEvent evt) {
        // Only non-classifier kinds place their label separately, and they do so before the
        // inherited location handling runs.
        if (((InterfaceEditModel) getModel()).getKind() != InterfaceKind.CLASSIFIER)
            placeLabel((InterfaceFigure) getFigure());
        super.onLocationChanged(evt);
    }

    public void updateEditPolicies() {
        // Value 1 or 2 drops the layout and container policies, then installs a
        // ConstrainedLayoutPolicy and a non-resizable drag policy. Value 3 only drops them. Any
        // other value keeps what super installed. This runs from both createEditPolicies and
        // refreshVisuals, so it is meant to be repeated.
        switch (((InterfaceEditModel) getModel()).getKind().getValue()) {
        default:
            break;
        case 2:
        case 1:
            removeEditPolicy("LayoutEditPolicy");
            removeEditPolicy("ContainerEditPolicy");
            installEditPolicy("LayoutEditPolicy", new ConstrainedLayoutPolicy());
            installEditPolicy("PrimaryDrag Policy",
                    new LorsatorNonResizableEditPolicy());
            break;
        case 3:
            removeEditPolicy("LayoutEditPolicy");
            removeEditPolicy("ContainerEditPolicy");
            break;
        }
    }

    @Override
    public void refreshVisuals() {
        // Policies are updated on each refresh, so they follow a kind that changed after the part
        // was created.
        super.refreshVisuals();
        updateEditPolicies();
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        // While the interface leaves a group it keeps its figure's current look.
        if (model.getCompartmentsVisible()) {
            UMLPreferences.getStyleFactory().applyInterfaceFigure(getFigure(), model);
        }
    }

    /**
     * Switches the interface between its classifier box and its provided-interface symbol. The
     * figure's shape depends on the kind, so a new figure takes the old one's place and the wires
     * are re-anchored on it.
     */
    public void toggleKind() {
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        // Only CLASSIFIER becomes PROVIDER; every other kind, PROVIDER included, becomes
        // CLASSIFIER. The kind must change before createFigure, because the style factory builds
        // the figure from the model.
        model.setKind(model.getKind() == InterfaceKind.CLASSIFIER ? InterfaceKind.PROVIDER
                : InterfaceKind.CLASSIFIER);
        IFigure oldFigure = getFigure();
        IFigure parentFigure = oldFigure.getParent();
        IFigure newFigure = createFigure();
        if (parentFigure != null) {
            // The new figure takes the old one's index among its siblings, so its painting order
            // and layout position are kept. A figure without a parent is replaced only on this
            // part.
            int index = parentFigure.getChildren().indexOf(oldFigure);
            parentFigure.remove(oldFigure);
            parentFigure.add(newFigure, index);
        }
        setFigure(newFigure);
        // The children's figures go into the new figure's content pane.
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            getContentPane().add(((GraphicalEditPart) i.next()).getFigure());
        }
        // Policies and visuals are rebuilt only after setFigure, because both read the current
        // figure and kind. The connections are refreshed last, once everything else is in place.
        createEditPolicies();
        refreshVisuals();
        for (Iterator i = getSourceConnections().iterator(); i.hasNext();) {
            ((EditPart) i.next()).refresh();
        }
        for (Iterator i = getTargetConnections().iterator(); i.hasNext();) {
            ((EditPart) i.next()).refresh();
        }
    }

    public void placeLabel(InterfaceFigure figure) {
        // The figure position and the model's modifiers always get the same value: 4 when the
        // interface's center is above the owner diagram's center, otherwise 1. For example, center
        // y values of 30 and 100 give 4. For REQUIRED kinds, the result of RectangleHelper.getSide
        // for the interface center goes into both the inner size and the kind code. Without an
        // owner diagram, every kind except CONNECTION gets 4.
        InterfaceEditModel model = (InterfaceEditModel) getModel();
        GraphicalEditModel diagram = model.getOwnerDiagram();
        if (diagram != null) {
            Point interfaceCenter = model.getClientArea().getCenter();
            Rectangle destinationRect = diagram.getClientArea();
            Point destinationCenter = destinationRect.getCenter();
            if (interfaceCenter.y < destinationCenter.y) {
                figure.setPosition(4);
                model.setModifiers(4);
            } else {
                figure.setPosition(1);
                model.setModifiers(1);
            }
            if (model.getKind() == InterfaceKind.REQUIRED) {
                int size = RectangleHelper.getSide(destinationRect,
                        interfaceCenter);
                figure.setInnerSize(size);
                model.setKindCode(size);
            }
        } else {
            if (model.getKind() != InterfaceKind.CONNECTION) {
                figure.setPosition(4);
                model.setModifiers(4);
            }
        }
    }
}
