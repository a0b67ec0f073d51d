package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

/**
 * Context menu group for showing and hiding control flows.
 */
public class ControlFlowMenuGroup extends MenuGroupContributor {

	public SelectionDependentContextMenuProvider menuProvider;

	private static final String controlFlowSubmenuLabel = UMLResources.getString("ActivityItemEditPart.contextMenu.model.controlFlow.submenu.label"); //$NON-NLS-1$

	private static final String hideControlFlowsLabel = UMLResources.getString("DiagramEditor.menu.hideControlFlows.label"); //$NON-NLS-1$


	public ControlFlowMenuGroup(SelectionDependentContextMenuProvider menuProvider) {
		super(controlFlowSubmenuLabel, "item-contoleFlow");
		this.menuProvider = menuProvider;
		this.addContributor(new ShowHideWiresMenuGroup(menuProvider));

		// Adds the entry that hides control flows, next to the show and hide entries added above.
		this.addContributor(new WiresVisibilityMenuContributor(menuProvider,
				hideControlFlowsLabel,
				SystemResourcesManager.hideDependencyIcon,
				UML2DelegateClassifier.WiresType.connections, 11));
	}

	/**
	 * Returns true only when the root part is a ClassDiagramPart and exactly one part is
	 * selected, and that part is an ActivityDiagramEditPart. In every other case it returns false.
	 */
	@Override
	public boolean addLinkMenu(IMenuManager manager) {
		
		if (this.menuProvider.getRootDiagramPart() instanceof ClassDiagramPart) {
			if (this.menuProvider.getSelectionCount() == 1) {
				if(this.menuProvider.getSelectedEditParts2().get(0) instanceof ActivityDiagramEditPart)
				return true;
			}
		}
		return false;
	}	
}
