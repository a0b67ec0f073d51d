/*
 * Base of relationship wire controllers. It passes the wire edit model to the base class on both
 * the creation path and the load path, and keeps its own public reference to it in model.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Base controller of a wire that stands for a UML relationship in the domain model (extends,
 * required and provided interfaces). It keeps its wire edit model in model, for both creation and
 * load.
 */
public abstract class AbstractDomainController extends WireDelegateModel {

	/**
	 * The wire edit model this controller works for.
	 */
	public WireEditModel model;

	/**
	 * Creation path: the wire has no UML element yet.
	 */
	public AbstractDomainController(WireEditModel model, String name, IProject project, IDomainFactory domainFactory) {
		super(model, name, project, domainFactory);
		// Kept here as well, so subclasses reach the wire typed as WireEditModel without a cast.
		this.model = model;
	}

	/**
	 * Load path: wraps an element that already exists in the model.
	 */
	public AbstractDomainController(WireEditModel model, Element element, IProject project, IDomainFactory domainFactory) {
		super(model, element, project, domainFactory);
		this.model = model;
	}
}
