/*
 * Shows a named subtype as one undoable compound: ApplyShowScopeCommand for the type name runs
 * first, then the classifier's inheritance layout, under a single label.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.diagram.ApplyShowScopeCommand;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorCompoundCommand;

public class UML2ShowSubtypeCommand extends LorsatorCompoundCommand {

	public UML2ShowSubtypeCommand(com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, String typeName) {
		super();
		
		add(new ApplyShowScopeCommand(classifier, typeName));
		add(new UML2InheritanceLayoutCommand(classifier));
		
		setLabel(UMLResources.getString(209));
	}
	
}
