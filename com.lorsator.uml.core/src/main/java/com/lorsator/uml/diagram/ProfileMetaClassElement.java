/*
 * Wraps a profile metaclass edit model as an AbstractProfileDelegateModel, built from an existing
 * UML element or from a name; both constructors only forward to the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;

public class ProfileMetaClassElement extends AbstractProfileDelegateModel implements ExtendedDelegateModel {

	public ProfileMetaClassElement(ProfileMetaClassEditModel editModel, Element element, IProject project, IDomainFactory model) {
		super(editModel, element, project, model);
	}

	public ProfileMetaClassElement(ProfileMetaClassEditModel editModel, String name, IProject project, IDomainFactory model) {
		super(editModel, name, project, model);
	}

	@Override
	public boolean validateModel(GraphicalEditModel targetModel, boolean isNew) {
		// Any call, whatever the target or flag, throws UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
