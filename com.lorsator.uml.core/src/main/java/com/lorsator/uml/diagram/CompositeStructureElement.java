/*
 * Diagram-linked element for a composite structure diagram edit model, built from either a
 * container string or a UML named element, that exposes its context as its model object.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.NamedElement;

public class CompositeStructureElement extends DiagramLinkedElement  implements ElementSelectionCallback {

	public CompositeStructureElement(CompositeStructureDiagramEditModel parent, String container, IProject project, IDomainFactory factory) {
		super(parent, container, project, factory);
	}

	public CompositeStructureElement(CompositeStructureDiagramEditModel parent, NamedElement element, IProject project, IDomainFactory factory) {
		super(parent, element, project, factory);
	}

	@Override
	public Object getModelObject() {
		// Returns the inherited context instead of keeping a separate field.
		return getContext();
	}

}
