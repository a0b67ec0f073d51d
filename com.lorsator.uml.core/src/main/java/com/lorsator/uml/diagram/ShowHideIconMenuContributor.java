/*
 * Builds the diagram editor's show/hide icons submenu as a group of visibility menu providers
 * split by two separators: single toggles for attributes, methods, classes, associations and
 * dependencies, then show-all entries, including ones for stereotypes and tagged values. The
 * group's link menu is offered only when the root diagram part is a class, component, use case or
 * layout diagram part.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class ShowHideIconMenuContributor extends MenuGroupContributor {
	/**
	 * All labels are looked up from the resource bundle once, when the contributor is constructed.
	 */
	private String showHideClassLabel = UMLResources.getString("DiagramEditor.menu.showHideClass.label");

	private String showHideAttributeLabel = UMLResources.getString("DiagramEditor.menu.showHideAttribute.label");

	private String showHideMethodLabel = UMLResources.getString("DiagramEditor.menu.showHideMethode.label");

	private String showHideAssociationLabel = UMLResources.getString("DiagramEditor.menu.showHideAssoc.label");

	private String showHideDependencyLabel = UMLResources.getString("DiagramEditor.menu.showHideDependency.label");

	private String showAllIconsLabel = UMLResources.getString("DiagramEditor.menu.ShowAllIcones.label");
	
	private String showAllIconsOnStereotypesLabel = UMLResources.getString("DiagramEditor.menu.ShowAllIconesOnStereotypes.label");

	private String showAllIconsOnTaggedLabel = UMLResources.getString("DiagramEditor.menu.ShowAllIconesOnTagged.label");

	/**
	 * Kept so that addLinkMenu can check the current root diagram part each time the menu is
	 * built.
	 */
	public SelectionDependentContextMenuProvider contextMenuProvider;

	public ShowHideIconMenuContributor(SelectionDependentContextMenuProvider provider) {
		super(UMLResources.getString("DiagramEditor.menu.showHideIcone.label"), "show/hide Icones");
		contextMenuProvider = provider;
		
		// Arguments: visibility flags, then the icon part they apply to
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showAllIconsLabel, SystemResourcesManager.metaIconesImage, 31, 4));
		
		// The single toggles use one bit each, 1, 2, 4, 8 and 16; the mask 31 used by the show-all
		// entries is 1+2+4+8+16, so it covers all five at once.
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showHideAttributeLabel, SystemResourcesManager.methodPrivateIcon, 2, 4));
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showHideMethodLabel, SystemResourcesManager.methodPublicIcon, 4, 4));
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showHideClassLabel, SystemResourcesManager.innerClassPublicIcon, 1, 4));
		addContributor(new SeparatorContributor());

		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showHideAssociationLabel, SystemResourcesManager.compositionOnIcon, 8, 4));
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showHideDependencyLabel, SystemResourcesManager.dependencyOnIcon, 16, 4));
		
		
		addContributor(new SeparatorContributor());

		// These two entries also use the full mask 31 but target part 8 or 16 instead of 4, so
		// they change every flag on a different icon part.
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showAllIconsOnStereotypesLabel, SystemResourcesManager.dependencyOnIcon, 31, 8 ));
		addContributor(new StereotypeVisibilityMenuProvider(provider,
				showAllIconsOnTaggedLabel, SystemResourcesManager.dependencyOnIcon, 31, 16 ));

	}

	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		// Starts as true and is only ever switched to false, so any root part outside the checked
		// types hides the menu.
		boolean result = true;
		
		// The result is true only when the diagram part is one of these four diagram types.
		if (! (  (contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart) ||
				(contextMenuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart)||
				(contextMenuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart)|| 
				(contextMenuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart)))
		{
			 result = false;
		}
		
		return result;
	}
}
