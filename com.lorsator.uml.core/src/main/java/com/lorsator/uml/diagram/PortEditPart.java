/*
 * Edit part for a port on a diagram. It builds its figure from the current style factory and
 * reapplies port styling on every visual refresh. It installs layout, font, component,
 * selection-feedback and connection policies, and it turns off name editing. The constructor sets
 * a ConnectionAnchorFactory3 bound to this part as the node end provider for its connections.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.actions.SelectionRequestConstants;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

/**
 * PortEditPart
 *
 */
public class PortEditPart extends ComponentInterfaceEditPartBase
{
    /**
     * Constructor
     */
    public PortEditPart()
    {
        setNodeEndProvider(new ConnectionAnchorFactory3(this));
    }
    
    @Override
    public RenameElementCommand getEditCommand()
    {
        // Editing of this element's name is disabled
        return null;
    }

    /*
     * @see org.eclipse.gef.EditPart#createEditPolicies()
     */
    @Override
    public void createEditPolicies()
    {
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
        installEditPolicy(SelectionRequestConstants.CHANGE_FONT_REQUEST, new SelectionRequestPolicy());
        installEditPolicy(EditPolicy.COMPONENT_ROLE, new GroupEditPolicy());
        installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new SelectionColorFigure());
        installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new WireConnectionEditPolicy());       
    }

    /*
     * Creates and returns the port's figure from the style factory
     * 
     * @see org.eclipse.gef.EditPart#createFigure()
     */
    @Override
    public IFigure createFigure()
    {
        // The model must be a PortEditModel, otherwise this cast throws a ClassCastException.
        PortEditModel model = (PortEditModel)getModel();
        
        return UMLPreferences.getStyleFactory().createPortFigure(model);
    }
    
    /**
     * @see org.eclipse.gef.EditPart#refreshVisuals() 
     */
    @Override
    public void refreshVisuals()
    {
    	super.refreshVisuals();
    	// Runs after super.refreshVisuals, so port styling is applied on top of the base refresh.
    	// The style factory's figure must be a ShadowedShapeFigure, otherwise this cast fails.
    	UMLPreferences.getStyleFactory().applyPortStyle((ShadowedShapeFigure)getFigure(), 
    			(PortEditModel)getModel());
    }
    
    /**
     * Handles an open request only by firing a model change on the port model, which notifies that
     * model's listeners.
     */
    @Override
    public void onOpenRequest()
    {
        ((PortEditModel)getModel()).fireModelChanged();
    }
}
