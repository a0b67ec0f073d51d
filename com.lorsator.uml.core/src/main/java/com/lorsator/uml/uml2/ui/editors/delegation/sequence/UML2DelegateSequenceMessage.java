/*
 * Binds a sequence message edit model to a UML2 Message and edits it through a properties dialog.
 * A drop onto an activation or sequence item is accepted at once when the message is already
 * CREATED; otherwise it opens the dialog in drop mode. Closing opens the dialog outside drop mode,
 * and on OK updateMessage writes the name, message sort, send and receive events, and the return
 * message's operation. canDrop, getClassifier and openPropertiesDialog resolve the target end the
 * same way: an activation stands for its last item, and a sequence item stands for itself.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.AbstractOperationSelector;
import com.lorsator.uml.diagram.SequenceMessageEditModelImpl;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.SequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.MessageLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SynchronizationType;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.CreationEvent;
import org.eclipse.uml2.uml.DestructionEvent;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Lifeline;
import org.eclipse.uml2.uml.Message;
import org.eclipse.uml2.uml.MessageOccurrenceSpecification;
import org.eclipse.uml2.uml.MessageSort;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.ReceiveOperationEvent;
import org.eclipse.uml2.uml.SendOperationEvent;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Delegate binding a message wire to a UML2 Message, with operation selection inherited.
 */
public class UML2DelegateSequenceMessage extends AbstractOperationSelector {
	public UML2DelegateSequenceMessage(SequenceMessageEditModel messageEditModel, String name, IProject project, IDomainFactory factory) {
		super(messageEditModel, name, project, factory);
	}
	public UML2DelegateSequenceMessage(SequenceMessageEditModel messageEditModel, NamedElement r, IProject project, IDomainFactory factory) {
		super(messageEditModel, r, project, factory);
	}

	/**
	 * Guard label of the source end; empty when there is none.
	 */
	public String getLabelText() {
		LabelEditModel label = getSequenceEndEditModel().getGuardLabel();
		return label == null ? "" : label.getTitle();
	}

	/**
	 * Return label text of the source end. It is empty when that end has no return label.
	 */
	public String getMessageLabelText() {
		MessageLabelEditModel label = getSequenceEndEditModel().getReturnLabel();
		return label == null ? "" : label.getMessageText();
	}

	@Override
	public boolean canDrop(GraphicalEditModel targetEditModel) {
		// Only targets that pass the inherited check are considered. Of those, only activations
		// and sequence items can take the message.
		if (super.canDrop(targetEditModel)) {
			boolean isActivation = targetEditModel instanceof AbstractActivationEditModel;
			boolean isSeqEnd = targetEditModel instanceof SequenceItemEditModel;
			if (!isActivation && !isSeqEnd) return false;
			SequenceItemEditModel targetSeqEnd = null;
			if (isActivation) targetSeqEnd = ((AbstractActivationEditModel)targetEditModel).getLastItem();
			else if (isSeqEnd) targetSeqEnd = (SequenceItemEditModel)targetEditModel;
			// The project of the resolved target end, not this delegate's project, is what the
			// dialog works against during a drop.
			IProject distantProject = targetSeqEnd.getProject();
			SequenceMessageEditModel em = (SequenceMessageEditModel)getMessageEditModel();
			// A message already in the CREATED state is accepted without a dialog. Otherwise the
			// drop succeeds only when the user confirms the dialog.
			if (em.getState().equals(EditModelState.CREATED)) {
				return true;
			} else return openPropertiesDialog(distantProject, true);
		}
		return false;
	}

	@Override
	public void close() {
		// Closing reopens the properties dialog against this delegate's own project, not in drop
		// mode.
		IProject distantProject = getProject();
		// The result is ignored, so cancelling just leaves the message as it was.
		openPropertiesDialog(distantProject, false);
	}

	@Override
	public Classifier getClassifier() {
		SequenceItemEditModel targetSeqEnd = null;
		GraphicalEditModel targetEditModel = getMessageEditModel().getTarget();
		if (targetEditModel instanceof AbstractActivationEditModel) {
			targetSeqEnd = ((AbstractActivationEditModel)targetEditModel).getLastItem();
		} else if (targetEditModel instanceof SequenceItemEditModel) {
			targetSeqEnd = (SequenceItemEditModel)targetEditModel;
		}
		Classifier m = null;
		// A represented classifier is returned as is, and a lifeline gives the type of the
		// property it represents. A target end with no represented element gives null.
		if(targetSeqEnd.getRepresentedElement() != null)
			m = (Classifier)(targetSeqEnd.getRepresentedElement() instanceof Classifier ? targetSeqEnd.getRepresentedElement() : ((Lifeline)targetSeqEnd.getRepresentedElement()).getRepresents().getType());
		return m;
	}

	private SequenceEndEditModel getSequenceEndEditModel() {
		// The cast requires the message's source end to be a SequenceEndEditModel. Both label
		// getters depend on this.
		return (SequenceEndEditModel)getMessageEditModel().getSourceEnd();
	}

	/**
	 * Returns false on cancel. On OK the message becomes CREATED, but the UML Message is written
	 * only outside drop mode.
	 */
	private boolean openPropertiesDialog(IProject distantProject, boolean forDrop) {
		// The cast requires the concrete SequenceMessageEditModelImpl, which updateMessage needs
		// for its flags, operation and return arrow.
		final SequenceMessageEditModelImpl messageEditModel = (SequenceMessageEditModelImpl)getMessageEditModel();
		final SequenceMessagePropertiesDialog dialog = PointsFactory.getSequenceDiagramPoints().createMessagePropertiesDialog(UMLPlugin.getShell(), distantProject, messageEditModel, forDrop);

		GraphicalEditModel targetEditModel = messageEditModel.getTarget();
		SequenceItemEditModel targetSeqEnd = null;
		if (targetEditModel instanceof AbstractActivationEditModel) {
			targetSeqEnd = ((AbstractActivationEditModel)targetEditModel).getLastItem();
		} else {
			// Any target that is not an activation is cast to a sequence item, so the target must
			// be one of the two.
			targetSeqEnd = (SequenceItemEditModel)targetEditModel;
		}

		if(targetSeqEnd instanceof InstanceEditModel) {
			// A target instance that already has activations gets the creation option suppressed.
			if(((InstanceEditModel)targetSeqEnd).getActivations() != null) dialog.setSuppressSetCreation(true);
		}

		if (dialog.open() == Window.OK) {
			// The UML Message is written before the state changes to CREATED and the selection is
			// reset.
			if (!forDrop) updateMessage(dialog, messageEditModel, forDrop);
			messageEditModel.setState(EditModelState.CREATED);
			messageEditModel.resetSelection();
		} else return false;
		return true;
	}

	private void updateMessage(SequenceMessagePropertiesDialog dialog, SequenceMessageEditModelImpl messageEditModel, boolean forDrop) {
		Message m = (Message)getMessageEditModel().getRepresentedElement();
		m.setName(messageEditModel.getTitle());
		// The flags are checked in this order, so isSynchronous wins over isLost and both win over
		// the synchronization type. For example, a message flagged both synchronous and lost gets
		// the create sort. When nothing matches, the previous sort stays.
		if (messageEditModel.isSynchronous())
			m.setMessageSort(MessageSort.CREATE_MESSAGE_LITERAL);
		else if (messageEditModel.isLost())
			m.setMessageSort(MessageSort.DELETE_MESSAGE_LITERAL);
		else if (messageEditModel.getSynchronization().equals(SynchronizationType.ASYNCHRONOUS))
			m.setMessageSort(MessageSort.ASYNCH_CALL_LITERAL);
		else if (messageEditModel.getSynchronization().equals(SynchronizationType.SYNCHRONOUS))
			m.setMessageSort(MessageSort.SYNCH_CALL_LITERAL);
		((SendOperationEvent)((MessageOccurrenceSpecification)m.getSendEvent()).getEvent()).setOperation(messageEditModel.getOperation());
		// Replace the receive event when its kind no longer matches the message sort
		Event event = ((MessageOccurrenceSpecification)m.getReceiveEvent()).getEvent();
		// The receive event must match the sort. isSynchronous needs a CreationEvent, isLost needs
		// a DestructionEvent, and neither flag needs a ReceiveOperationEvent. An event already of
		// the needed kind is kept.
		if ((event instanceof ReceiveOperationEvent || event instanceof DestructionEvent) && messageEditModel.isSynchronous()) {
			event.destroy();
			// The old event is destroyed first. The replacement is packaged in the message's
			// nearest package and set on the same receive occurrence.
			event = (Event)m.getNearestPackage().createPackagedElement("", UMLPackage.eINSTANCE.getCreationEvent());
			((MessageOccurrenceSpecification)m.getReceiveEvent()).setEvent(event);
		} else if (messageEditModel.isLost() && (event instanceof ReceiveOperationEvent || event instanceof CreationEvent)) {
			event.destroy();
			// Like the creation event above, it is packaged with an empty name in the message's
			// nearest package.
			event = (Event)m.getNearestPackage().createPackagedElement("", UMLPackage.eINSTANCE.getDestructionEvent());
			((MessageOccurrenceSpecification)m.getReceiveEvent()).setEvent(event);
		} else if (!messageEditModel.isSynchronous() && !messageEditModel.isLost()) {
			// A ReceiveOperationEvent is reused and only its operation is updated.
			if (event instanceof CreationEvent || event instanceof DestructionEvent) {
				event.destroy();
				// The new receive event also gets the message's operation, matching the send event
				// set above.
				event = (Event)m.getNearestPackage().createPackagedElement("", UMLPackage.eINSTANCE.getReceiveOperationEvent());
				((MessageOccurrenceSpecification)m.getReceiveEvent()).setEvent(event);
				((ReceiveOperationEvent)event).setOperation(messageEditModel.getOperation());
			} else ((ReceiveOperationEvent)event).setOperation(messageEditModel.getOperation());
		}
		//Return Message
		if (messageEditModel.getReturnArrow() != null) {
			// The return message is named from the statement, and both its events carry the same
			// operation as the call.
			Message returnMessage = (Message)messageEditModel.getReturnArrow().getRepresentedElement();
			returnMessage.setName(messageEditModel.getStatement());
			((ReceiveOperationEvent)((MessageOccurrenceSpecification)returnMessage.getReceiveEvent()).getEvent()).setOperation(messageEditModel.getOperation());
			((SendOperationEvent)((MessageOccurrenceSpecification)returnMessage.getSendEvent()).getEvent()).setOperation(messageEditModel.getOperation());
		}
	}
}
