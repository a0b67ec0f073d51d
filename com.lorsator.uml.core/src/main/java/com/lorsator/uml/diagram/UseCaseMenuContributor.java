/*
 * Builds a "usecase" context menu group whose label comes from UMLResources. The group holds two
 * entries, one under a class label and one under a package label, and both get the same
 * selection-dependent menu provider and the "Meta::UseCase" type string.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class UseCaseMenuContributor extends MenuGroupContributor {

	/**
	 * Resolved once, when the class is initialised.
	 */
	private static final String usecaseMenuLabel = UMLResources.getString("ClassDiagramEditPart.contextMenu.usecase.label");

	public UseCaseMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
		super(usecaseMenuLabel, "usecase");
		addContributor(new ClassUseCaseMenuContributor(menuProvider));
		addContributor(new PackageUseCaseMenuContributor(menuProvider));
	}

	static class ClassUseCaseMenuContributor extends ContextMenuItemFactory2 {
		public ClassUseCaseMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
			// Passes "UseCase" with a capital letter, while the package contributor passes
			// "usecase".
			super(menuProvider, UMLResources.getString("ClassDiagramEditPart.contextMenu.usecase.class.label"), SystemResourcesManager.metaClassUsecaseIcon, "UseCase", "Meta::UseCase");
		}
	}

	/**
	 * Built on ContextMenuActionFactory rather than ContextMenuItemFactory2, but it targets the same
	 * "Meta::UseCase" element type.
	 */
	static class PackageUseCaseMenuContributor extends ContextMenuActionFactory {
		public PackageUseCaseMenuContributor(SelectionDependentContextMenuProvider menuProvider) {
			// The label, icon and lowercase "usecase" string differ from the class contributor.
			super(menuProvider, UMLResources.getString("ClassDiagramEditPart.contextMenu.usecase.package.label"), SystemResourcesManager.metaPackUsecaseIcon, "usecase", "Meta::UseCase");
		}
	}

}
