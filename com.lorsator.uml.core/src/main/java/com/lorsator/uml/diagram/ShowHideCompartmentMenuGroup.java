/*
 * Context-menu group for showing or hiding compartments, built from four
 * CompartmentMenuContributor entries, one per ShowHideCompartementRequest operation: state,
 * attributes, methods and inner classes. addLinkMenu shows the group only on class, component, use
 * case and diagram-layout roots, and it does not check the selection.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.requests.ShowHideCompartementRequest;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;

import org.eclipse.jface.action.IMenuManager;

public class ShowHideCompartmentMenuGroup extends MenuGroupContributor {

	public ShowHideCompartmentMenuGroup(SelectionDependentContextMenuProvider provider) {
		super(UMLResources.getString("DiagramEditor.menu.showHideComprtments.label"), "show/hide Compartement"); 

		// The field is typed BasicContextMenuProvider, so addLinkMenu uses only what that type
		// offers; the contributors receive the argument itself.
		this.contextMenuProvider = provider;
		
		addContributor(new CompartmentMenuContributor(provider, ShowHideCompartementRequest.Operation.SHOW_STATE));
		addContributor(new CompartmentMenuContributor(provider, ShowHideCompartementRequest.Operation.SHOW_ATTRIBUTES));
		addContributor(new CompartmentMenuContributor(provider, ShowHideCompartementRequest.Operation.SHOW_METHODS));
		addContributor(new CompartmentMenuContributor(provider, ShowHideCompartementRequest.Operation.INNER_CLASSES));
	}
	
	@Override
	public boolean addLinkMenu(IMenuManager menuManager) {
		// Any other root type hides the whole group, even though its contributors are still built.
		if (contextMenuProvider.getRootDiagramPart() instanceof ClassDiagramEditPart ||
			contextMenuProvider.getRootDiagramPart() instanceof ComponentDiagramEditPart ||
			contextMenuProvider.getRootDiagramPart() instanceof UseCaseDiagramEditPart ||
			contextMenuProvider.getRootDiagramPart() instanceof DiagramLayoutEditPart) {
			return true;			
		} else return false;
	}
	
	public BasicContextMenuProvider contextMenuProvider;
}
