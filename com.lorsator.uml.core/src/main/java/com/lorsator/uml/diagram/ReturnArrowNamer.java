/*
 * Only supplies a constructor: the return arrow edit model and its reply Message go straight to
 * WireDelegateModel, together with the project and domain factory, so all naming behaviour is
 * inherited.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ReturnArrowEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Message;

/**
 * Delegate of a return arrow, bound to the reply message made for it, so the arrow is named and
 * labelled after that message.
 */
public class ReturnArrowNamer extends WireDelegateModel {

	public ReturnArrowNamer(ReturnArrowEditModel returnArrow, Message reply, IProject project, IDomainFactory domainFactory) {
		super(returnArrow, reply, project, domainFactory);
	}
}
