/*
 * Decides whether a message sent from a lifeline to itself may be dropped, and it may land only on
 * an activation. A message already in the CREATED state is accepted at once. Otherwise a
 * properties dialog runs and, on confirmation, marks the message CREATED, so a later drop of the
 * same message skips the dialog.
 */
package com.lorsator.uml.uml2.ui.editors.delegation.sequence;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.dialogs.SelfSequenceMessagePropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SelfSequenceMessageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.NamedElement;

public class UML2DelegateSelfSequenceMessage extends UML2DelegateSequenceMessage {
	
	public UML2DelegateSelfSequenceMessage(SequenceMessageEditModel message, String name, IProject p, IDomainFactory domainFactory) {
		super(message, name, p, domainFactory);
	}
	
	public UML2DelegateSelfSequenceMessage(SequenceMessageEditModel message, NamedElement element, IProject p, IDomainFactory domainFactory) {
		super(message, element, p, domainFactory);
	}
	
	@Override
	public boolean canDrop(GraphicalEditModel target) {
		AbstractActivationEditModel model;
		if (target instanceof AbstractActivationEditModel)
			model = (AbstractActivationEditModel) target;
		else
			return false;
		// The dialog works on the project of the activation's last item, not on this delegate's
		// project.
		IProject p = model.getLastItem().getProject();
		// The cast requires this delegate's edit model to be a self-message model.
		SelfSequenceMessageEditModel message = (SelfSequenceMessageEditModel) editModel;
		
		if (getEditModel().getState().equals(EditModelState.CREATED))
			return true;
		else {
			SelfSequenceMessagePropertiesDialog dialog = new SelfSequenceMessagePropertiesDialog(UMLPlugin.getShell(), p, message, true);
			if(dialog.open() == Window.OK) {
				getEditModel().setState(EditModelState.CREATED);
				return true;
			}
		}
		return false;
	}
}
