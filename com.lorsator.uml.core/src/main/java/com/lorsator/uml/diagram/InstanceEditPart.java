/*
 * Edit part for an instance whose figure comes from the style factory held by UMLPreferences.
 * createFigure builds the figure with createInstanceFigure, and refreshVisuals restyles it with
 * applyInstanceStyle. Its context menu combines the link menu with entries from the generic
 * instance controller. activate replaces a stored height of 1 before the superclass activates.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.InstanceEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.EditPolicy;
import org.eclipse.jface.action.IMenuManager;

public class InstanceEditPart extends AbstractTextEditablePart {

  @Override
  public void contribute(IMenuManager menuManager) {
     addLinkMenu(menuManager);
     // initEditPart binds the controller to this part before buildContextMenu runs, and the
     // controller's entries follow those from addLinkMenu.
     IModelController genericInstanceController = getControllerFactory().getGenericInstanceController();
     genericInstanceController.initEditPart(this);
     genericInstanceController.buildContextMenu(menuManager);
  }

  @Override
  public void onOpenRequest() {
    InstanceEditModel model = (InstanceEditModel) getModel();
    // Opening the instance does nothing but call fireModelChanged on its model.
    model.fireModelChanged();
  }
	
  @Override
  public void createEditPolicies() {
    super.createEditPolicies();
    // Installed after super.createEditPolicies(), so this policy holds the direct-edit role even
    // if the superclass placed one there.
    installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE,
    new PrototypeDirectEditPolicy(SequenceItemNameCommand.INSTANCE));
  }

  @Override
  public IFigure createFigure() {
  	InstanceEditModel model = (InstanceEditModel)getModel();
  	return UMLPreferences.getStyleFactory().createInstanceFigure(model);		
	}

  @Override
  public void onSizeChanged(PropertyChangeEvent evt) {
    // A size change only reapplies layout mode 0.
    applyLayoutMode(0);
  }  

  @Override
  public void refreshVisuals() {
    super.refreshVisuals();
    InstanceEditModel model = (InstanceEditModel)getModel();
    // The cast holds because createInstanceFigure is declared to return SequenceLifelineFigure.
    UMLPreferences.getStyleFactory().applyInstanceStyle((SequenceLifelineFigure)getFigure(), model);
  }
	
  @Override
  public void activate() {
    InstanceEditModel model = (InstanceEditModel) getModel();	  
	// The Dimension is changed in place and then stored again through setPreferredSize.
	Dimension d = model.getPreferredSize();
	// A height of 1 is replaced by one derived from the parent's preferred height
	if (d.height == 1) {
	  // Needs a non-null parent, or this throws NullPointerException. For example, a parent
	  // height of 200 gives (200-65)+10 = 145.
	  d.height = (model.getParent().getPreferredSize().height-65)+10;
	  model.setPreferredSize(d);
	}
	// The adjusted size is stored before the superclass activation runs.
	super.activate();
  }
}
