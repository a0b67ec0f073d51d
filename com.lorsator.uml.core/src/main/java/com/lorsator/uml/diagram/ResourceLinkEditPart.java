/*
 * Edit part for a resource link node. Its context menu entry and open request both call the
 * model's follow, the label action refreshes the model's text, and the style factory from
 * preferences builds the figure and restyles it on refresh.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.ResourceLinkEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;

public class ResourceLinkEditPart extends SelectableNodeEditPart {

	@Override
	public void contribute(IMenuManager menu) {
		super.contribute(menu);
		Action action = new Action(UMLResources.getString(295), null) {

			public void run() {
				onOpenRequest();
			}
		};
		// Placed ahead of the "group.open" entry, which must already exist in the menu.
		menu.insertBefore("group.open", action);
	}

	@Override
	public void onOpenRequest() {
    	ResourceLinkEditModel model = (ResourceLinkEditModel) getModel();
    	model.follow();
	}

	@Override
	public void runLabelAction() {
        ResourceLinkEditModel model = (ResourceLinkEditModel) getModel();
        model.refreshText();
    }
	
	@Override
	public void createEditPolicies() {
        // Installed before the inherited policies, so a superclass policy for the same role would
        // replace it.
        installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy());
		super.createEditPolicies();
	}
	
	@Override
	public IFigure createFigure() {
		ResourceLinkEditModel model = (ResourceLinkEditModel) this.getModel();
		return UMLPreferences.getStyleFactory().createResourceLinkStyle(model);
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		ResourceLinkEditModel model = (ResourceLinkEditModel) this.getModel();
		// The figure from createResourceLinkStyle must be a CaptionFigure for this cast to work.
		UMLPreferences.getStyleFactory().applyResourceLinkStyle((CaptionFigure)this.getFigure(), model);
	}
	
}
