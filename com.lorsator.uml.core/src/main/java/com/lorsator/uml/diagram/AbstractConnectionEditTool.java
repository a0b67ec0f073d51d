/*
 * Connection delegate whose UML element does not exist at construction. It passes a null name to
 * the base class and keeps the name prefix for new elements. Creating the element is left to the
 * subclass in attachToParent.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;

import org.eclipse.core.resources.IProject;

/**
 * Delegate of a connection that creates its UML element only when the connection is attached to
 * its parent. New elements are named from namePrefix.
 */
public abstract class AbstractConnectionEditTool extends WireDelegateModel {

	public AbstractConnectionEditTool(WireEditModel editModel, String namePrefix, IProject project, IDomainFactory domainFactory) {
		// No element is looked up by name: the element is made in attachToParent.
		super(editModel, (String) null, project, domainFactory);
		// namePrefix is inherited, not declared here. attachToParent implementations name the
		// elements they create from it.
		this.namePrefix = namePrefix;
	}

	/**
	 * Creates the UML element of the connection under the element of the given parent.
	 * 
	 * @return false when the parent cannot own the element
	 */
	public abstract boolean attachToParent(GraphicalEditModel parent);

	/**
	 * @return the UML element of the connection, as getUmlElement gives it
	 */
	public Object getElement() {
		return getUmlElement();
	}
}
