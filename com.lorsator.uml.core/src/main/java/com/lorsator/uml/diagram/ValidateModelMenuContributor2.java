/*
 * Adds a context-menu group with one localized validation action. Running the action finds the
 * project of the diagram the provider currently shows, selects that project's model and runs EMF
 * validation on it. The anonymous action reaches the private runner through the static
 * validateOwner, passing the enclosing contributor.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.MenuGroupContributor;
import com.lorsator.uml.ui.diagrams.menu.SelectionDependentContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.uml2.model.UMLModelCore;

import org.eclipse.emf.edit.ui.action.ValidateAction;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.StructuredSelection;

public class ValidateModelMenuContributor2 extends MenuGroupContributor {

  public SelectionDependentContextMenuProvider provider;

  public ValidateModelMenuContributor2(SelectionDependentContextMenuProvider aProvider) {
    // The label and group key are static, so they are set when the class loads, before any
    // constructor runs, even though they are declared at the end.
    super(VALIDATE_LABEL, VALIDATE_MODEL_GROUP_KEY);
    provider = aProvider;

    Action action = new Action(VALIDATE_LABEL) {
      public void run() {
        ValidateModelMenuContributor2.validateOwner(ValidateModelMenuContributor2.this);
      }
    };
    setAction(action);
  }

  /**
   * run ValidateAction.
   */
  private void runValidateAction() {
    // A new EMF ValidateAction is created for every run and discarded afterwards. The diagram's
    // model is selected before run, because run validates the objects chosen here.
    ValidateAction validateAction = new ValidateAction();
    // The diagram edit part's model must be a DiagramEditModel, or the cast throws. The selection
    // always holds exactly one element, the project model returned by the model manager.
    validateAction.updateSelection(new StructuredSelection(new Object[] { UMLModelCore.getModelManager(((DiagramEditModel) provider.getDiagramEditPart().getModel()).getProject()).getProjectModel() }));
    validateAction.run();
  } 

  public static void validateOwner(ValidateModelMenuContributor2 validator) {
    validator.runValidateAction();
  }

  private static final String VALIDATE_MODEL_GROUP_KEY = "validate_model_group";
  private static final String VALIDATE_LABEL = UMLResources.getString("DiagramEditor.menu.JEEModelValidation.label");

} // ValidateModelMenuContributor2
