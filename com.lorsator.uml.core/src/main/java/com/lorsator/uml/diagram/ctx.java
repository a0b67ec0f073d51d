/*
 * Base of object flow delegates, with the same two construction paths as the other wire delegates:
 * a name for a new wire, or an existing ActivityEdge. Each path passes the edit model, project and
 * domain factory to WireDelegateModel.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.ActivityEdge;

/**
 * Base delegate of the flows of an activity diagram (object flows): a wire between two activity
 * nodes whose UML element is an ActivityEdge.
 */
public abstract class ctx extends WireDelegateModel {

	/**
	 * Creation path: the wire has no UML element yet.
	 */
	public ctx(ObjectFlowEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Load path: wraps an element that already exists in the model.
	 */
	public ctx(ObjectFlowEditModel editModel, ActivityEdge element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}
}
