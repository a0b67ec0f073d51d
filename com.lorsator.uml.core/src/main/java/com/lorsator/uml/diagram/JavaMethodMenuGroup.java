/*
 * Builds the context-menu group for adding methods to a classifier, with two
 * ClassifierMenuContributor entries that share one provider: a Java method entry and a UML
 * operation entry.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

public class JavaMethodMenuGroup extends MenuGroupContributor {

	public JavaMethodMenuGroup(SelectionDependentContextProvider provider) {
		// The group title comes from a numbered message, not from a keyed string like the entry
		// labels.
		super(UMLResources.getMessage(186), "method_group");
		this.provider = provider;

        // Java Method
		addContributor(new ClassifierMenuContributor(provider, 
				UMLResources.getString("ClassifierEditPart.contextMenu.new.java.method.label"), 
				SystemResourcesManager.methodIcon, true));
		
        // UML Operation
		addContributor(new ClassifierMenuContributor(provider, 
				UMLResources.getString("ClassifierEditPart.java.contextMenu.new.uml.operation.label"), 
				SystemResourcesManager.umlOperationIcon, false));
	}
	
	/**
	 * The contributors are handed the constructor argument directly, so they do not depend on this
	 * field.
	 */
	public SelectionDependentContextProvider provider;

}
