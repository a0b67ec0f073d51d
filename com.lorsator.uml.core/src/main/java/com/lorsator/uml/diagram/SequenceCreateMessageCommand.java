/*
 * Reconnects a sequence-diagram message, reshapes the activations at its ends and then builds the
 * matching UML Message. execute picks a mode from the types of the two ends. Each mode handler may
 * swap an item end for a new or reused activation child, runs the inherited execute and, if the
 * wire connected, moves ends and activations and grows heights. The message flags then start
 * follow-up commands, which undo reverses in reverse order before the inherited undo and the
 * per-mode restore. canExecute can record the fragment that createUmlMessage later uses for the
 * message.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.commands.sequence.SequenceSetCreationCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FrameCompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameEditModel;
import com.lorsator.uml.ui.editors.editmodel.FrameType;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemSizeHelper;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceReturnWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.uml2.uml.CombinedFragment;
import org.eclipse.uml2.uml.Message;

/**
 * The ReconnectWireCommand is extended here to support the controlled
 * creation of ActivationEditModels that are automatically linked to (or from)
 * messages.  The different modes of operation are clearly indicated in the
 * execute() method.
 */
public class SequenceCreateMessageCommand extends ReconnectWireCommand {

	/**
	 * Returned by canUndo; nothing in this class sets it to anything but true.
	 */
	private boolean undoable = true;

    public Map savedBounds = new HashMap();

    /**
     * Heights of activations before this command grew them, keyed by the activation model.
     */
    public Map savedHeights = new HashMap();

    /**
     * Bottom y of the target's parent, computed at the end of a non-default execute and passed to
     * SequenceItemSizeHelper.propagateSize on undo; -1 while not computed.
     */
    public int itemSize = -1;

    /**
     * Follow-up commands run after the UML message is created; each stays null unless it executed,
     * and undo checks exactly that.
     */
    private ActivationAdjustCommand fragmentCommand;

    private SequenceSetCreationCommand setCreationCommand;

    private ActivationToggleCommand updateCommand;

    private ReturnArrowToggleCommand sequenceCommand;

    /**
     * Built on each execute for the diagram that holds the target, and used to extend, lay out and
     * restore activations.
     */
    private ActivationHelper activationHelper;

    /**
     * Item an end was attached to before an activation was swapped in; null when that end was not
     * swapped, which the restore methods and createRelatedActivations rely on.
     */
    private GraphicalEditModel savedSource;

    private GraphicalEditModel savedTarget;

    /**
     * Activations detached by undo, kept so that a later execute attaches the same objects again
     * instead of creating new ones.
     */
    private GraphicalEditModel reusableSource;

    private GraphicalEditModel reusableTarget;

    /**
     * Target centre taken before the inherited execute; undo uses it to move the target back.
     */
    private Point savedLocation;

    /**
     * Stays MODE_DEFAULT unless execute matches a pair of end types; undo switches on it and
     * resetState sets it back.
     */
    private int mode = MODE_DEFAULT;
    
    private Point mousePoint;
    
    /**
     * Combined-fragment compartment for the message, set by canExecute or looked up in
     * createUmlMessage; resetState does not clear it.
     */
    private FrameCompartmentEditModel fragment;

    /**
     * Distance by which a target activation and the message ends on it move down and grow; for
     * example, a 60-high activation becomes 80.
     */
    private static final int ACTIVATION_OFFSET = 20;

    public static final int MODE_DEFAULT = 1;

    public static final int MODE_ITEM_TO_ITEM = 2;

    public static final int MODE_ACTIVATION_TO_ACTIVATION = 3;

    public static final int MODE_ITEM_TO_ACTIVATION = 4;

    public static final int MODE_ACTIVATION_TO_ITEM = 5;

    public static final int MODE_RETURN = 6;

    @Override
    public boolean canUndo() {
        return undoable;
    }

    @Override
    public void execute() {
        // The cast requires newTarget to be set and to sit in a SequenceDiagramEditModel
        // container.
        activationHelper = ActivationHelper.create(
            (SequenceDiagramEditModel) newTarget.getContainer(), true);

        // Both ends get fixed-at-edge anchors and the wire gets a manual router before any
        // repositioning.
        if (newSourceEnd != null) {
            newSourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        }

        if (newTargetEnd != null) {
            newTargetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        }
        wire.setRouterType(RouterType.MANUAL_LITERAL);

        // The type checks that follow override the return mode when they also match.
        if (newSource instanceof SequenceReturnEditModel
            || newTarget instanceof SequenceReturnEditModel) {
            mode = MODE_RETURN;
        }
		// Mapping to handlers: an activation source with an ActivationEditModel target adjusts
		// both; with an item target, a target activation is created and the source extended; an
		// item source with an item target creates both; with an activation target, a source
		// activation is created and the target extended.
		if (newSource instanceof AbstractActivationEditModel) {
			if (newTarget instanceof ActivationEditModel) {
				mode = MODE_ACTIVATION_TO_ITEM;
			}

			if (newTarget instanceof SequenceItemEditModel) {
				mode = MODE_ITEM_TO_ACTIVATION;
			}

		} else if (newSource instanceof SequenceItemEditModel) {
			if (newTarget instanceof SequenceItemEditModel) {
				mode = MODE_ITEM_TO_ITEM;
			}

			if (newTarget instanceof ActivationEditModel) {
				mode = MODE_ACTIVATION_TO_ACTIVATION;
			}

		}

		switch (mode) {
		case MODE_DEFAULT:
			doExecute();
			break;
		case MODE_RETURN:
			createRelatedActivations();
			break;
		case MODE_ITEM_TO_ACTIVATION:
			extendTargetActivation();
			break;
		case MODE_ACTIVATION_TO_ITEM:
			adjustBothActivations();
			break;
		case MODE_ITEM_TO_ITEM:
			createBothActivations();
			break;
		case MODE_ACTIVATION_TO_ACTIVATION:
			extendSourceActivation();
			break;
		}
		
		// When the inherited execute could not connect, the swapping handlers have already put the
		// original ends back, so no message or layout work follows.
		if (!connected) return;

		// Return wires get neither a UML message nor follow-up commands.
		if (!(wire instanceof SequenceReturnWireEditModel)) {
			createUmlMessage();

            /**
             * Perform any enhancements specific to the nature of the new
             * message.
             */
            if (getMessageModel().isFound()) {
                sequenceCommand = new ReturnArrowToggleCommand(
                    getMessageModel(), true, false);
                sequenceCommand.execute();
            }

            // When a follow-up command cannot execute it is dropped and its flag is changed to
            // fit; for example, a synchronous message whose set-creation command cannot run
            // becomes asynchronous.
            if (getMessageModel().isSynchronous()) {
                setCreationCommand = new SequenceSetCreationCommand(
                    getMessageModel(), true, false);
                if (setCreationCommand.canExecute()) {
                    setCreationCommand.execute();
                } else {
                    setCreationCommand = null;
                    getMessageModel().setSynchronous(false);
                }
            }

            if (getMessageModel().isLost()) {
                updateCommand = new ActivationToggleCommand(
                    getMessageModel(), true, false);
                if (updateCommand.canExecute()) {
                    updateCommand.execute();
                } else {
                	updateCommand = null;
                    getMessageModel().setLost(false);
                }
            }

            // Non-reply messages get an activation adjustment; if that cannot run, the message is
            // marked as a reply instead.
            if (!getMessageModel().isReply()) {
                fragmentCommand = new ActivationAdjustCommand(
                    getMessageModel(), false, true);
                if (fragmentCommand.canExecute()) {
                    fragmentCommand.execute();
                } else {
                    fragmentCommand = null;
                    getMessageModel().setReply(true);
                }
            }
		}
		// Layout only follows a mode handler; in default mode the activations are left as they
		// are.
		if (mode == MODE_DEFAULT || newTarget == null || newSource == null) {
			return;
		}
		wire.setParentWire((com.lorsator.uml.ui.editors.editmodel.WireEditModel) null);
		if (!(newTarget instanceof SequenceReturnEditModel)) {
			// Saved so that undo can pass this bottom y to SequenceItemSizeHelper.propagateSize.
			itemSize = SequenceItemSizeHelper.computeBottomY(newTarget
					.getParent());
		}
		activationHelper.layoutActivations();
	}

	private void createUmlMessage() {
        // Each end resolves to a sequence item: an activation end uses its last item, and any
        // other end is cast to SequenceItemEditModel.
        GraphicalEditModel targetModel = getNewTarget();
        SequenceItemEditModel targetItem;
        if (targetModel instanceof AbstractActivationEditModel) {
            targetItem = ((AbstractActivationEditModel) 
            	targetModel).getLastItem();
        } else {
            targetItem = (SequenceItemEditModel) targetModel;
        }
        GraphicalEditModel sourceModel = getNewSource();
        SequenceItemEditModel sourceItem;
        if (sourceModel instanceof AbstractActivationEditModel) {
            sourceItem = ((AbstractActivationEditModel) 
            	sourceModel).getLastItem();
        } else {
            sourceItem = (SequenceItemEditModel) sourceModel;
        }
		// A fragment recorded by canExecute takes precedence; otherwise the fragment at the
		// target's location is looked up once and then kept.
		if (fragment == null)
			fragment =
            UMLModelHelper.getAssociatedFragment(targetModel.getLocation2(),
                (SequenceDiagramEditModel) targetModel.getContainer());
        getMessageModel().setCompartment(fragment);
        // The target is passed cast to AbstractActivationEditModel, so it must be an activation by
        // now; the handlers that see an item target swap it for an activation first.
        Message message = UMLModelHelper.createUMLMessage(getMessageModel(),
            sourceItem, targetItem, null, 
            (AbstractActivationEditModel) targetModel, fragment);
        getMessageModel().getDelegate().setUmlElement(message);
    }

    @Override
    public void redo() {
        super.redo();
        // Refreshes the wires with updateWires once the inherited redo has run.
        wire.updateWires();
    }

	@Override
	public void undo() {
		// The follow-up commands are undone in reverse of their execute order, and each flag is
		// set back to the value it had when its command was created.
		if (fragmentCommand != null) {
			fragmentCommand.undo();
			fragmentCommand.dispose();
            fragmentCommand = null;
            getMessageModel().setReply(false);
        }

        if (updateCommand != null) {
            updateCommand.undo();
            updateCommand.dispose();
            updateCommand = null;
            getMessageModel().setLost(true);
        }

        if (setCreationCommand != null) {
            setCreationCommand.undo();
            setCreationCommand.dispose();
            setCreationCommand = null;
            getMessageModel().setSynchronous(true);
        }

        if (sequenceCommand != null) {
            sequenceCommand.undo();
            sequenceCommand.dispose();
            sequenceCommand = null;
            getMessageModel().setFound(true);
        }

        try {
            GraphicalEditModel model = null;
            // The inherited undo runs first; each case then reverses the geometry its own handler
            // changed.
            super.undo();
			switch (mode) {
			case MODE_ITEM_TO_ACTIVATION:
				activationHelper.restore();
				restoreTargetModel();
				model = savedTarget;
				break;

			case MODE_ITEM_TO_ITEM:
				restoreSourceModel();
				restoreTargetModel();
				model = savedTarget;
				break;

			// Reverses extendSourceActivation: the target moves back by its shift from
			// savedLocation plus ACTIVATION_OFFSET and loses 20 in height; for example, centre y
			// 260 with savedLocation y 240 shifts by -40.
			case MODE_ACTIVATION_TO_ACTIVATION:
				restoreSourceModel();
				int offset = 
                    newTarget.getCenter2().y - savedLocation.y;
				ActivationHelper.shiftModel(newTarget, -offset
						- ACTIVATION_OFFSET);
				newTarget.setLocation(savedLocation);
				shiftWires(newTarget, -ACTIVATION_OFFSET);
				Dimension dimension = newTarget.getPreferredSize();
				dimension.height -= ACTIVATION_OFFSET;
				newTarget.setPreferredSize(dimension);
				model = newTarget.getParent();
				break;

			case MODE_ACTIVATION_TO_ITEM:
                // Same move back as above for the target that adjustBothActivations shifted,
                // followed by the helper's restore.
                offset = newTarget.getCenter2().y - savedLocation.y;
				ActivationHelper.shiftModel(newTarget, -offset
						- ACTIVATION_OFFSET);
				newTarget.setLocation(savedLocation);
				shiftWires(newTarget, -ACTIVATION_OFFSET);
				activationHelper.restore();
				model = newTarget.getParent();
				break;

			case MODE_RETURN:
				restoreSourceModel();
				restoreTargetModel();
				model = savedTarget;
				break;

			default:
				break;
			}

            // Runs for every mode, after any case-specific restore.
            activationHelper.restore();

            // In default mode model stays null and itemSize stays -1.
            SequenceItemSizeHelper.propagateSize(model, itemSize);
            resetState();
        } catch (RuntimeException rex) {
            rex.printStackTrace();
            throw rex;
        }
	}

    /**
     * Recursively determines if the container holds the activations of the
     * given instance.
     * 
     * @return boolean indication - true if the activations were found
     */
    private boolean containsInstance(InstanceEditModel instance,
        GraphicalEditModel container) {
        
        // Depth-first: each child is compared by identity with the instance's activations before
        // its own children are searched.
        Iterator i = container.getChildren().iterator();
        while (i.hasNext()) {
            GraphicalEditModel child = (GraphicalEditModel) i.next();
            if (child == instance.getActivations()) {
                return true;
            }

            if (containsInstance(instance, child)) {
                return true;
            }
        }

        // A container without a match, including an empty one, gives false.
        return false;
    }

    /**
     * Returns the singular message model.
     *
     * @return the current message model
     */
    private SequenceMessageEditModel getMessageModel() {
        return (SequenceMessageEditModel) wire;
    }

    /**
     * Triggered when an activation is connected to an item.  A new target
     * activation is created and the source activation is extended downward
     * to accommodate it.
     */
    private void extendTargetActivation() {
        // The item end is replaced by an activation child of the item before the inherited execute
        // reconnects the wire.
        savedTarget = newTarget;
        newTarget = obtainTargetActivation();
        savedTarget.addChild(newTarget);
        GraphicalEditModel hibernating = null;
        super.execute();

        // On failure the activation gets onActivate and the item becomes the target again.
        if (!this.isConnected()) {
            newTarget.onActivate();
            newTarget = savedTarget;
            return;
        }

        Point point = newSourceEnd.getCenter2();
        newTargetEnd.moveTo(0, 0);
        Dimension dimension = newSource.getPreferredSize();
        // Grows the source when the end lies within 40 of its bottom; for example, height 100 with
        // the end at y 80 becomes 120, 100 is stored in savedHeights, and ancestors are extended
        // to the source's top plus 120.
        if (point.y + 40 > dimension.height) {
            activationHelper
                .extendAncestors((AbstractActivationEditModel) newSource,
                                 newSource.getLocation2().y + point.y + 40);
            savedHeights.put(newSource, new Integer(dimension.height));
            dimension.height = point.y + 40;
            newSource.setPreferredSize(dimension);
        }
        // Difference between the centre of the source's last item and the target item's centre,
        // added so that the end's y carries over into the target item's frame.
        int offset = 
            ((AbstractActivationEditModel) newSource).getLastItem().getCenter2().y
                - savedTarget.getCenter2().y;
        // Centres the activation across the item; for example, item width 100 and activation width
        // 10 give x 45.
        newTarget.setLocation(new Point(
                                        (savedTarget.getPreferredSize().width - newTarget.getPreferredSize().width) / 2,
                                        newSource.getCenter2().y
                                            + point.y
                                            + offset));
        savedTarget.addChild(newTarget);
        newTarget.setState(EditModelState.CREATED);
    }

    /**
     * Triggered when an item is connected to an activation.  A new source
     * activation is created and the target activation is extended.
     */
    private void extendSourceActivation() {
        savedSource = newSource;
        newSource = obtainSourceActivation();
        savedSource.addChild(newSource);
        // Saved before the inherited execute so that undo can work out how far the target moved.
        savedLocation = newTarget.getCenter2();
        super.execute();

        if (!this.isConnected()) {
            newSource.onActivate();
            newSource = savedSource;
            return;
        }

        // Centres the new source activation on the end's x (end x 50 with width 10 gives x 45);
        // the end is then reset to the activation's origin.
        Point sourcePoint = newSourceEnd.getCenter2().translate(
            -newSource.getPreferredSize().width / 2, 0);
        newSourceEnd.moveTo(0, 0);
        newSource.setLocation(sourcePoint);
        savedSource.addChild(newSource);
        newSource.setState(EditModelState.CREATED);
        
        Point point1 = newSource.getLocation2();
        SequenceItemEditModel item = ((ActivationEditModel) newTarget)
            .getLastItem();
        Point activationPoint = new Point();
        // Target position in its last item's frame: x centres it and y turns the new source's top
        // into item coordinates.
        activationPoint.x = (item.getPreferredSize().width - newTarget.getPreferredSize().width) / 2;
        activationPoint.y = point1.y - item.getCenter2().y;
        int offset = 
            activationPoint.y - newTarget.getCenter2().y;

        // Moves the target's contents by its shift plus ACTIVATION_OFFSET, then pushes its message
        // ends down 20 and grows it by 20; the new source activation is given the same dimension.
        ActivationHelper.shiftModel(newTarget, offset
            + ACTIVATION_OFFSET);
        newTarget.setLocation(activationPoint);
        newTargetEnd.moveTo(0, 0);
        shiftWires(newTarget, ACTIVATION_OFFSET);
        Dimension dimension = newTarget.getPreferredSize();
        dimension.height += ACTIVATION_OFFSET;
        newTarget.setPreferredSize(dimension);
        newSource.setPreferredSize(dimension);
    }

    /**
     * Shifts the ends of the message wires attached to the given model.
     */
    private void shiftWires(GraphicalEditModel model, int delta) {
        // A threshold of 0 moves every end whose y is 0 or more.
        shiftWiresBelow(model, delta, 0);
    }

	private void shiftWiresBelow(GraphicalEditModel model, int delta,
			int threshold) {
		// Only the source ends of message labels and the target ends of return-arrow links move;
		// for example, delta 20 moves an end at y 35 to 55, while one at y -5 stays put under
		// threshold 0.
		Iterator i = model.getLabels().iterator();
		while (i.hasNext()) {
			Object next = i.next();
			if (!(next instanceof SequenceMessageEditModel)) {
				continue;
			}

			WireEndEditModel end = ((SequenceMessageEditModel) next)
					.getSourceEnd();
			Point point = end.getCenter2();
			if (point.y >= threshold) {
				point.y += delta;
				end.setLocation(point);
			}
		}

		i = model.getLinks().iterator();
		while (i.hasNext()) {
			Object next = i.next();
			if (!(next instanceof ReturnArrowEditModel)) {
				continue;
			}

            WireEndEditModel end = ((ReturnArrowEditModel 
                ) next).getTargetEnd();
			Point point = end.getCenter2();
			if (point.y >= threshold) {
				point.y += delta;
				end.setLocation(point);
			}
		}
	}

    /**
     * Leaves reusableSource, reusableTarget and fragment in place, so a later execute uses them
     * again.
     */
    private void resetState() {
        savedSource = null;
        savedTarget = null;
        mode = MODE_DEFAULT;
        itemSize = -1;
        savedHeights.clear();
        savedLocation = null;
    }

	/**
	 * This mode indicates that both endpoints have been connected to
	 * activations and one or both elements need to be extended.
	 */
	private void adjustBothActivations() {
        // Saved for undo, which moves the target back to it.
        savedLocation = newTarget.getCenter2();
        super.execute();
        if (!this.isConnected()) {
            return;
        }
        newTargetEnd.moveTo(0, 0);
        Point sourceLocation = newSource.getLocation2();
        SequenceItemEditModel item = ((AbstractActivationEditModel) newTarget)
            .getLastItem();
        Point targetPoint = new Point();
        // Target position in its last item's frame, offset by the centre of the source end; the
        // target then moves by its shift plus ACTIVATION_OFFSET.
        targetPoint.x = (item.getPreferredSize().width - newTarget.getPreferredSize().width) / 2;
        targetPoint.y = sourceLocation.y - item.getCenter2().y;
        targetPoint.translate(newSourceEnd.getCenter2());
        int offset = targetPoint.y
            - newTarget.getCenter2().y;

        ActivationHelper.shiftModel(newTarget, offset
            + ACTIVATION_OFFSET);
        newTarget.setLocation(targetPoint);
        shiftWires(newTarget, ACTIVATION_OFFSET);
        Dimension dimension = newTarget.getPreferredSize();
        savedHeights.put(newTarget, new Integer(dimension.height));
        dimension.height += ACTIVATION_OFFSET;
        newTarget.setPreferredSize(dimension);
        Point targetLocation = newTarget.getLocation2();
        Point sourceLocation2 = newSource.getLocation2();
        Dimension sourceDimension = newSource.getPreferredSize();
        // If the grown target reaches below the source, the source grows to match; for example, a
        // target at y 150 with height 80 against a source at y 100 with height 100 gives the
        // source height 130.
        if (targetLocation.y + dimension.height > sourceLocation2.y
            + sourceDimension.height) {
            activationHelper
                .extendAncestors((AbstractActivationEditModel) newSource,
                                 targetLocation.y + dimension.height);
            savedHeights.put(newSource, new Integer(sourceDimension.height));
            sourceDimension.height = targetLocation.y + dimension.height - sourceLocation2.y;
            newSource.setPreferredSize(sourceDimension);
        }
    }

    /**
     * This mode indicates that both ends of the message are connected to
     * items, so an activation is created for each of them.
     */
    private void createBothActivations() {
        // Both item ends get activation children before the inherited execute; on failure both
        // original items become the ends again.
        savedTarget = newTarget;
        newTarget = obtainTargetActivation();
        savedSource = newSource;
        newSource = obtainSourceActivation();
        savedSource.addChild(newSource);
        savedTarget.addChild(newTarget);
        super.execute();
		if (!this.isConnected()) {
			newSource.onActivate();
			newTarget.onActivate();
			newSource = savedSource;
			newTarget = savedTarget;
			return;
		}

        // Absolute end positions: each end centre is translated by its item's centre, and the
        // target's y is then set to the source's y.
        Point point = newSourceEnd.getCenter2().translate(
        		savedSource.getCenter2());
		Point point1 = newTargetEnd.getCenter2().translate(
				savedTarget.getCenter2());
		point1.y = point.y; // activations are Y-aligned
        newSourceEnd.moveTo(0, 0);
        newTargetEnd.moveTo(0, 0);
        
        // When the message lands close to the existing activations of the
        // target instance, both new activations are placed below them.
		if (newTarget.getParent() instanceof InstanceEditModel
				&& ((InstanceEditModel) newTarget.getParent())
						.getActivations() != null
				&& point1.y < newTarget.getLocation2().y + 100) {

        	// The target activation lands, relative to its item, at the end y plus the existing
        	// activations' height minus their centre y plus 100; the source applies the same
        	// offset, measured from the target item.
        	newTarget.setLocation(point1
        			.translate(savedTarget
        					.getCenter2()
        					.getNegated()
        					.translate(
        							-newTarget.getPreferredSize().width / 2,
        							((InstanceEditModel) savedTarget)
        									.getActivations().getPreferredSize().height
        									+ savedTarget.getCenter2().y
        									- ((InstanceEditModel) savedTarget)
        											.getActivations()
        											.getCenter2().y + 100)));
        	
            newSource.setLocation(point.translate(savedSource.getCenter2()
                    .getNegated().translate(
                                            -newSource.getPreferredSize().width / 2,
                                            ((InstanceEditModel) savedTarget)
                                                    .getActivations().getPreferredSize().height
                                                    + savedTarget.getCenter2().y
                                                    - ((InstanceEditModel) savedTarget)
                                                            .getActivations()
                                                            .getCenter2().y + 100)));
            
            newTarget.setState(EditModelState.CREATED);
            newSource.setState(EditModelState.CREATED);
            
        } else {
            // Otherwise each activation sits at its own end, relative to its own item and centred
            // on the end's x; for example, end (300, 250), item centre (280, 100) and width 10
            // give (15, 150).
            newSource.setLocation(point.translate(savedSource.getCenter2()
                    .getNegated().translate(
                                            -newSource.getPreferredSize().width / 2, 0)));
            
            newSource.setState(EditModelState.CREATED);
            newTarget.setLocation(point1.translate(savedTarget.getCenter2()
                    .getNegated().translate(
                                            -newTarget.getPreferredSize().width / 2, 0)));
            newTarget.setState(EditModelState.CREATED);
        }
    }

    /**
     * This mode is triggered for return messages.  An activation is created
     * for each endpoint that is neither a return element nor an activation.
     */
    private void createRelatedActivations() {
        // Only ends that are neither return elements nor ActivationEditModels are swapped, so
        // savedSource and savedTarget show which ends changed.
        if (!(newTarget instanceof SequenceReturnEditModel) &&
            !(newTarget instanceof ActivationEditModel)) {
            savedTarget = newTarget;
            newTarget = obtainTargetActivation();
            savedTarget.addChild(newTarget);
        }

        if (!(newSource instanceof SequenceReturnEditModel) &&
            !(newSource instanceof ActivationEditModel)) {
            savedSource = newSource;
            newSource = obtainSourceActivation();
            savedSource.addChild(newSource);
        }

        super.execute();
        // Only swapped ends are reverted; ends that were not swapped stay as they were.
        if (!this.isConnected()) {
            if (savedSource != null) {
                newSource.onActivate();
                newSource = savedSource;
            }
            if (savedTarget != null) {
                newTarget.onActivate();
                newTarget = savedTarget;
            }
            return;
        }

        // Swapped ends become absolute positions by adding their item's centre.
        Point point;
        if (savedSource != null) {
            if (!(newSource instanceof SequenceReturnEditModel)) {
                point = newSourceEnd.getCenter2()
                    .translate(savedSource.getCenter2());
            } else {
                point = newSourceEnd.getCenter2();
                newSourceEnd.moveTo(0, 0);
            }
        } else {
            point = newSourceEnd.getCenter2();
        }

        Point point1;
        if (savedTarget != null) {
            if (!(newTarget instanceof SequenceReturnEditModel)) {
                point1 = newTargetEnd.getCenter2()
                    .translate(savedTarget.getCenter2());
            } else {
                point1 = newTargetEnd.getCenter2();
                newTargetEnd.moveTo(0, 0);
            }
        } else {
            point1 = newTargetEnd.getCenter2();
        }

        // Places a swapped source at its end, centred; against a return target it then moves by
        // the return's top y minus the item's centre y minus 30, for example 400 - 100 - 30 = 270.
        if (!(newSource instanceof SequenceReturnEditModel) &&
            savedSource != null) {
            newSource.setLocation(point.translate(
                savedSource.getCenter2().getNegated().translate(
                    -newSource.getPreferredSize().width / 2, 0)));
            if (newTarget instanceof SequenceReturnEditModel) {
                newSource.setLocation(newSource.getCenter2().translate(0,
                    newTarget.getBounds().y - savedSource.getCenter2().y - 30));
            }
        }
        // The state is set even on an end that was not swapped.
        newSource.setState(EditModelState.CREATED);

        // Same placement for a swapped target; after a return source it moves by the source's top
        // minus the item's centre minus 30, then 20 more upward when that source sits in a
        // FrameCompartmentEditModel.
        if (!(newTarget instanceof SequenceReturnEditModel) &&
            savedTarget != null) {
            newTarget.setLocation(point1.translate(
                savedTarget.getCenter2().getNegated().translate(
                    -newTarget.getPreferredSize().width / 2, 0)));
            if (newSource instanceof SequenceReturnEditModel) {
                newTarget.setLocation(newTarget.getLocation2().translate(0,
                    newSource.getBounds().y - savedTarget.getCenter2().y - 30));
                if (newSource.getParent() instanceof 
                    FrameCompartmentEditModel) {
                    newTarget.setLocation(newTarget.getCenter2()
                        .translate(0, -20));
                }
            }
        }
        newTarget.setState(EditModelState.CREATED);
    }

    /**
     * Used recycled or create source activation.
     * @return AbstractActivationEditModel
     */
    private GraphicalEditModel obtainSourceActivation() {
        // Prefers the activation kept by an earlier undo; otherwise the wire's edit-model factory
        // creates a new one.
        return reusableSource != null ? reusableSource : 
                wire.getDomainFactory().getEditModelFactory().createActivationEditModel();
    }

    /**
     * Used recycled or create target activation.
     * @return AbstractActivationEditModel
     */
    private GraphicalEditModel obtainTargetActivation() {
        return reusableTarget != null ? reusableTarget : 
                wire.getDomainFactory().getEditModelFactory().createActivationEditModel();
    }

    /**
     * Acts only if an activation was swapped in: it is kept for reuse, detached from the item, and
     * the item becomes the end again.
     */
    private void restoreSourceModel() {
        if (savedSource != null) {
            reusableSource = newSource;
            savedSource.removeChild(newSource);
            newSource = savedSource;
        }
    }

    private void restoreTargetModel() {
        if (savedTarget != null) {
            reusableTarget = newTarget;
            savedTarget.removeChild(newTarget);
            newTarget = savedTarget;
        }
    }
    
    /**
     * Sets the point used to find the enclosing frames.
     */
    public void setMousePoint(Point point) {
        // collectFrames tests frame bounds against this point while canExecute runs.
        this.mousePoint = point;
    }    

    @Override
    public boolean canExecute() {
        if (!super.canExecute()) {
        	return false;
        }

        // Both ends must be set; a return target is accepted without any frame checks.
        if (newSource != null && newTarget != null) {
        	if (newTarget instanceof SequenceReturnEditModel) {
        		return true;
        	}

        	ItemEditModel sourceItem = findItem(newSource);
            ItemEditModel targetItem = findItem(newTarget);
			// An activation source with connections is judged by the last message among them; if
			// none is a message, the command is rejected.
			if (newSource instanceof AbstractActivationEditModel
					&& !newSource.getConnections().isEmpty()) {
				AbstractMessageEditModel message = null;
				Iterator i = newSource.getConnections().iterator();
				while (i.hasNext()) {
					Object next = i.next();
					if (next instanceof AbstractMessageEditModel) {
						message = (AbstractMessageEditModel) next;
					}
				}
				if (message == null) {
					return false;
				}

				// If that message sits in a fragment compartment, the target item must be covered
				// by the fragment's CombinedFragment, and the compartment is recorded for
				// createUmlMessage.
				if (message.getCompartment() != null) {
                    if (((CombinedFragment) ((FrameEditModel) message
                        .getCompartment().getParent()).
                        getRepresentedElement()).
                        getCovereds().contains(
                            targetItem.getRepresentedElement())) {
                        fragment = message.getCompartment();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        
            // Otherwise the first frame found under the source item's container at the mouse point
            // decides: the target item must be among its covered elements, and with no frame the
            // command is allowed.
            List frames = new ArrayList();
            collectFrames(sourceItem.getContainer(), frames);
            if (!frames.isEmpty()) {
                if (((CombinedFragment) ((FrameEditModel) frames.get(0))
                    .getRepresentedElement()).getCovereds().contains(
                        targetItem.getRepresentedElement())) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Collects the frames below the given container, other than Z frames,
     * that contain the mouse point.
     */
    private void collectFrames(GraphicalEditModel container, List frames) {
        // Depth-first over all descendants; each non-Z frame that contains the mouse point is
        // appended in visit order.
        for (Iterator i = container.getChildren().iterator(); i.hasNext();) {
            GraphicalEditModel child = (GraphicalEditModel) i.next();
            if (child instanceof FrameEditModel
                && !(((FrameEditModel) child).getFrameType()).equals(
                    FrameType.Z)
                && child.getBounds().contains(mousePoint)) {
                GraphicalEditModel frame = child.getParent();
                // Assumes a FrameEditModel follows in the parent chain.
                while (!(frame instanceof FrameEditModel)) {
                    frame = frame.getParent();
                }
                // When the nearest frame at or above the child's parent is already listed, the
                // child's direct parent is removed before the child is added.
                if (frames.contains(frame)) {
                    frames.remove(child.getParent());
                }
                frames.add((FrameEditModel) child);
            }
            collectFrames(child, frames);
        }
    }

    /**
     * Returns the given model if it is a return element, otherwise walks
     * from it to its sequence item.
     */
    private ItemEditModel findItem(GraphicalEditModel model) {
        if (model instanceof SequenceReturnEditModel) {
            return (ItemEditModel) model;
        } else {
            // Assumes a SequenceItemEditModel can be reached through parents.
            while (!(model instanceof SequenceItemEditModel)) {
                model = model.getParent();
            }
            return (ItemEditModel) model;
        }
    }

}
