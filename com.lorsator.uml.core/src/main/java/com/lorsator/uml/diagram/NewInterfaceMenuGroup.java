/*
 * Context-menu group with two NewClassifierAction2 entries, "Java Interface" and "UML Interface",
 * both built on the same provider; the title is read once, when the class loads, into a static
 * field.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

public class NewInterfaceMenuGroup extends MenuGroupContributor {

	/** Title string */
	private static String menuTitle = UMLResources.getLabel(171);

	public NewInterfaceMenuGroup(SelectionDependentContextProvider actionProvider) {
		super(menuTitle, "new interface");
		addContributor(new NewClassifierAction2(actionProvider,
						"Java Interface"));
		addContributor(new NewClassifierAction2(actionProvider, "UML Interface"));
	}

}
