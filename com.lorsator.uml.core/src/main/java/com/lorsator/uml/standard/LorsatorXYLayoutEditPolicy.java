/*
 * Abstract XY layout policy deciding which commands and child policies diagram elements get. Add
 * requests for resettable labels are turned into a no-op, while every other add goes to the
 * subclass's createAddCommandFor. Child policies are picked first by the child's edit part type
 * and then by the kind of diagram that contains the host's model. Move constraints are computed in
 * absolute coordinates and nudged by one pixel when the result would leave the bounds unchanged.
 */
package com.lorsator.uml.standard;

import com.lorsator.uml.diagram.ActivityParameterEditPart;
import com.lorsator.uml.diagram.ConnectionDecorationEditPart;
import com.lorsator.uml.diagram.ConnectionDecorationPolicy;
import com.lorsator.uml.diagram.ConnectorEditPart;
import com.lorsator.uml.diagram.DefaultFigure;
import com.lorsator.uml.diagram.DiagramMoveFeedbackPolicy;
import com.lorsator.uml.diagram.OutputPinEditPart;
import com.lorsator.uml.diagram.GroupEditPart;
import com.lorsator.uml.diagram.GroupEditPart2;
import com.lorsator.uml.diagram.MoveSourceWirePolicy;
import com.lorsator.uml.diagram.NoOpCommand;
import com.lorsator.uml.diagram.PortEditPart;
import com.lorsator.uml.diagram.ResettableLabelEditPart;
import com.lorsator.uml.diagram.ResourceLinkEditPart;
import com.lorsator.uml.diagram.SequenceReturnEditPart;
import com.lorsator.uml.diagram.ValuePinEditPart;
import com.lorsator.uml.diagram.WireMoveEditPolicy;
import com.lorsator.uml.diagram.WireMoveHandler;
import com.lorsator.uml.ui.editors.editmodel.ActivityDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseDiagramEditModel;
import com.lorsator.uml.util.geometry.PrecisionRectangle;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;

public abstract class LorsatorXYLayoutEditPolicy
        extends XYLayoutEditPolicy
{
    ////////////////////////////////////////////////////////////////////////////
    //
    //  Class Implementation
    //
    ////////////////////////////////////////////////////////////////////////////

    /**
     * Creates and returns a Command to add a new child to this EditPart.
     * @param child the child EditPart to add
     * @param constraint the layout constraint for the child
     * @return the Command to perform the add
     */
    public final Command createAddCommand(EditPart child, Object constraint)
    {
        // Final, so subclasses cannot bypass this check: a ResettableLabelEditPart dropped here
        // gets the shared no-op command and is never added.
        if (child instanceof ResettableLabelEditPart)
        {
            return NoOpCommand.INSTANCE;
        }
        else
        {
            return createAddCommandFor(child, constraint);
        }
    }

    /**
     * Creates and returns a Command to add a new child to this EditPart.
     * @param child the child EditPart to add
     * @param constraint the layout constraint for the child
     * @return the Command to perform the add
     */
    public abstract Command createAddCommandFor(EditPart child, Object constraint);

    /**
     * Chooses the child's edit policy from the child's type and the kind of diagram.
     * @see org.eclipse.gef.editpolicies.XYLayoutEditPolicy#createChildEditPolicy(org.eclipse.gef.EditPart)
     */
    public EditPolicy createChildEditPolicy(EditPart child)
    {
        // These edit part types get LorsatorNonResizableEditPolicy; the type checks win over the
        // diagram kind checked below.
        if (
                child instanceof ConnectorEditPart ||
                child instanceof ResourceLinkEditPart ||
                child instanceof PortEditPart ||
                child instanceof ActivityParameterEditPart ||
                child instanceof GroupEditPart2 ||
                child instanceof OutputPinEditPart ||
                child instanceof ValuePinEditPart ||
                child instanceof SequenceReturnEditPart)
        {
            return new LorsatorNonResizableEditPolicy();            
        }
        else if (child instanceof GroupEditPart)
        {
            return new LorsatorNonResizableEditPolicy(); 
        }
        else
        {
            // container of the host's edit model
            GraphicalEditModel geModel = ((GraphicalEditModel) getHost().getModel()).getContainer();
            // Branches are tested in order and the first matching diagram model type wins.
            if (geModel instanceof ClassDiagramEditModel)
            {
            	return new DiagramMoveFeedbackPolicy();
            }
            else if (geModel instanceof UseCaseDiagramEditModel)
            {
            	return new WireMoveHandler();
            }
            else if (geModel instanceof ProfileDiagramEditModel)
            {
            	return new MoveSourceWirePolicy();
            }
            else if (geModel instanceof StateDiagramEditModel)
            {
            	return new WireMoveEditPolicy();
            }
            else if (geModel instanceof ComponentDiagramEditModel)
            {
            	return new ConnectionDecorationPolicy();
            }
            else if (geModel instanceof ActivityDiagramEditModel)
            {
            	return new ConnectionDecorationEditPart();
            }
            else if (geModel instanceof CompositeStructureDiagramEditModel)
            {
            	return new DefaultFigure();
            }
            else
            {
            	return new LorsatorResizableEditPolicy();          
            }

        }
    }

    public Object getConstraintFor(ChangeBoundsRequest req, GraphicalEditPart child)
    {
        // Only REQ_MOVE_CHILDREN requests get the custom calculation; every other request type
        // takes the base behaviour.
        if (req.getType() != org.eclipse.gef.RequestConstants.REQ_MOVE_CHILDREN)
        {
            return super.getConstraintFor(req, child);
        }
        
        // r keeps the original relative bounds for the unchanged-result comparison below.
        Rectangle r = child.getFigure().getBounds();
        PrecisionRectangle ps = new PrecisionRectangle(r);
        // Figure bounds are relative to the parent figure while request deltas are in absolute
        // viewer coordinates, so the copy is converted before the deltas are applied.
        child.getFigure().translateToAbsolute(ps);
        
        // For example a move delta of (5, -2) shifts the absolute rectangle 5 right and 2 up.
        Point transl = req.getMoveDelta();

        ps.translate(transl);

        Dimension p = req.getSizeDelta();
        ps.width += p.width;
        ps.height += p.height;
        // Converted back into the figure's own coordinates, the space the constraint is expressed
        // in.
        child.getFigure().translateToRelative(ps);

        // resize requests keep at least the minimum size
        if (RequestConstants.REQ_RESIZE_CHILDREN.equals(req.getType()))
        {
            Dimension minSize = getMinimumSizeFor(child);

            if (ps.width < minSize.width)
            {
                ps.width = minSize.width;
            }
            if (ps.height < minSize.height)
            {
                ps.height = minSize.height;
            }
        }

        Rectangle result = ps.toRectangle();

        // When scaling and conversion leave the bounds identical to the start, a small drag would
        // otherwise do nothing; e.g. delta (3, 0) with unchanged x = 10 gives x = 11 and leaves y
        // alone. An axis with a zero delta is left as is.
        if (result.equals(r))
        {
            // nudge the result one pixel in the direction of the move
            if (transl.x > 0)
                result.x++;
            else if (transl.x < 0)
                result.x--;
            if (transl.y > 0)
                result.y++;
            else if (transl.y < 0)
                result.y--;
        }
        
        // Hands the rectangle to the Rectangle overload, which turns it into the layout's
        // constraint object.
        return getConstraintFor(result);
    }
}
