/*
 * Controller for associations: its open action shows the class diagram association properties
 * dialog for the current edit model, and the context menu is left to the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.controllers.AbstractAssociationController;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AssociationEditModel;

import org.eclipse.jface.action.IMenuManager;

public class AssociationPropertiesController extends AbstractAssociationController {

   
    public AssociationPropertiesController() {
        super();
    }
    
    @Override
    public void buildContextMenu(IMenuManager menu) {
        super.buildContextMenu(menu);

    }

	@Override
	public void performOpen() {
		
		 AssociationEditModel propertiesModel = (AssociationEditModel) getEditModel();
	      IModelElementPropertiesDialog dlg = PointsFactory.getClassDiagramPoints().createAssociationDialog(
	                UMLPlugin.getShell(), propertiesModel, false);
	        
	        // Hands the same edit model to the dialog again before it opens; the result of open is
	        // not used here.
	        dlg.setEditModel(propertiesModel);
	        
	        dlg.open();
	        
	}
}
