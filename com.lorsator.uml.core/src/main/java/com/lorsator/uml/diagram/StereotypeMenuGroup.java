/*
 * Builds the show/hide stereotype submenu from seven StereotypeVisibilityMenuProvider entries and
 * two separators, all registered in the constructor against the same context menu provider. The
 * entries differ only in label, icon and two integer arguments. addLinkMenu offers the submenu on
 * class, component, use case and layout diagram roots, and never reads the menu manager it is
 * given.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

/**
 * This provider constructs the sub menu for showing and hiding stereotypes.
 */
public class StereotypeMenuGroup extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider contextMenuProvider;
	/**
	 * These are instance fields, so Java runs their initializers only after super returns. They
	 * are ready for the entries built below but cannot appear in the super call, which is why the
	 * group label is fetched inline there.
	 */
	private String classLabel = UMLResources
			.getString("DiagramEditor.menu.showHideClass.label");
	private String attributeLabel = UMLResources
			.getString("DiagramEditor.menu.showHideAttribute.label");
	private String methodLabel = UMLResources
			.getString("DiagramEditor.menu.showHideMethode.label");
	private String associationLabel = UMLResources
			.getString("DiagramEditor.menu.showHideAssoc.label");
	private String dependencyLabel = UMLResources
			.getString("DiagramEditor.menu.showHideDependency.label");
	private String shortNameLabel = UMLResources
			.getString("DiagramEditor.menu.ShortName.label");
	private String stereotypeLabel = UMLResources
			.getString("DiagramEditor.menu.ShowAllStereotypes.label");

	/**
	 * Creates the stereotype show/hide menu group.
	 * 
	 * @param contextMenuProvider
	 *            the menu provider
	 */
	public StereotypeMenuGroup(
			SelectionDependentContextMenuProvider contextMenuProvider) {
		super(UMLResources.getString("DiagramEditor.menu.showHideStereo.label"),
				"show/hide Stereotype");
		this.contextMenuProvider = contextMenuProvider;

		// The last two arguments are the element kind flags and the display
		// mode of the stereotype names.
		StereotypeVisibilityMenuProvider classMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, stereotypeLabel,
				SystemResourcesManager.stereotypeIcon, 31, 1);
		// The first entry pairs the show-all label with 31, the sum of the single-kind flags 1, 2,
		// 4, 8 and 16 that the entries below use.
		addContributor(classMenuProv);

		StereotypeVisibilityMenuProvider attributeMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, attributeLabel,
				SystemResourcesManager.attributStereoIcon, 2, 1);
		addContributor(attributeMenuProv);
		StereotypeVisibilityMenuProvider operationMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, methodLabel,
				SystemResourcesManager.methStereoIcon, 4, 1);
		addContributor(operationMenuProv);

		// classLabel goes with flag 1 here, while the show-all entry above takes stereotypeLabel.
		StereotypeVisibilityMenuProvider classOnlyMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, classLabel,
				SystemResourcesManager.classStereoIcon, 1, 1);
		addContributor(classOnlyMenuProv);

		// The separators split the entries into three runs: show-all, attribute, operation and
		// class; then association and dependency; then short name.
		addContributor(new SeparatorContributor());

		StereotypeVisibilityMenuProvider associationMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, associationLabel,
				SystemResourcesManager.assocStereoIcon,
				8, 1);
		addContributor(associationMenuProv);

		StereotypeVisibilityMenuProvider dependencyMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, dependencyLabel,
				SystemResourcesManager.dependencStereotypIcon,
				16, 1);
		addContributor(dependencyMenuProv);

		addContributor(new SeparatorContributor());

		// Uses the same flag 31 as the show-all entry, but passes 32 instead of 1 as its last
		// argument.
		StereotypeVisibilityMenuProvider shortNameMenuProv = new StereotypeVisibilityMenuProvider(
				contextMenuProvider, shortNameLabel,
				SystemResourcesManager.shortStereotypeIcon,
				31, 32);
		addContributor(shortNameMenuProv);
	}

	/**
	 * Returns true only for the four listed root types; any other root, including null, gives
	 * false because instanceof is false for null.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		if (contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart
				|| contextMenuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart
				|| contextMenuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart
				|| contextMenuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart)
			return true;
		else
			return false;
	}
}
