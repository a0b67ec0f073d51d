/*
 * Turns layout requests on the diagram into undoable commands. Creation goes through the element
 * tool builder, which builds a command carrying the new bounds; move, resize and align build a
 * ResizeCommand. In both cases, guide commands may be chained after the main command.
 * Snap-to-guide results arrive in the request's extended data as a guide position plus an
 * attachment value, and findGuide resolves that position to a Guide through the viewer's ruler
 * provider. getCommand relabels the commands built for resize, align and move, and
 * createChildEditPolicy picks the selection policy each child part gets.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorNonResizableEditPolicy;
import com.lorsator.uml.standard.LorsatorXYLayoutEditPolicy;
import com.lorsator.uml.ui.diagrams.board.commands.ChangeGuideCommand;
import com.lorsator.uml.ui.diagrams.board.commands.PostCreateGuideCommand;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.builders.ElementToolBuilder;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.AlignmentRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.rulers.RulerProvider;

/**
 * LayoutEditPolicy handling the creation, moving and resizing of elements,
 * including their attachment to guides.
 */
public class DiagramLayoutEditPolicy extends LorsatorXYLayoutEditPolicy {

    @Override
    public Command getCommand(final Request request) {
        final Command cmd = super.getCommand(request);

        // A null command is passed back unchanged, so no label is ever set on a missing command.
        if (cmd == null) {
            return null;
        }

        // The three request types are checked separately and only change the label; each label
        // text is taken from the resource table by index.
        if (REQ_RESIZE_CHILDREN.equals(request.getType())) {
            cmd.setLabel(UMLResources.getString(50));
        }

        if (REQ_ALIGN_CHILDREN.equals(request.getType())) {
            cmd.setLabel(UMLResources.getString(637));
        }

        if (REQ_MOVE_CHILDREN.equals(request.getType())) {
            cmd.setLabel(UMLResources.getString(51));
        }

        return cmd;
    }

    @Override
    public Command getCreateCommand(final CreateRequest request) {
        // The tool's new object is cast to an ElementToolBuilder and the host model to a
        // GraphicalEditModel; a builder that refuses this parent makes the creation unavailable by
        // returning null.
        final ElementToolBuilder elementToolBuilder = (ElementToolBuilder) request.getNewObject();
        final GraphicalEditModel parent = (GraphicalEditModel) this.getHost().getModel();
        if (!elementToolBuilder.isCreatable(parent)) {
            return null;
        }
        // The builder chooses the concrete command for the element; a null from it also cancels
        // the creation.
        final AbstractDiagramCommand command = elementToolBuilder
                .createCommand(request, parent);
        if (command == null) {
            return null;
        }

        // In this XY layout the constraint for the request is a Rectangle, giving the new element
        // both its location and its size.
        final Rectangle bounds = (Rectangle) this.getConstraintFor(request);
        command.setBounds(bounds);

        // A command that cannot run is returned alone, without any guide commands chained to it.
        if (!command.canExecute2()) {
            return command;
        }

        // compound starts as the create command and grows by chain(), so each guide command runs
        // after the creation in the same undoable unit.
        Command compound = command;
        int position;

        // Process Horizontal Guides
        Integer hGuide = (Integer) request.getExtendedData().get("SnapToGuides.HorizontalGuide");
        // The horizontal guide key is present only when the element snapped to a guide, and its
        // attachment is then read from the paired key; passing true makes findGuide read the
        // vertical ruler, which is where horizontal guides live.
        if (hGuide != null) {
            position = ((Integer) request.getExtendedData().get(
                    "SnapToGuides.HorizontalAttachment")).intValue();
            final PostCreateGuideCommand guideCommand = new PostCreateGuideCommand(
                    command, true);
            guideCommand.setGuide(this.findGuide(hGuide.intValue(), true), position);
            compound = compound.chain(guideCommand);
        }

        // Process Vertical Guides
        Integer vGuide = (Integer) request.getExtendedData().get("SnapToGuides.VerticalGuide");
        // Same as the horizontal case, with false selecting the horizontal ruler and a vertical
        // guide.
        if (vGuide != null) {
            position = ((Integer) request.getExtendedData().get(
                    "SnapToGuides.VerticalAttachment")).intValue();
            final PostCreateGuideCommand guideCommand = new PostCreateGuideCommand(
                    command, false);
            guideCommand.setGuide(this.findGuide(vGuide.intValue(), false), position);
            compound = compound.chain(guideCommand);
        }

        return compound;
    }

    @Override
    public Command getDeleteDependantCommand(final Request request) {
        // Contributes no command when a dependant child is deleted.
        return null;
    }

    @Override
    public Command createChangeConstraintCommand(final EditPart child,
            final Object constraint) {
        // Always null; constraint changes are built by the overload below, because guide handling
        // needs the request's extended data and resize direction.
        return null;
    }

    @Override
    public Command createChangeConstraintCommand(final ChangeBoundsRequest request,
            final EditPart child, final Object constraint) {
        final ResizeCommand cmd = new ResizeCommand();
        final GraphicalEditModel partModel = (GraphicalEditModel) child.getModel();

        // Aligning a child whose model belongs to an owner diagram is refused by returning null.
        if (request instanceof AlignmentRequest) {
            if (partModel.getOwnerDiagram() != null) {
                return null;
            }
        }
        // The command is initialised from the child part before its new bounds are applied.
        cmd.initialize((GraphicalEditPart) child);
        cmd.setBounds((Rectangle) constraint);

        Command compound;
        compound = cmd;

        // Process Horizontal Guides
        if (((request.getResizeDirection() & PositionConstants.NORTH_SOUTH) != 0)) {
            Integer hGuide = (Integer) request.getExtendedData().get("SnapToGuides.HorizontalGuide");
            if (hGuide != null) {
                int position = ((Integer) request.getExtendedData().get(
                        "SnapToGuides.HorizontalAttachment")).intValue();
                final ChangeGuideCommand guideCommand = new ChangeGuideCommand(
                        partModel, true);
                guideCommand.setGuide(this.findGuide(hGuide.intValue(), true), position);
                compound = compound.chain(guideCommand);
            } else if (partModel.getGuide() != null) {
                final int guidePosition = partModel.getGuide().getGuidePosition(partModel);
                final int expectedPosition;
                // Worked case: dragging the north edge sets expectedPosition to -1, so only a part
                // attached at -1 gets the command, while a part attached at 1 keeps its guide; a
                // south-edge drag uses 1.
                if (((request.getResizeDirection() & PositionConstants.NORTH) != 0))
                {
                    expectedPosition = -1;
                } else {
                    expectedPosition = 1;
                }
                if (guidePosition == expectedPosition)
                {
                    final ChangeGuideCommand guideCommand = new ChangeGuideCommand(
                            partModel, true);
                    compound = compound.chain(guideCommand);
                }
            }
        }

        // Process Vertical Guides
        if (((request.getResizeDirection() & PositionConstants.EAST_WEST) != 0)) {
            Integer vGuide = (Integer) request.getExtendedData().get("SnapToGuides.VerticalGuide");
            if (vGuide != null) {
                int position = ((Integer) request.getExtendedData().get(
                        "SnapToGuides.VerticalAttachment")).intValue();
                final ChangeGuideCommand guideCommand = new ChangeGuideCommand(
                        partModel, false);
                guideCommand.setGuide(this.findGuide(vGuide.intValue(), false), position);
                compound = compound.chain(guideCommand);
            } else if (partModel.getSnapGuide() != null) {
                final int guidePosition = partModel.getSnapGuide().getGuidePosition(partModel);
                final int expectedPosition;
                if (((request.getResizeDirection() & PositionConstants.WEST) != 0))
                {
                    expectedPosition = -1;
                } else {
                    expectedPosition = 1;
                }
                if (guidePosition == expectedPosition)
                {
                    final ChangeGuideCommand guideCommand = new ChangeGuideCommand(
                            partModel, false);
                    compound = compound.chain(guideCommand);
                }
            }
        }

        // Moves and alignments always chain one horizontal and one vertical ChangeGuideCommand;
        // when no guide key is present for a direction, that command is chained without a guide
        // setting.
        if ((request.getType().equals(REQ_MOVE_CHILDREN)) ||
                (request.getType().equals(REQ_ALIGN_CHILDREN))) {
            final Integer hGuide = (Integer) request.getExtendedData().get("SnapToGuides.HorizontalGuide");
            final ChangeGuideCommand hguideCommand = new ChangeGuideCommand(
                    partModel, true);
            if (hGuide != null) {
                final int hPosition = ((Integer) request.getExtendedData().get(
                        "SnapToGuides.HorizontalAttachment")).intValue();
                hguideCommand.setGuide(this.findGuide(hGuide.intValue(), true), hPosition);
            }
            compound = compound.chain(hguideCommand);

            // Process Vertical Guides
            final Integer vGuide = (Integer) request.getExtendedData().get("SnapToGuides.VerticalGuide");
            final ChangeGuideCommand vguideCommand = new ChangeGuideCommand(
                    partModel, false);
            if (vGuide != null) {
                final int vPosition = ((Integer) request.getExtendedData().get(
                        "SnapToGuides.VerticalAttachment")).intValue();
                vguideCommand.setGuide(this.findGuide(vGuide.intValue(), false), vPosition);
            }
            compound = compound.chain(vguideCommand);
        }

        return compound;
    }

    @Override
    public EditPolicy createChildEditPolicy(final EditPart child) {
        // The checks run from most specific to most general. A part matching an earlier test never
        // reaches a later policy, and only parts matching none fall back to the superclass.
        if (child instanceof ComponentInterfaceEditPart &&
                child.getModel() instanceof InterfaceEditModel &&
                ((InterfaceEditModel) child.getModel()).getKind().equals(
                        InterfaceKind.CONNECTION)) {
            return new ChangeBoundsFeedbackPolicy();
        }
        if (child instanceof InterfaceEditPart2 &&
                !((InterfaceEditModel) child.getModel()).getKind().equals(
                        InterfaceKind.CLASSIFIER)) {
            return new LorsatorNonResizableEditPolicy();
        }
        if (child instanceof ClassifierEditPart) {
            return new ClassifierSelectionEditPolicy2();
        }

        if (child instanceof BaseEditPart) {
            return new GhostMoveEditPolicy();
        }

        return super.createChildEditPolicy(child);
    }

    @Override
    public Command createAddCommandFor(final EditPart child,
            final Object constraint) {
        // Builds the command for a part added to this host from elsewhere: it targets the host's
        // model, takes the location from the constraint rectangle and takes the model from the
        // moved part.
        final Rectangle bounds = (Rectangle) constraint;
        final EditCommand cmd = new EditCommand();
        cmd.setTargetParent((GraphicalEditModel) this.getHost().getModel());
        cmd.setLabel(UMLResources.getString(246));
        cmd.setLocationFromBounds(bounds);
        cmd.setModelFromPart((GraphicalEditPart) child);
        return cmd;
    }

    /**
     * Maps a snapped guide position to the Guide at that position; vertical true reads the
     * viewer's vertical ruler property, false the horizontal one.
     */
    public Guide findGuide(final int pos, final boolean vertical) {
        final RulerProvider provider = (RulerProvider) this.getHost().getViewer().getProperty(
                vertical ? RulerProvider.PROPERTY_VERTICAL_RULER
                        : RulerProvider.PROPERTY_HORIZONTAL_RULER);
        return (Guide) provider.getGuideAt(pos);
    }
}
