/*
 * Builds a menu group, titled from the string resources, that holds two classifier-creation
 * actions, one for a Java enumeration and one for a UML enumeration, both bound to the given
 * selection-dependent provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

public class NewEnumerationContributor extends MenuGroupContributor {

	private static String enumerationTitle = UMLResources.getString(358);

	public NewEnumerationContributor(SelectionDependentContextProvider menuProvider) {
		super(enumerationTitle, "new enumeration");
		addContributor(new NewClassifierAction3(menuProvider, "Java Enumeration"));
		addContributor(new NewClassifierAction3(menuProvider, "UML Enumeration"));
	}

}
