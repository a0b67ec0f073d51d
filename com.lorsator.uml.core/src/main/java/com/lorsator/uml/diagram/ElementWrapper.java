/*
 * Gives state-diagram transitions a common base in which both constructors pass everything to
 * WireDelegateModel: one takes a name for a wire whose Transition is still to be made, the other
 * wraps an existing Transition. A subclass chooses the path by the constructor it calls.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Transition;

/**
 * Base delegate of the transitions of a state diagram: a wire between two vertices whose UML
 * element is a Transition.
 */
public abstract class ElementWrapper extends WireDelegateModel {

	/**
	 * Creation path: the wire has no UML element yet.
	 */
	public ElementWrapper(TransitionEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Load path: wraps an element that already exists in the model.
	 */
	public ElementWrapper(TransitionEditModel editModel, Transition element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}
}
