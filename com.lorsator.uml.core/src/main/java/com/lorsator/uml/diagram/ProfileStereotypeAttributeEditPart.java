/*
 * Edit part for a profile stereotype attribute that takes its controller from the controller
 * factory and its figure from the style factory. It adds a ghost move policy to the inherited
 * policies and restyles the figure on each visual refresh, which requires the factory-built figure
 * to be a LifelineFigure.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * @description Graphical part for a profile stereotype attribute.
 */

public class ProfileStereotypeAttributeEditPart extends ControlledEditPart
{
  @Override
  public void contribute(IMenuManager menu)
  {
    super.contribute(menu);
  }

  @Override
  public IModelController getController()
  {
    return getControllerFactory().getStereotypeAttributeController();
  }
  
  @Override
  public void createEditPolicies()
  {
    super.createEditPolicies();
    // Installed after the inherited policies, so in GEF it replaces any policy that the superclass
    // registered under the same key.
    installEditPolicy("PrimaryDrag Policy", new GhostMoveEditPolicy());
  }
  
  @Override
  public IFigure createFigure()
  {
    final ProfileStereotypeAttributeEditModel thisModel = (ProfileStereotypeAttributeEditModel)getModel();
    return UMLPreferences.getStyleFactory().createProfileStereotypeAttributeFigure(thisModel);
  }

  @Override
  public void refreshVisuals()
  {
    super.refreshVisuals();
    final ProfileStereotypeAttributeEditModel thisModel = (ProfileStereotypeAttributeEditModel)getModel();
    // The cast requires the figure built in createFigure to be a LifelineFigure.
    UMLPreferences.getStyleFactory().applyProfileStereotypeAttributeStyle((LifelineFigure)getFigure(), thisModel);
  }
}
