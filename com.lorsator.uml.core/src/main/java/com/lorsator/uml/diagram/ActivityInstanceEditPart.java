/*
 * Edit part for an activity instance node. Its figure is built, and later restyled, by the style
 * factory from UMLPreferences. Its context menu gets the inherited entries first, then the entries
 * added by the domain factory's generic instance controller.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.ActivityInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

public class ActivityInstanceEditPart extends CentralBufferEditPartBase {


	@Override
	@SuppressWarnings("unchecked")
	public void contribute(IMenuManager menu) {
        super.contribute(menu);
        SchemaEditModel model = (SchemaEditModel) getModel();
        IModelController controller = model.getDomainFactory().getControllerFactory().getGenericInstanceController();
        // Binds the controller to this part before the controller builds the menu entries.
        controller.initEditPart(this);
        controller.buildContextMenu(menu);
	}

	@Override
	public IFigure createFigure() {
        ActivityInstanceEditModel schemaEditModel = (ActivityInstanceEditModel) getModel();
        return UMLPreferences.getStyleFactory().createActivityInstanceFigure(schemaEditModel);
	}

    @Override
    public void refreshVisuals() {
        super.refreshVisuals();
        ActivityInstanceEditModel schemaEditModel = (ActivityInstanceEditModel) getModel();
        // The figure made by createActivityInstanceFigure must be a NameLabelFigure3, or this cast
        // fails.
        UMLPreferences.getStyleFactory().applyActivityInstanceStyle((NameLabelFigure3) getFigure(), schemaEditModel);
    }
}
