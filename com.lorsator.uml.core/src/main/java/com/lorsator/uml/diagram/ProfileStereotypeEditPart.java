/*
 * Edit part for a profile stereotype. Its controller comes from the controller factory, and its
 * figure is built and restyled by the preferences' style factory. Direct edit opens a text cell
 * editor over the figure's label.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.controllers.IModelController;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.jface.viewers.TextCellEditor;

public class ProfileStereotypeEditPart extends ControlledEditPart {

   @Override
   public IModelController getController() {
      return getControllerFactory().getStereotypeController();
   }

   
   /**
    * Install edit policies
    */
   @Override
   public void createEditPolicies() {
      // The inherited policies are installed first, then the reconnect and direct-edit policies
      // are added under their role keys.
      super.createEditPolicies();
      installEditPolicy("GraphicalNodeEditPolicy", new ConnectionReconnectPolicy());
      // Renames go through the shared StereotypeRenameCommand instance.
      installEditPolicy("DirectEditPolicy", new PrototypeDirectEditPolicy(StereotypeRenameCommand.INSTANCE));
   }

   @Override
   public IFigure createFigure() {
      ProfileStereotypeEditModel model =(ProfileStereotypeEditModel)getModel();
      return UMLPreferences.getStyleFactory().createProfileStereotypeFigure(model);
   }

   /**
    * Called to perform a direct edit.
    */
   @Override
   public void onDirectEdit() {
      // This cast needs the style factory's figure to be a LabelledFigure, and refreshVisuals also
      // needs it to be a StereotypeFigure.
      LabelledFigure figure = (LabelledFigure) getFigure();
      new DirectEditManager2(this, TextCellEditor.class,
                             new CellEditorBoundsLocator(figure), figure).show();
   }

   @Override
   public void refreshVisuals() {
      // The superclass refresh runs first, then the style factory reapplies the stereotype style
      // from the current model.
      super.refreshVisuals();
      UMLPreferences.getStyleFactory().applyProfileStereotypeStyle((StereotypeFigure)getFigure(), (ProfileStereotypeEditModel)getModel());
   }
}
