/*
 * Edit part for object instance models. It creates and styles its figure through the preference
 * style factory. Its context menu is filled first by the generic instance controller and then,
 * when one exists, by the model's delegate.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ObjectInstanceEditPart extends AbstractActionEditPart {

	@Override
	public void contribute( IMenuManager menuManager ) {
		super.contribute( menuManager );
		
		SchemaEditModel editModel = (SchemaEditModel) getModel();		
		IModelController controller = editModel.getDomainFactory().getControllerFactory().getGenericInstanceController();
		
		// The controller is bound to this part before it builds the menu, so its entries can refer
		// to this part.
		controller.initEditPart( this );
		controller.buildContextMenu( menuManager );
				
		ObjectInstanceEditModel dtg = (ObjectInstanceEditModel) getModel();
		
		// Delegate entries come after the controller's and are added only when a delegate exists;
		// the delegate is cast to MenuDelegateModel.
		if( dtg.getDelegate() != null ) {
			MenuDelegateModel cmdt = (MenuDelegateModel) dtg.getDelegate();
			cmdt.contributeMenu( menuManager );
		}
	}
	
	/**
	 * Opening the part only fires a model-changed notification on the object instance model.
	 */
	@Override
	public void onOpenRequest() {		
		((ObjectInstanceEditModel) getModel()).fireModelChanged();
	}
	
	@Override
	public IFigure createFigure() {
		ObjectInstanceEditModel dtg = (ObjectInstanceEditModel) getModel();
        return UMLPreferences.getStyleFactory().createObjectInstanceFigure( dtg );
    }
	
	@Override
	public void refreshVisuals() {
        super.refreshVisuals();
        // Casts the figure to DeviceFigure, so the style factory must have created one for object
        // instance models.
        DeviceFigure dtg = (DeviceFigure) getFigure();
        UMLPreferences.getStyleFactory().applyObjectInstanceStyle( dtg, (ObjectInstanceEditModel) getModel() );
    }
}
