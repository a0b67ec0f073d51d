/*
 * Base of the wire delegates that bind a role. close is turned into openPropertiesDialog, and the
 * dialog runs through the base close.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Base of the delegates of wires that bind a role: the binding is made when the wire is dropped,
 * and closing the wire opens its properties dialog.
 */
public abstract class AbstractElementEditPart extends WireDelegateModel {

	/**
	 * Name given to the role that a binding creates or reuses.
	 */
	public String roleName;

	public AbstractElementEditPart(WireEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Shows the wire properties selection dialog; confirming it updates the wires.
	 */
	public void openPropertiesDialog() {
		// This must call super.close, because close here calls openPropertiesDialog, and the two
		// would recurse into each other.
		super.close();
	}

	/**
	 * Closing the wire opens its properties dialog.
	 */
	@Override
	public void close() {
		openPropertiesDialog();
	}
}
