/*
 * Diagram edit part for a component model. The constructor installs a ConnectionAnchorFactory3 as
 * the node-end provider. createFigure asks the shared style factory from UMLPreferences for the
 * figure, and refreshVisuals re-applies the component style after the inherited refresh. Opening
 * the part fires a model change on its ComponentEditModel. When the part sits directly under a
 * ComponentDiagramEditPart, the component controller adds its entries to the context menu.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class ComponentEditPart4 extends ComponentInterfaceEditPartBase {

    @Override
	public void contribute(IMenuManager menu){
        super.contribute(menu);
        // Only parts whose parent is a ComponentDiagramEditPart get the controller's entries. The
        // controller is bound to this part by initEditPart before it builds the menu, so the
        // entries act on this part.
        if (getParent() instanceof ComponentDiagramEditPart) {
            IModelController controller = getControllerFactory().getComponentController();
            controller.initEditPart(this);
            controller.buildContextMenu(menu);
        }

    }

    @Override
	public void onOpenRequest() {
        // The model must be a ComponentEditModel; any other model type throws ClassCastException
        // before the change is fired.
        ComponentEditModel mod = (ComponentEditModel)getModel();
        mod.fireModelChanged();
    }

    @Override
	public RenameElementCommand getEditCommand() {
        return ComponentRenameCommand.INSTANCE;
    }

	@Override
	public void createEditPolicies() {
        super.createEditPolicies();
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
        // The policy is registered under a plain string role. In GEF, a later installEditPolicy
        // call with the same role replaces it.
        installEditPolicy("ContainerEditPolicy", new OrphanChildrenEditPolicy()); //$NON-NLS-1$
	}

	public ComponentEditPart4() {
    	super();
        setNodeEndProvider(new ConnectionAnchorFactory3(this));

    }

    /**
     * Creates a new figure
     */
    @Override
	public IFigure createFigure() {
        ComponentEditModel mod = (ComponentEditModel)getModel();
        return UMLPreferences.getStyleFactory().createComponentFigure(mod);
    }

    /**
     * Updates the figure based on the current model contents
     */
    @Override
	public void refreshVisuals() {
        super.refreshVisuals();

        // The cast relies on the style factory's createComponentFigure returning a
        // NameCompartmentFigure.
        NameCompartmentFigure figure = (NameCompartmentFigure)getFigure();
        // Styling runs after super.refreshVisuals(), so the component style is applied last and is
        // what the figure ends up showing.
        UMLPreferences.getStyleFactory().applyComponentStyle(figure, (ComponentEditModel)getModel());
    }
}
