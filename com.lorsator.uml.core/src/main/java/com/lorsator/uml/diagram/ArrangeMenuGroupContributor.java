/*
 * Builds the "arrange" group of a diagram context menu. The group takes the package-diagram
 * arrange label and the id "group_arrange", and it holds four entries. All four entries share the
 * one selection provider: two children-refresh entries, one action entry and one provider entry.
 * Whether the group applies is decided from that provider's selection alone.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextProvider;

import org.eclipse.jface.action.IMenuManager;

public class ArrangeMenuGroupContributor 
	extends MenuGroupContributor
{
	public SelectionDependentContextProvider provider;

	/**
	 * These labels are read from the UMLResources bundle once, when the class is loaded. The first
	 * one titles the group itself. The other four title its entries.
	 */
	private final static String arrangePackageDiagramLabel  = UMLResources.getString("ContexteMenuArrangePackageDiagram.layout.label");
	private final static String arrangeAllLabel        = UMLResources.getString("ContexteMenuArrangeAll.layout.label");
	private final static String arrangeAllWithoutPackageLabel = UMLResources.getString("ContexteMenuArrangeAllWithoutPackage.layout.label");
	private final static String arrangeConstraintLabel = UMLResources.getString("ContexteMenuArrangeConstraint.layout.label");
	private final static String arrangeAllShapesLabel = UMLResources.getString("ContexteMenuArrangeAllShapes.layout.label");
	

	public ArrangeMenuGroupContributor(SelectionDependentContextMenuProvider provider) 
	{
		super(arrangePackageDiagramLabel, "group_arrange");
		this.provider = provider;
		// These two entries differ only in label and in the final flag: true for "arrange all" and
		// false for the variant that leaves packages out. They share the same icon.
		addContributor(new ChildrenRefreshMenuContributor(provider,  arrangeAllLabel,        SystemResourcesManager.reorganizeMenuIcon, true));
		addContributor(new ChildrenRefreshMenuContributor(provider,  arrangeAllWithoutPackageLabel, SystemResourcesManager.reorganizeMenuIcon, false));
		addContributor(new ActionMenuContributor(provider, arrangeAllShapesLabel,        SystemResourcesManager.reorganizeMenuIcon));
		addContributor(new ProviderMenuContributor(provider, arrangeConstraintLabel, SystemResourcesManager.reorganizeMenuIcon));
	}

	/**
	 * The menu argument is ignored. The answer is true only when the provider reports exactly one
	 * selected container.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager menu) {
		return provider.isSingleContainerSelected();
	}
}
