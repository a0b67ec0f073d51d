package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

/**
 * This class builds the extend submenu structure.
 */
public class ExtendMenuContributor extends MenuGroupContributor {
	
	// instance variables
	public SelectionDependentContextMenuProvider menuProvider;
	
	// constants, static variables and initializers
	private static final String extendSubmenuLabel = UMLResources.getString(
		"ClassifierEditPart.contextMenu.model.extend.submenu.label"
	);
	/**
	 * Both labels are looked up once, when the class loads, and are shared by every instance.
	 */
	private static final String hideExtendsLabel = 
		UMLResources.getString("DiagramEditor.menu.hideExtends.label");
	
	/** 
	 * Class constructor.
	 * @param provider the menu provider.
	 */
	public ExtendMenuContributor(SelectionDependentContextMenuProvider provider) {
		// The group is created with the extend submenu label and the id item-extend before any
		// sub-contributors are added to it.
		super(extendSubmenuLabel, "item-extend"); //$NON-NLS-1$
		menuProvider = provider;
		addContributor(new WiresMenuContributor2(provider));
		addContributor(new WiresVisibilityMenuContributor(
				provider, 
				hideExtendsLabel, 
				SystemResourcesManager.hideExtendsIcon, 
				UML2DelegateClassifier.WiresType.extendsWires,
				7
			));
	}
	
	/**
	 * Tells whether the menu applies: the diagram must be a use case diagram part
	 * and nothing may be selected.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		// A null diagram part fails the instanceof test, so in that case the menu does not apply.
		return menuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart && menuProvider.getSelectionCount() == 0;
	}
}
