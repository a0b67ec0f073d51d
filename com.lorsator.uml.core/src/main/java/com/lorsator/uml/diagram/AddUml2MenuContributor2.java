/*
 * Builds a creation submenu and shows it only when the user clicks empty space on a use case
 * diagram. The constructor adds its entries in a fixed order: package, class and interface groups,
 * a separator, then node and artifact actions. addLinkMenu is the gate, checked against the
 * provider's root part and selection, that decides whether the group appears for a given click.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.SeparatorContributor;

import org.eclipse.jface.action.IMenuManager;

/**
 * Adds the UML2 creation menu (package, class, interface, node and artifact)
 * for empty-space clicks on a use case diagram.
 */

public class AddUml2MenuContributor2 extends MenuGroupContributor {
	public SelectionDependentContextMenuProvider provider;
	
	/**
	 * These labels are looked up once, when the class is loaded, and all instances share them.
	 */
	private static final String addUml2Label	= UMLResources.getString("ClassDiagramEditPart.contextMenu.addUml2.label");
	private static final String classLabel	= UMLResources.getString("UseCaseDiagramEditPart.contextMenu.class.label");
	private static final String interfaceLabel	= UMLResources.getString("UseCaseDiagramEditPart.contextMenu.interface.label");
	private static final String nodeLabel	= UMLResources.getString("UseCaseDiagramEditPart.contextMenu.node.label");
	private static final String artifactLabel	= UMLResources.getString("UseCaseDiagramEditPart.contextMenu.artifact.label");

	public AddUml2MenuContributor2(SelectionDependentContextMenuProvider _provider) {
		super(addUml2Label, "item-adduml2-menu", "group.new", false);
		provider = _provider;
		addContributor(new NewPackageMenuGroup(provider));
		addContributor(new NewClassMenuGroup(provider));
		addContributor(new NewInterfaceMenuGroup(provider));
		addContributor(new SeparatorContributor());
		// The node and artifact entries each pass a type name and an empty string as their last
		// two arguments.
		addContributor(new ContextMenuActionFactory2(provider, nodeLabel, SystemResourcesManager.metaNewNodeIcon,
				"Node", ""));
		addContributor(new AddArtifactMenuContributor(provider, artifactLabel, SystemResourcesManager.metaArtifactIcon,
				"Artifact", ""));
	}
	
	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		// show menu option only for empty space clicks on a use case diagram
		if (provider.getRootDiagramPart() instanceof UseCaseDiagramEditPart) {
			// A single selected part is enough to hide the menu, so the test is on a count of
			// zero, not on what is selected.
			if (provider.getSelectionCount() == 0) {
				return true;
			}
		}
		return false;		
	}	
}
