/*
 * Relationship delegate that only forwards its constructors to WireDelegateModel, passing the wire
 * edit model, project and domain factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Delegate of a connection that stands for a UML relationship, either looked up by name or
 * given as an existing element.
 */
public class ConnectionEditCommand extends WireDelegateModel {

	public ConnectionEditCommand(WireEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * The element is typed as Element, the most general UML type, so any relationship kind fits.
	 */
	public ConnectionEditCommand(WireEditModel editModel, Element element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}
}
