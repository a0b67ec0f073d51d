/*
 * Builds a context-menu group holding two NewClassifierAction entries, "Java Class" and "UML
 * Class", which share one context provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

public class NewClassMenuGroup extends MenuGroupContributor {
	/**
	 * Looked up once when the class loads and shared by every instance.
	 */
	private static String groupLabel = UMLResources.getString(169);
	
	public NewClassMenuGroup(SelectionDependentContextProvider contextMenuProvider2) {
		super(groupLabel, "new Class");
		addContributor(new NewClassifierAction(contextMenuProvider2,"Java Class"));
		addContributor(new NewClassifierAction(contextMenuProvider2,"UML Class"));
	}
	
}
