/*
 * Abstract domain controller for wire edit models that is also a NamedEditModel. Each constructor
 * only passes its arguments to AbstractDomainController.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public abstract class WireEditModelController 
	extends AbstractDomainController 
	implements NamedEditModel {

	public WireEditModelController(WireEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
	}

	/**
	 * Builds from an existing UML element instead of a name.
	 */
	public WireEditModelController(WireEditModel model, Element element, IProject project, IDomainFactory domainFactory) {
		super(model, element, project, domainFactory);
	}
}
