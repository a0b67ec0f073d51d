/*
 * Abstract WireDelegateModel narrowed to AbstractMessageEditModel. It adds no behaviour, and its
 * two constructors pass their arguments straight through, so the constructor a subclass calls
 * decides whether the superclass starts from a name or from an existing NamedElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AbstractMessageEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Base delegate of the message wires of sequence and collaboration diagrams.
 */
public abstract class OperationSelectorBase extends WireDelegateModel {

	/**
	 * Creation path: the message has no UML element yet.
	 */
	public OperationSelectorBase(AbstractMessageEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Load path: wraps an element that already exists in the model.
	 */
	public OperationSelectorBase(AbstractMessageEditModel editModel, NamedElement element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}
}
