/*
 * Edit part for an owned attribute. The style factory from UMLPreferences builds and styles its
 * figure, and an open request only fires a model change.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;

import org.eclipse.draw2d.IFigure;

public class OwnedAttributeEditPart extends ComponentEditPart {

    /** 
	 * {@inheritDoc}
	 */
	@Override
	public void onOpenRequest() {
        OwnedAttributeEditModel model = (OwnedAttributeEditModel) getModel();
		model.fireModelChanged();
	}
	
    /** 
     * {@inheritDoc}
     */
    @Override
    public void createEditPolicies() {
    		// super runs first, so these two installs replace any policy the superclass registered
    		// under the same role keys.
    		super.createEditPolicies();
        installEditPolicy("LayoutEditPolicy", new ContainerLayoutPolicy());
        installEditPolicy("GraphicalNodeEditPolicy", new WireConnectionEditPolicy());
    } 

    /** 
     * {@inheritDoc}
     */
    @Override
    public IFigure createFigure() {
    		OwnedAttributeEditModel model = (OwnedAttributeEditModel)getModel();
    		return UMLPreferences.getStyleFactory().createOwnedAttributeFigure(model);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void refreshVisuals() {
    		super.refreshVisuals();    		
    		// The cast assumes the factory built an AttributeFigure; the style is reapplied after
    		// the inherited refresh.
    		UMLPreferences.getStyleFactory().applyOwnedAttributeStyle((AttributeFigure) getFigure(), (OwnedAttributeEditModel) getModel());    		
    }
    
}
