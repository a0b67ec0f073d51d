/*
 * Serves as the diagram delegate for a member built from either a name or an enumeration literal.
 * Validation resolves the edit model's represented UML element to its Java field and removes that
 * field from the model core. Unless the field is read-only, it then has the code manager update
 * it. Visibility updates run the inherited handling first and then force two bits into the
 * member's visibility value. Label text and the UML element both come back null.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IField;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.NamedElement;

public class FieldMemberElement extends AbstractMemberEditor implements Sequenced {

	public FieldMemberElement(MemberEditModel memberEditModel, String newName, 
			IProject project, IDomainFactory factory) {
		super(memberEditModel, newName, project, factory);
	}
	
	public FieldMemberElement(MemberEditModel memberEditModel, EnumerationLiteral mutableLiteral, 
			IProject project, IDomainFactory factory) {
		super(memberEditModel, mutableLiteral, project, factory);
	}

	/**
	 * Always reports index 0.
	 */
	public int getSequence() {
		return 0;
	}

	@Override
	public boolean validateModel(Toggle toogle, IProgressMonitor monitor) {
		
		NamedElement umlElement = (NamedElement)editModel.getRepresentedElement();
		IProject project = getProject();
		IField field = (IField)UMLModelHelper.findJavaMember(project, umlElement);
		UMLModelCore.removeJavaElement(project, field);
		// The read-only check runs after the removal, so a read-only field is still removed but
		// never updated.
		if (!field.isReadOnly()) {
			PointsFactory.getJavaCodeManager().updateField(field, true, false, monitor);
		}
		// The result is true whether or not the update ran.
		return true;
	}
	

	@Override
	public String getLabelText(GraphicalEditModel part) {
		return null;
	}
	
	
	@Override
	public void updateVisibility() {
		super.updateVisibility();
		MemberEditModel member = (MemberEditModel)editModel;
		// Whether the bits are forced depends on the context, not on the represented element used
		// during validation.
		NamedElement umlElement =  (NamedElement)this.getContext();
		// Nothing changes when no UML element backs this member.
		if (umlElement == null) {
			return;
		}
		int visibility = member.getVisibility();
		// OR-ing 0x18 sets those two bits and keeps every other visibility bit, so repeated calls
		// leave the value unchanged.
		visibility = visibility | 0x18;
		member.setVisibility(visibility);
		
	}

	@Override
	public Element getUmlElement() {
		return null;
	}
}
