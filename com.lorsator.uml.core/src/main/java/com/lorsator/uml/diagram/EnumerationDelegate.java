/*
 * Gives enumeration shapes the classifier delegate behaviour of UML2DelegateClassifier. The name
 * constructor is for a shape whose Enumeration is still to be created, and the element constructor
 * wraps an existing one. The only behaviour of its own is the fixed extra-info text.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Enumeration;

/**
 * Delegate of a UML enumeration shape on class, component, use case and all-elements diagrams.
 */
public class EnumerationDelegate extends UML2DelegateClassifier {

	public EnumerationDelegate(EnumerationEditModel editModel, String name, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	public EnumerationDelegate(EnumerationEditModel editModel, Enumeration element, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	/**
	 * Every enumeration reports the UML keyword "enumeration".
	 */
	@Override
	public String getExtraInfo() {
		return "enumeration";
	}
}
