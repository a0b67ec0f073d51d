/*
 * Switches a message's synchronous flag and moves the target lifeline to match. When isStarting is
 * set, the target activation's owning instance moves down to the activation's height, and the
 * message is retargeted from the activation to that instance. When it is cleared, the instance
 * goes back to y 25 and the message returns to the activation. The two constructor flags decide
 * the direction, and undo runs the opposite move. If the flags are equal, execute only rewrites
 * the flag and canUndo is false.
 */
package com.lorsator.uml.ui.editors.commands.sequence;

import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ActivationHelper;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;

public class SequenceSetCreationCommand extends LorsatorAbstractCommand {
	private SequenceMessageEditModel	message;
	private boolean										wasStarting;
	private boolean										isStarting;

	public SequenceSetCreationCommand(SequenceMessageEditModel message, boolean isStarting, boolean wasStarting) {
		this.message = message;
		this.isStarting = isStarting;
		this.wasStarting = wasStarting;
	}// ctor

	public SequenceSetCreationCommand(SequenceMessageEditModel message, boolean isStarting) {
		this.message = message;
		this.isStarting = isStarting;
		// The message's current synchronous flag serves as the previous state.
		this.wasStarting = message.isSynchronous();
	}// ctor

	/*
	 * (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorAbstractCommand#canExecute()
	 */
	public boolean canExecute() {
		// Turning a message starting needs an activation target that is its lifeline item's first
		// activation. If the target has labels, no expanded child activation other than its first
		// label may exist. All other cases pass only when the two flags differ.
		if (isStarting && !wasStarting) {
			GraphicalEditModel model = message.getTarget();
			if (model instanceof ActivationEditModel) {
				ActivationEditModel activation = (ActivationEditModel) model;
				SequenceItemEditModel item = activation.getLastItem();
				for (Iterator i = item.getChildren().iterator(); i.hasNext();) {
					Object object = i.next();
					if (!(object instanceof ActivationEditModel))
						continue;
					ActivationEditModel childActivation = (ActivationEditModel) object;
					if (model.getLabels().size() > 0 && object != model.getLabels().get(0) && childActivation.isExpanded())
						return false;
				}
				return activation.equals(item.getFirstActivation());
			} else {
				return (isStarting ^ wasStarting);
			}
		} else
			return (isStarting ^ wasStarting);
	}// canExecute

	/*
	 * (non-Javadoc)
	 * @see com.lorsator.uml.standard.LorsatorAbstractCommand#canUndo()
	 */
	public boolean canUndo() {
		// Undo is offered only when the command actually changed the state.
		return isStarting ^ wasStarting;
	}// canUndo

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {
		message.setSynchronous(isStarting);
		if (!isStarting && wasStarting) {
			moveActivationsDown();
		}
		if (isStarting && !wasStarting) {
			moveActivationsUp();
		}
	}// execute

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		// Restores the old flag and then runs the reverse move; redoMove is moveActivationsUp and
		// undoMove is moveActivationsDown.
		message.setSynchronous(wasStarting);
		if (!isStarting && wasStarting) {
			redoMove();
		}
		if (isStarting && !wasStarting) {
			undoMove();
		}
	}// undo

	public void moveActivationsDown() {
		InstanceEditModel target = (InstanceEditModel) message.getTarget();
		// delta is how far the instance sits below y 25. With a center y of 125, delta is 100: the
		// instance moves up 100 and its activations down 100, so they keep their place in the
		// diagram.
		int delta = target.getCenter2().y - 25;
		ActivationEditModel activation = target.getActivations();
		message.hideEnds();
		message.setTargetFor(activation);
		message.disconnect();
		target.setActive(false);
		target.setActivation(null);
		target.setLocation(target.getCenter2().translate(0, -delta));
		message.getTargetEnd().setLocation(new Point(0, 0));
		if (message.isFound()) {
			ReturnArrowEditModel returnMessage = message.getReturnArrow();
			// The return arrow ends at the source end y plus the activation height, plus 15 when
			// the message is not a reply; for example 200 + 60 + 15 = 275.
			int newEndY = message.getSourceEnd().getCenter2().y + activation.getPreferredSize().height;
			if (!message.isReply()) {
				newEndY += 15;
			}
			returnMessage.getTargetEnd().setOffset(0, newEndY);
		}
		AbstractActivationEditModel root = activation.getRootActivation();
		AbstractActivationEditModel child;
		// Each child of the instance is cast to an activation. Any that belongs to another root is
		// replaced by that root, shifted up 32, and, unless it is the moved activation or its
		// root, its message moves too.
		for (Iterator i = target.getChildren().iterator(); i.hasNext();) {
			child = (AbstractActivationEditModel) i.next();
			child.setLocation(child.getCenter2().translate(0, delta));
			if (child instanceof ActivationEditModel) {
				if (!child.getRootActivation().equals(root))
					child = child.getRootActivation();
				ActivationHelper.shiftModel(child, -32);
				if (child != activation && child != root) {
					ActivationHelper.moveMessage(child.getMessage(), -32);
				}
			}
		}
		ActivationHelper.expandFrames(activation, -32);
		// The instance grows by delta, so its bottom stays where it was.
		target.setSize(target.getPreferredSize().expand(0, delta));
		ActivationHelper.setRoot((SequenceDiagramEditModel) target.getContainer());
	}// moveActivationsDown

	public void moveActivationsUp() {
		ActivationEditModel target = (ActivationEditModel) message.getTarget();
		AbstractActivationEditModel source = (AbstractActivationEditModel) message.getSource();
		// With an activation center y of 132, delta is 100: the instance moves down 100, its
		// children up 100, and the instance shrinks by 100.
		int delta = target.getCenter2().y - 32;
		InstanceEditModel activationOwner = (InstanceEditModel) target.getLastItem();
		// When the owner is right of the source's lifeline, the message ends on the instance's
		// left edge (x 0); otherwise it ends on the right edge, 32 below the top.
		boolean right = activationOwner.getCenter2().x > source.getLastItem().getCenter2().x;
		message.hideEnds();
		message.setTargetFor(activationOwner);
		message.disconnect();
		activationOwner.setActive(true);
		activationOwner.setActivation(target);
		activationOwner.setLocation(activationOwner.getCenter2().translate(0, delta));
		message.getTargetEnd().setLocation(new Point((right ? 0 : activationOwner.getPreferredSize().width), 32));
		if (message.isFound()) {
			ReturnArrowEditModel returnMessage = message.getReturnArrow();
			// The return arrow ends at the source end y + 32 + the activation height, plus 15 when
			// the message is not a reply.
			int newEndY = message.getSourceEnd().getCenter2().y + 32 + target.getPreferredSize().height;
			if (!message.isReply()) {
				newEndY += 15;
			}
			returnMessage.getTargetEnd().setOffset(0, newEndY);
		}
		AbstractActivationEditModel root = target.getRootActivation();
		AbstractActivationEditModel child;
		for (Iterator i = activationOwner.getChildren().iterator(); i.hasNext();) {
			child = (AbstractActivationEditModel) i.next();
			child.setLocation(child.getCenter2().translate(0, -delta));
			if (child instanceof ActivationEditModel) {
				if (!child.getRootActivation().equals(root))
					child = child.getRootActivation();
				ActivationHelper.shiftModel(child, 32);
				if (child != target && child != root) {
					ActivationHelper.moveMessage(((ActivationEditModel) child).getMessage(), 32);
				}
			}
		}
		// Frames grow by 32, mirroring the -32 in moveActivationsDown.
		ActivationHelper.expandFrames(target, 32);
		activationOwner.setSize(activationOwner.getPreferredSize().expand(0, -delta));
	}// moveActivationsUp

	public void redoMove() {
		moveActivationsUp();
	}// redoMove

	public void undoMove() {
		moveActivationsDown();
	}// undoMove

}// SequenceSetCreationCommand
