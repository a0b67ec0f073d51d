/*
 * Adds robustness-diagram elements to the generic UML2 factory. Entity, boundary and controller
 * edit models are each sent to their own inherited create method, and any other edit model goes to
 * the superclass's createSchemaDelegate, so robustness diagrams still receive the generic
 * delegates.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;

import org.eclipse.core.resources.IProject;

public class UML2ModelFactoryForRobustnessDiagram extends UML2ModelFactory {
	public UML2ModelFactoryForRobustnessDiagram(IDomainFactory domainFactory) {
		super(domainFactory);
	}
	
	/**
	 * The three robustness types are tested before deferring, so an entity, boundary or controller
	 * never reaches the generic handling.
	 */
	@Override
	public IDelegateModel createSchemaDelegate(SchemaEditModel editModel, String schemaName, IProject project) {
		if (editModel instanceof EntityEditModel) {
			return createEntity((EntityEditModel)editModel, schemaName, project);
		} else if (editModel instanceof BoundaryEditModel) {
			return createBoundary((BoundaryEditModel)editModel, schemaName, project);
		} else if (editModel instanceof ControllerEditModel) {
			return createController((ControllerEditModel)editModel, schemaName, project);
		} else {
			return super.createSchemaDelegate(editModel, schemaName, project);
		}
	}

}
