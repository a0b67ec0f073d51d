/*
 * Edit part for an enumeration element that hands its work to the enumeration controller from the
 * controller factory. Each callback fetches the controller and binds it to this part with
 * initEditPart before any other call on it, so the controller acts on the part that called it. The
 * figure and its style come from the style factory in UMLPreferences.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.model.IModelEnumeration;
import com.lorsator.uml.ui.editors.controllers.IEnumerationController;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.action.IMenuManager;

/**
 * @description Graphical part for enumeration.
 */

public class EnumerationEditPart2 extends ClassifierEditPart implements IModelEnumeration
{
  @Override
  public void onModelChanged(final Object thisModel)
  {
    // Binding must come before setModel and refresh, because the controller is fetched fresh on
    // each call.
    final IEnumerationController controller = getControllerFactory().getEnumerationController();
    controller.initEditPart(EnumerationEditPart2.this);
    controller.setModel(thisModel);
    controller.refresh();
  }

  @Override
  public void contribute(IMenuManager menu)
  {
    // The inherited menu entries are added first and the controller's entries after them.
    super.contribute(menu);
    
    final IEnumerationController controller = getControllerFactory().getEnumerationController();
    controller.initEditPart(EnumerationEditPart2.this);
    controller.buildContextMenu(menu);
  }

  @Override
  public void onOpenRequest()
  {
    final IEnumerationController controller = getControllerFactory().getEnumerationController();
    controller.initEditPart(EnumerationEditPart2.this);
    // The command returned here is not used; refresh follows.
    controller.getCommand();
    controller.refresh();
  }
  
  @Override
  public IFigure createFigure()
  {
    // Without a model no figure is created.
    if (getModel() == null)
    {
      return null;
    }
    final EnumerationEditModel thisModel = (EnumerationEditModel)getModel();
    return UMLPreferences.getStyleFactory().createEnumerationStyle(thisModel);
  }

  @Override
  public void refreshVisuals()
  {
    super.refreshVisuals();
    final EnumerationEditModel thisModel = (EnumerationEditModel)getModel();
    // The enumeration style is reapplied only when the model reports itself as not visible.
    if (!thisModel.isVisible())
    {
      UMLPreferences.getStyleFactory().applyEnumerationStyle((EnumerationFigure)getFigure(), thisModel);
    }
  }
}
