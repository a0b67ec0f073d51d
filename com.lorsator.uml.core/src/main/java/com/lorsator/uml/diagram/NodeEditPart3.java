/*
 * GEF edit part for a component model. It builds its figure from the style factory, restyles it on
 * each refresh, adds a creation layout policy and an orphan container policy, and fills its
 * context menu through the component controller. The constructor attaches an anchor factory bound
 * to this part. An open request only fires a model-changed event on the ComponentEditModel, and
 * renaming uses the shared ComponentRenameCommand.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class NodeEditPart3 extends ComponentInterfaceEditPartBase {
	
	public NodeEditPart3(){
		setNodeEndProvider(new ConnectionAnchorFactory3(this));
	}

	/**
	 * Builds the context menu for this editpart
	 * @param menu - manager to register the contextual menu actions
	 */
	@Override
	public void contribute(IMenuManager menu) {
		super.contribute(menu);
		
		// The component controller adds its actions only when the parent is a component diagram,
		// node, package or deployment diagram part; under any other parent the menu keeps just the
		// inherited entries.
		if (!( getParent() instanceof ComponentDiagramEditPart )
	        && !( getParent() instanceof NodeEditPart3 )
	        && !( getParent() instanceof PackageEditPart )
	        && !( getParent() instanceof DeploymentDiagramEditPart ))
		{
			return;
		}
        
        IModelController controller =
            getControllerFactory().getComponentController();
        controller.initEditPart(this);
        controller.buildContextMenu(menu);
    }

    @Override
    public void onOpenRequest() {
        ((ComponentEditModel) getModel()).fireModelChanged();
    }

    @Override
    public RenameElementCommand getEditCommand() {
        return ComponentRenameCommand.INSTANCE;
    }

    @Override
    public void createEditPolicies() {
    	super.createEditPolicies();
		
        installEditPolicy("LayoutEditPolicy", new BoardCreationEditPolicy());        
		
        installEditPolicy(EditPolicy.CONTAINER_ROLE, new OrphanChildrenEditPolicy());
		
	}
    
	@Override
	public IFigure createFigure() {
        ComponentEditModel model = (ComponentEditModel) getModel();
        return UMLPreferences.getStyleFactory().createComponentFigure(model);
    }
    
    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        // The cast expects the style factory's createComponentFigure to have returned a
        // NameCompartmentFigure.
        UMLPreferences.getStyleFactory().applyComponentStyle((NameCompartmentFigure) getFigure(),
            (ComponentEditModel) getModel());
    }
}
