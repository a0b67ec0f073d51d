/*
 * Adds nothing of its own: both constructors hand their arguments unchanged to UML2DelegateModel,
 * and the class gives such delegates the QualifierAttributeDelegateMarker type.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.QualifierAttributeEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Property;

/**
 * Delegate of a qualifier attribute: binds the qualifier edit model of an association end to its
 * UML qualifier property. One constructor finds the property by id, the other takes it.
 */
public class PropertyQualifierEditModel extends UML2DelegateModel implements QualifierAttributeDelegateMarker {

	/**
	 * Takes the property's id rather than the property, leaving the lookup in the project to the
	 * superclass.
	 */
	public PropertyQualifierEditModel(QualifierAttributeEditModel editModel, String objID, IProject project, IDomainFactory domainFactory) {
		super(editModel, objID, project, domainFactory);
	}

	public PropertyQualifierEditModel(QualifierAttributeEditModel editModel, Property qualifier, IProject project, IDomainFactory domainFactory) {
		super(editModel, qualifier, project, domainFactory);
	}
}
