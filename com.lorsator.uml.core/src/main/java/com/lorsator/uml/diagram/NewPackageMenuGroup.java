/*
 * Builds the context-menu group for creating packages. The group label is read from the UML
 * resources once, and the constructor registers two NewPackageMenuContributor entries that share
 * the caller's selection-dependent context provider.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

/**
 * Package creation submenu. Items appear in the order added: Java Package first, then UML
 * Package.
 */
public class NewPackageMenuGroup extends MenuGroupContributor {

	/**
	 * Looked up once per class load and shared by all instances.
	 */
	private static String groupLabel = UMLResources.getString("DiagramEditor.menu.newPackage.label");

	public NewPackageMenuGroup(SelectionDependentContextProvider contextMenuProvider) {
		super(groupLabel, "new package");
		// Both contributors get the same provider, so they act on the same selection.
		addContributor(new NewPackageMenuContributor(contextMenuProvider, "Java Package"));
		addContributor(new NewPackageMenuContributor(contextMenuProvider, "UML Package"));
	}

}
