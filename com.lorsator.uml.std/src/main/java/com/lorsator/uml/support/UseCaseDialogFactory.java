/*
 * Builds the property dialogs for use case diagram elements, namely use cases, actors and
 * associations, each by constructing the matching dialog class with the arguments passed in; the
 * actor variant without a namespace returns null.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IUseCaseDiagramPoints;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseAssociationEditModel;
import com.lorsator.uml.ui.editors.editmodel.UseCaseEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.uml2.uml.Namespace;

public class UseCaseDialogFactory implements IUseCaseDiagramPoints {

  /**
   * Each call builds a new dialog; nothing is cached.
   */
  public IModelElementPropertiesDialog createUseCaseDialog(Shell shell, UseCaseEditModel model, boolean readOnly, GraphicalEditModel gModel, String activeTabId) {
    return new UseCaseDialog(shell, model, readOnly, gModel, activeTabId);
  }

  public IModelElementPropertiesDialog createActorDialog(Shell shell, UseCaseActorEditModel model, boolean readOnly, GraphicalEditModel gModel, String activeTabId, Namespace diagramOwner) {
    return new UseCaseActorDialog(shell, model, readOnly, gModel, activeTabId, diagramOwner);
  }

  public IModelElementPropertiesDialog createAssociationDialog(Shell shell, IProject project, UseCaseAssociationEditModel model, boolean readOnly) {
    // Unlike the other dialogs, the association dialog takes the project and no graphical model or
    // active tab.
    return new UseCaseAssociationDialog(shell, project, model, readOnly);
  }

  public IModelElementPropertiesDialog createActorDialogWithoutNamespace(Shell shell, UseCaseActorEditModel model, boolean readOnly, GraphicalEditModel gModel, String activeTabId) {
    return null;
  }

}
