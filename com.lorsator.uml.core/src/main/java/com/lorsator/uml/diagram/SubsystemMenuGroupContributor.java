/*
 * Builds the "subsystem" group of a diagram context menu. The constructor hands the group's
 * localized label and the id "subsystem" to the base group. It then registers a class-level and a
 * package-level contributor, and both share the provider passed in. All three labels are read from
 * UMLResources once, when the class loads, and the nested contributors fetch theirs through the
 * static getters.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

public class SubsystemMenuGroupContributor extends MenuGroupContributor {
	private static final String subsystemLabel = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.subsystem.label");

	private static final String classSubsystemLabel = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.subsystem.class.label");

	private static final String packageSubsystemLabel = UMLResources
			.getString("ClassDiagramEditPart.contextMenu.subsystem.package.label");

	public SubsystemMenuGroupContributor(
			SelectionDependentContextMenuProvider provider) {
		super(subsystemLabel, "subsystem");
		addContributor(new ClassSubsystemMenuContributor(provider));
		addContributor(new PackageSubsystemMenuContributor(provider));
	}

	public static String getClassSubsystemLabel() {
		return classSubsystemLabel;
	}

	public static String getPackageSubsystemLabel() {
		return packageSubsystemLabel;
	}

	static class ClassSubsystemMenuContributor extends ContextMenuItemFactory2 {

		public ClassSubsystemMenuContributor(
				SelectionDependentContextMenuProvider provider) {
			// Passes the class label, the shared subsystem icon, "Subsystem" and "Meta::Subsystem"
			// to the item factory. The package variant below uses a different base class and the
			// lowercase "subsystem".
			super(provider, getClassSubsystemLabel(),
					SystemResourcesManager.metaSubsystemIcon, "Subsystem",
					"Meta::Subsystem");
		}
	}

	static class PackageSubsystemMenuContributor extends
			ContextMenuActionFactory {

		public PackageSubsystemMenuContributor(
				SelectionDependentContextMenuProvider provider) {
			super(provider, getPackageSubsystemLabel(),
					SystemResourcesManager.metaSubsystemIcon, "subsystem",
					"Meta::Subsystem");
		}
	}

}
