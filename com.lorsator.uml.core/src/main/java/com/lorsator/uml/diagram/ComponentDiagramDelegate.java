/*
 * Component-diagram delegate that adds no behaviour of its own; both constructors pass the edit
 * model, project and domain factory straight to DiagramLinkedElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

/**
 * Delegate of a component diagram. Both constructors forward to DiagramLinkedElement, one taking a
 * name and the other an existing NamedElement, such as the package the diagram is made for.
 */
public class ComponentDiagramDelegate extends DiagramLinkedElement {

	public ComponentDiagramDelegate(ComponentDiagramEditModel editModel, String name, IProject project,
			IDomainFactory factory) {
		super(editModel, name, project, factory);
	}

	/**
	 * The edit model type ties this delegate to component diagrams, while the element may be any
	 * NamedElement.
	 */
	public ComponentDiagramDelegate(ComponentDiagramEditModel editModel, NamedElement element, IProject project,
			IDomainFactory factory) {
		super(editModel, element, project, factory);
	}
}
