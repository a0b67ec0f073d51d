/*
 * Supplies the commands a board-style container returns when a palette tool creates an element
 * inside it or an existing element is dropped into it. getCreateCommand asks the tool builder
 * carried by the request whether the host's model accepts it, and if so builds that builder's
 * diagram command and gives it the layout constraint rectangle. When that command can run, up to
 * two guide-attachment commands built from the request's snap-to-guide data are chained after it.
 * createAddCommandFor wraps a reparent in an AddElementToParentCommand unless the host is a
 * component-interface or artifact part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.board.commands.PostCreateGuideCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

public class BoardCreationEditPolicy extends DiagramLayoutEditPolicy {

    @Override
    public Command getCreateCommand(CreateRequest createrequest) {
        Object obj = createrequest.getNewObject();
        // The cast assumes every create request reaching this policy carries an ElementToolBuilder
        // as its new object; any other object type throws ClassCastException here.
        ElementToolBuilder elementtoolbuilder = (ElementToolBuilder) obj;
        GraphicalEditModel graphicaleditmodel = (GraphicalEditModel) getHost()
                .getModel();
        // Returning null tells GEF that this host cannot create the element, so the drop is
        // refused.
        if (!elementtoolbuilder.isCreatable(graphicaleditmodel))
            return null;

        AbstractDiagramCommand abstractdiagramcommand = elementtoolbuilder
                .createCommand(createrequest, graphicaleditmodel);
        // The cast assumes the layout policy's constraint for a create request is a Rectangle, and
        // that rectangle becomes the new element's bounds.
        Rectangle rectangle = (Rectangle) getConstraintFor(createrequest);
        abstractdiagramcommand.setBounds(rectangle);

        // A command that cannot run is handed back alone, with no guide commands attached.
        if (!abstractdiagramcommand.canExecute2()) {
            return abstractdiagramcommand;
        } else {
            Command command = abstractdiagramcommand;

            // add any guides
            Integer integer = (Integer) createrequest.getExtendedData().get(
                    "SnapToGuides.HorizontalGuide");
            // Snap data is read in pairs: when a horizontal guide index is present, the matching
            // attachment entry must also be present, because it is unboxed without a null check.
            if (integer != null) {
                int i = ((Integer) createrequest.getExtendedData().get(
                        "SnapToGuides.HorizontalAttachment")).intValue();
                // The guide command is given the creation command itself, so after creation runs
                // it can reach the element that command made; true marks the horizontal guide.
                PostCreateGuideCommand postcreateguidecommand = new PostCreateGuideCommand(
                        abstractdiagramcommand, true);
                postcreateguidecommand.setGuide(
                        findGuide(integer.intValue(), true), i);
                // chain returns a compound command, so command may grow from the creation alone to
                // creation plus one or two guide attachments, run in that order.
                command = command.chain(postcreateguidecommand);
            }
            integer = (Integer) createrequest.getExtendedData().get(
                    "SnapToGuides.VerticalGuide");
            if (integer != null) {
                int j = ((Integer) createrequest.getExtendedData().get(
                        "SnapToGuides.VerticalAttachment")).intValue();
                PostCreateGuideCommand postcreateguidecommand1 = new PostCreateGuideCommand(
                        abstractdiagramcommand, false);
                postcreateguidecommand1.setGuide(findGuide(integer
                        .intValue(), false), j);
                command = command.chain(postcreateguidecommand1);
            }

            return command;
        }
    }

    // AddElementToParentCommand
    @Override
    public Command createAddCommandFor(EditPart editpart, Object obj) {
        // Component-interface and artifact hosts refuse reparenting; a null command means the add
        // is not allowed.
        if ((getHost() instanceof ComponentInterfaceEditPart)
                || (getHost() instanceof ArtifactEditPart))
            return null;

        // For an add request, obj is the constraint the layout policy computed for the moved part,
        // and the cast assumes it is a Rectangle.
        Rectangle rectangle = (Rectangle) obj;
        AddElementToParentCommand addelementtoparentcommand = new AddElementToParentCommand();
        addelementtoparentcommand
                .setTargetParent((GraphicalEditModel) getHost().getModel());
        addelementtoparentcommand.setLabel(UMLResources.getString(246));
        addelementtoparentcommand.setBounds(rectangle);
        // The element being reparented is taken from the moved part's model, and the host model is
        // its new parent.
        addelementtoparentcommand
                .setModelFromPart((GraphicalEditPart) editpart);
        return addelementtoparentcommand;
    }

}
