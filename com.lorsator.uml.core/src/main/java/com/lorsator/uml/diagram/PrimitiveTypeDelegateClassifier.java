/*
 * Delegate classifier for primitive-type edit models, built from either a new name or an existing
 * PrimitiveType and otherwise inheriting UML2DelegateClassifier's behaviour.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.PrimitiveType;

public class PrimitiveTypeDelegateClassifier extends UML2DelegateClassifier implements DiagramElementMarker {

	public PrimitiveTypeDelegateClassifier(PrimitiveTypeEditModel editModel, String name, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	public PrimitiveTypeDelegateClassifier(PrimitiveTypeEditModel editModel, PrimitiveType element, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, element, project, domainFactory);
	}

	@Override
	public String getExtraInfo() {
		// Reports the fixed string datatype as extra info for every instance, whatever the
		// primitive type.
		return "datatype";
	}
}
