/*
 * Delegate for a UML deployment specification shape. Both constructors pass their arguments
 * unchanged to UML2DelegateClassifier, and the only behaviour of its own is the fixed keyword that
 * getExtraInfo reports.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.DeploymentSpecification;

/**
 * Delegate of a UML deployment specification shape.
 */
public class DeploymentSpecificationDelegate extends UML2DelegateClassifier {

	/**
	 * Takes a name where the other constructor takes an existing DeploymentSpecification element.
	 */
	public DeploymentSpecificationDelegate(DeploymentSpecificationEditModel editModel, String name,
			IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	public DeploymentSpecificationDelegate(DeploymentSpecificationEditModel editModel,
			DeploymentSpecification element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	/**
	 * Every deployment specification reports the UML keyword "deployment spec".
	 */
	@Override
	public String getExtraInfo() {
		// The same text comes back whatever element or name the delegate holds.
		return "deployment spec";
	}
}
