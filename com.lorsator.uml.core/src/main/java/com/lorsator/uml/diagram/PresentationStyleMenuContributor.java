/*
 * Builds the presentation submenu as a menu group holding five PresentationMenuContributor
 * entries, one per diagram style. Each entry gets a label and an icon and shares this group's
 * provider. addLinkMenu decides, each time the menu is built, whether the group is offered at all.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

/**
 * The presentation submenu, which lists the diagram styles to choose from.
 */
public class PresentationStyleMenuContributor extends MenuGroupContributor {

	/**
	 * Kept so that addLinkMenu can ask for the root diagram part and the selection count on every
	 * menu build.
	 */
	public SelectionDependentContextMenuProvider provider;

 	/**
 	 * These labels are resolved once, when the class is initialised, and every instance shares
 	 * them.
 	 */
 	private static final String presentationLabel 	= UMLResources.getString("DiagramEditor.menu.presentation.label");
 	private static final String lorsatorLabel 			= UMLResources.getString("DiagramEditor.menu.lorsator.label");
 	private static final String eclipseLabel 			= UMLResources.getString("DiagramEditor.menu.eclipse.label");
 	private static final String umlStandardLabel	= UMLResources.getString("DiagramEditor.menu.UMLstandard.label");
 	private static final String uml21Label	= UMLResources.getString("DiagramEditor.menu.UML2_1.label");
 	private static final String eclipseUml21Label	= UMLResources.getString("UMLPreference.style.EclipseUML2_1.label");
	
	public PresentationStyleMenuContributor(SelectionDependentContextMenuProvider _provider) {
		super(presentationLabel, "group_diagram_presentation", "group_package_information", false );
		// This must be assigned before the entries are created, because each entry is given this
		// field and would otherwise receive null.
		provider = _provider;
		// Entries appear in the order they are added, and the last two share one icon.
		addContributor(new PresentationMenuContributor(provider, lorsatorLabel, SystemResourcesManager.lorsator16Icon));
		addContributor(new PresentationMenuContributor(provider, umlStandardLabel, SystemResourcesManager.uml16Icon));
		addContributor(new PresentationMenuContributor(provider, eclipseLabel, SystemResourcesManager.eclipse16Icon));
		addContributor(new PresentationMenuContributor(provider, uml21Label, SystemResourcesManager.eclipse16AltIcon));
		addContributor(new PresentationMenuContributor(provider, eclipseUml21Label, SystemResourcesManager.eclipse16AltIcon));
	}

	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		// The menu is offered only on a class diagram with nothing selected, which means a click
		// on empty space.
		if (provider.getRootDiagramPart() instanceof ClassDiagramEditPart) {
			if (provider.getSelectionCount() == 0) {
				return true;
			}
		}
		// Any other diagram type, or any non-empty selection, hides the whole group.
		return false;		
	}	
}
