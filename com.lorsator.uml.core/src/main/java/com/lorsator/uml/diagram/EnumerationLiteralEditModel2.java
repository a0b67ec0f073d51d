/*
 * Edit model for a UML enumeration literal, created either from a display name or from an existing
 * EnumerationLiteral, with both constructors handing every argument to
 * AbstractProfileDelegateModel. The Sequenced position is fixed at 0, getLabel returns null for
 * any parent diagram, and validateModel returns false whatever its arguments.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.EnumerationLiteral;

/**
 * Model of an Enumeration Literal, i.e. instance of EnumerationLiteral.
 */
public class EnumerationLiteralEditModel2 extends AbstractProfileDelegateModel implements
	Sequenced {
	
	// -- Construction.
	
	/**
	 * Creates a new enumeration literal model with the given display name.
	 */
	public EnumerationLiteralEditModel2(MemberEditModel parent, String displayName,
		IProject project, IDomainFactory factory) {
		super(parent, displayName, project, factory);
	}
	
	public EnumerationLiteralEditModel2(MemberEditModel parent,
			EnumerationLiteral model, IProject project, IDomainFactory factory) {
		super(parent, model, project, factory);
	}
	
	public int getSequence() {
		return 0;
	}

	public String getLabel(GraphicalEditModel parentDiagram) {
		return null;
	}

	@Override
	public boolean validateModel(GraphicalEditModel parent, boolean displayErrors) {
		return false;
	}
}
