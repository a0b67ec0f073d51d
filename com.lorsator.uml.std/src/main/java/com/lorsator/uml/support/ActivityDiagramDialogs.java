/*
 * Builds the property dialogs used by the activity diagram editor. Each method constructs one new
 * dialog from the shell, edit models and texts it is given, and returns it typed as
 * IModelElementPropertiesDialog, so callers depend only on that interface. The class keeps no
 * state, so any instance can serve every call.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IActivityDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectFlowEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Element;

/**
 * Central class used for creating a dialog 
 */
public class ActivityDiagramDialogs implements IActivityDiagramPoints
{
   /**
    * Creates and returns a transition dialog.
    */
   public IModelElementPropertiesDialog createTransitionDialog(Shell shell,TransitionEditModel principalModel, boolean canUseExistingModel, GraphicalEditModel editModel, String name)
   {
      // A new TransitionPropertiesDialog2 is created on each call. Nothing is cached or reused
      // between calls, and the arguments are passed on in the order received.
      return new TransitionPropertiesDialog2(shell, principalModel, canUseExistingModel, editModel, name);
   }
   
   /**
    * Creates and returns an object flow dialog.
    */
   public IModelElementPropertiesDialog createObjectFlowDialog(Shell shell, ObjectFlowEditModel principalModel, boolean canUseExistingModel, GraphicalEditModel editModel, String name)
   {
      // Like the transition case, this always returns a fresh ObjectFlowDialog built from the same
      // five arguments.
      return new ObjectFlowDialog(shell, principalModel, canUseExistingModel, editModel, name);
   }
   
   /**
    * Creates and returns a state item dialog.
    */
   public IModelElementPropertiesDialog createStateItemDialog(Shell                shell, 
                                                              StateItemEditModel   principalModel, 
                                                              boolean   canUseExistingModel, 
                                                              GraphicalEditModel       editModel, 
                                                              String    dialogTitle, 
                                                              String    defaultTypeName,
                                                              String    defaultTypeExpression,
                                                              String    kind)
   {
      // dialogTitle, defaultTypeName, defaultTypeExpression and kind are handed to the dialog
      // constructor unchanged, in that order, after the shared shell and edit model arguments.
      return new StateItemDialog(shell, principalModel, canUseExistingModel, editModel, dialogTitle, defaultTypeName, defaultTypeExpression, kind);
   }
   
   /**
    * Same as createStateItemDialog, but it also hands the given UML Element to the dialog. It does
    * so through the StateItemDialog constructor that takes the element as its last argument.
    */
   public IModelElementPropertiesDialog createStateItemDialogWithElement(Shell                shell, 
		   														         StateItemEditModel   principalModel, 
		   														         boolean   canUseExistingModel, 
		   														         GraphicalEditModel       editModel, 
		   														         String    dialogTitle, 
		   														         String    defaultTypeName,
		   														         String    defaultTypeExpression,
		   														         String    kind, Element element)
	{
		 return new StateItemDialog(shell, principalModel, canUseExistingModel, editModel, dialogTitle, defaultTypeName, defaultTypeExpression, kind, element);
	}
}
