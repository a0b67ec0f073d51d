package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;

import org.eclipse.emf.edit.ui.action.ValidateAction;
import org.eclipse.jface.action.Action;

/**
 * Contributes one validation action in its own menu group.
 */
public class ValidateModelMenuContributor2 extends MenuGroupContributor {

  public SelectionDependentContextMenuProvider provider;

  public ValidateModelMenuContributor2(SelectionDependentContextMenuProvider aProvider) {
    super(VALIDATE_LABEL, VALIDATE_MODEL_GROUP_KEY);
    provider = aProvider;

    Action action = new Action(VALIDATE_LABEL) {
      public void run() {
        // Goes through the static validateOwner helper, which calls runValidateAction on this
        // contributor.
        ValidateModelMenuContributor2.validateOwner(ValidateModelMenuContributor2.this);
      }
    };
    setAction(action);
  }

  /**
   * run ValidateAction.
   */
  private void runValidateAction() {
    // A new EMF ValidateAction is created for every run and discarded afterwards.
    ValidateAction validateAction = new ValidateAction();
    validateAction.run();
  } 

  public static void validateOwner(ValidateModelMenuContributor2 validator) {
    validator.runValidateAction();
  }

  private static final String VALIDATE_MODEL_GROUP_KEY = "validate_model_group";
  private static final String VALIDATE_LABEL = UMLResources.getString("DiagramEditor.menu.JEEModelValidation.label");

} // ValidateModelMenuContributor2
