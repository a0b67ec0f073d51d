/*
 * Offers pin wires the two ways to be built: from a name when the wire is new, or from an existing
 * UML NamedElement. Either way the edit model, project and domain factory pass straight to
 * WireDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.PinWireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Base delegate of the wires that end on an action pin.
 */
public abstract class WireElement extends WireDelegateModel {

	/**
	 * Creation path: the wire has no UML element yet.
	 */
	public WireElement(PinWireEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Load path: wraps an element that already exists in the model.
	 */
	public WireElement(PinWireEditModel editModel, NamedElement element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	/**
	 * Clears what the wire holds; by default the same as clear2.
	 */
	public void clear() {
		// Calls clear2 through normal dispatch, so a subclass that overrides only clear2 changes
		// what clear does too.
		clear2();
	}
}
