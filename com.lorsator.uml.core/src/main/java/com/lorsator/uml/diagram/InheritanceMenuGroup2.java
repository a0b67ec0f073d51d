/*
 * Contributes an inheritance submenu to a diagram context menu, made of a wires menu group and an
 * item that hides generalization wires. addLinkMenu decides whether the link menu applies, based
 * on the type of the provider's diagram edit part and the current selection count.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editparts.classes.ClassDiagramEditPart;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;

import org.eclipse.jface.action.IMenuManager;

public class InheritanceMenuGroup2 extends MenuGroupContributor {

	private static final String inheritanceLabel =
        UMLResources.getString("ClassifierEditPart.contextMenu.model.inheritance.submenu.label");

	private static final String hideLabel =
        UMLResources.getString("DiagramEditor.menu.hideInheritances.label");
	
	public SelectionDependentContextMenuProvider provider;
	
	public InheritanceMenuGroup2(SelectionDependentContextMenuProvider provider) {
		// The second argument is the identifier of this menu group.
		super(inheritanceLabel, "item-inheritance");    
        this.provider = provider;
		addContributor(new WiresMenuGroup(provider));  
		addContributor(new WiresVisibilityMenuContributor(provider, hideLabel, SystemResourcesManager.hideInheritanceIcon, UML2DelegateClassifier.WiresType.generalizations, 2));
	}
	
    @Override
    public boolean addLinkMenu(IMenuManager manager) {
        // Only class, use case, component, deployment and diagram layout edit parts get the menu;
        // for any other diagram edit part false is returned.
        if (!(provider.getDiagramEditPart() instanceof ClassDiagramEditPart) && !(provider.getDiagramEditPart() instanceof UseCaseDiagramEditPart) && !(provider.getDiagramEditPart() instanceof ComponentDiagramEditPart) && !(provider.getDiagramEditPart() instanceof DeploymentDiagramEditPart) && !(provider.getDiagramEditPart() instanceof DiagramLayoutEditPart)) {
            return false;   
        }
        // The menu is offered only when nothing is selected; one or more selected elements give
        // false.
        if (provider.getSelectionCount() != 0) {
            return false;
        }
        return true;
    }    	
}
