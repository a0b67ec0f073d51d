/*
 * Base of wire delegates, with one constructor for a new wire known by name and one for a wire
 * loaded together with its UML element. Subclasses supply loadElement and destroyElement. This
 * class calls loadElement from dispose and destroyElement from flush.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

/**
 * Base delegate of a wire whose UML element is created when the wire is dropped, found again when
 * the diagram is loaded and destroyed with the wire. Subclasses implement loadElement and
 * destroyElement; the element the delegate was built with is getExistingElement.
 */
public abstract class AbstractElementCommand extends WireDelegateModel {

	/**
	 * Creation path: the wire has no UML element yet.
	 */
	public AbstractElementCommand(WireEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Load path: wraps an element that already exists in the model.
	 */
	public AbstractElementCommand(WireEditModel editModel, Element element, IProject project, IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	/**
	 * Binds the delegate to its UML element, the existing one or one found in the model.
	 */
	public abstract void loadElement();

	/**
	 * Removes the UML element of the wire from the model.
	 */
	public abstract void destroyElement();

	/**
	 * The element this delegate was built with, or null on the creation path.
	 */
	public Object getExistingElement() {
		// getContext gives what the load-path constructor passed, so this is null on the creation
		// path.
		return getContext();
	}

	@Override
	public void dispose() {
		// Hands dispose over to the subclass's loadElement.
		loadElement();
	}

	@Override
	public void flush() {
		// Hands flush over to the subclass's destroyElement.
		destroyElement();
	}
}
