/*
 * Extends the generic UML2 factory so that a profile diagram gets its own delegates.
 * createSchemaDelegate tests the edit model against each profile-specific type in turn and either
 * builds the delegate through a create helper or constructs one directly. Any other edit model
 * goes to the superclass implementation.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.ClassifierEditPart2;
import com.lorsator.uml.diagram.EnumerationEditAction;
import com.lorsator.uml.diagram.GeneralizationWireEditModel2;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ProfileDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.core.resources.IProject;

public class UML2ModelFactoryForProfileDiagram extends UML2ModelFactory {
	public UML2ModelFactoryForProfileDiagram(IDomainFactory domainFactory) {
		super(domainFactory);
	}

	/**
	 * Only the first matching instanceof test is used. If one of these edit model types extends
	 * another listed later, its test must stay above the other's; moving it down would route those
	 * models to the wrong delegate.
	 */
	@Override
	public IDelegateModel createSchemaDelegate(SchemaEditModel editModel, String schemaName, IProject project) {
		if (editModel instanceof ProfileStereotypeAttributeEditModel) {
			return createProfileStereotypeAttributeDelegate((ProfileStereotypeAttributeEditModel)editModel, schemaName, project);
		} else if (editModel instanceof ProfileStereotypeEditModel) {
			return createProfileStereotypeDelegate((ProfileStereotypeEditModel)editModel, schemaName, project);
		} else if (editModel instanceof ProfileReferenceEditModel) {
			return createProfileReferenceDelegate((ProfileReferenceEditModel)editModel, schemaName, project);
		} else if (editModel instanceof ProfileMetaClassEditModel) {
			return createProfileMetaClassDelegate((ProfileMetaClassEditModel)editModel, schemaName, project);
		} else if (editModel instanceof ProfileDiagramEditModel) {
			return createProfileDiagramDelegate((ProfileDiagramEditModel)editModel, schemaName, project);
		} else if (editModel instanceof GeneralizationEditModel) {
			// The three delegates built from here on are constructed directly and receive the
			// inherited domainFactory instead of coming from a create helper.
			return new GeneralizationWireEditModel2((GeneralizationEditModel)editModel, schemaName, project, domainFactory);
		} else if (editModel instanceof EnumerationEditModel) {
			return new EnumerationEditAction((EnumerationEditModel)editModel, schemaName, project, domainFactory);
		} else if (editModel instanceof PrimitiveTypeEditModel) {
			return new ClassifierEditPart2((PrimitiveTypeEditModel)editModel, schemaName, project, domainFactory);
		}
		// Edit models that match none of the tests fall back to the superclass, so profile
		// diagrams still get whatever delegates the generic factory builds.
		return super.createSchemaDelegate(editModel, schemaName, project);
	}
}
