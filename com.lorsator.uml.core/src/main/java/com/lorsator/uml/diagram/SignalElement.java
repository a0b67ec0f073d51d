/*
 * Links a diagram node for an incoming signal to a UML Signal. The first constructor creates a
 * new, unowned signal. isCompatible asks for a name when the node is placed and, if changed is
 * true, names the signal and makes it a nested classifier of the diagram's activity. close renames
 * the item and, if changed is true, the signal. loadModel finds the signal from the context or by
 * a name search under the package root, and sets changed from whether a signal was found.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.SinglePropertyDialog;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalInEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.UMLFactory;

public class SignalElement extends AbstractStateEditModel implements TransitionDelegateModel {

  private SignalInEditModel signalModel;

  public SignalElement(SignalInEditModel model, String ext, IProject project,
      IDomainFactory factory) {
    super(model, ext, project, factory);

    this.signalModel = model;

    // The signal has no owner until isCompatible adds it to an activity.
    savedElement = UMLFactory.eINSTANCE.createSignal();

  }

  public SignalElement(SignalInEditModel model, Signal signal, IProject project,
      IDomainFactory factory) {
    super(model, signal, project, factory);

  }

  @Override
  public boolean isCompatible(GraphicalEditModel targetModel) {

    // changed is true when the first child of the target's container is a SchemaEditModel that
    // carries a UML element. That child is cast again further down, so it must have this type.
    changed = (((SchemaEditModel) targetModel.getContainer().getChildren()
        .get(0)).getDelegate().getUmlElement() != null);

    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    String title = UMLResources.getMessage(749);
    String fieldLabel = UMLResources.getMessage(750);
    String description = UMLResources.getMessage(756);
    StateItemEditModel stateItemEditModel = getStateItemEditModel();

    SinglePropertyDialog dialog = new SinglePropertyDialog(workbench
        .getActiveWorkbenchWindow().getShell(), title, fieldLabel, description,
        !stateItemEditModel.isLocked());
    dialog.setDiagram(targetModel);
    dialog.setEditModel(stateItemEditModel);
    // On OK the item name is updated and its cache cleared before the signal is given the same
    // name.
    if (dialog.open() == Dialog.OK) {
      stateItemEditModel.setItemName(dialog.getFieldValue());
      stateItemEditModel.clearCache();

      if (changed) {
        ((Signal) savedElement).setName(stateItemEditModel.getItemName());
        ((Activity) ((SchemaEditModel) targetModel.getContainer().getChildren()
            .get(0)).getDelegate().getUmlElement()).getNestedClassifiers().add((
            Classifier) savedElement);
        registerElement(savedElement);
      }

      return true;
    }

    // On cancel nothing is written and the new signal stays unowned.
    return false;

  }

  @Override
  public void close() {

    IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
    String title = UMLResources.getMessage(432);
    String fieldLabel = UMLResources.getMessage(423);
    String description = UMLResources.getMessage(725);
    StateItemEditModel stateItemEditModel = getStateItemEditModel();

    SinglePropertyDialog dialog = new SinglePropertyDialog(workbench
        .getActiveWorkbenchWindow().getShell(), title, fieldLabel, description,
        !stateItemEditModel.isLocked());

    // Unlike the placement dialog, this dialog opens with the current item name filled in.
    dialog.setFieldValue(stateItemEditModel.getItemName());
    dialog.setDiagram(stateItemEditModel.getContainer());
    dialog.setEditModel(stateItemEditModel);
    if (dialog.open() == Dialog.OK) {
      stateItemEditModel.setItemName(dialog.getFieldValue());
      stateItemEditModel.clearCache();

      // The signal is renamed only when a UML element was found or created; otherwise only the
      // edit model changes.
      if (changed)
        ((Signal) savedElement).setName(dialog.getFieldValue());

    }
  }

  /**
   * Scans every element owned under the package root and returns the first Signal whose name
   * equals name. A null signal name never matches, and a null or unknown name returns null. If two
   * signals share a name, the first one in iteration order wins.
   */
  public Signal findSignal(String name) {
    for (Iterator iter = modelManager.getPackageRoot().allOwnedElements()
        .iterator(); iter.hasNext();) {
      Element element = (Element) iter.next();
      if (element instanceof Signal) {

        if (((Signal) element).getName() != null && ((Signal) element).getName().equals(name))
          return (Signal) element;
      }
    }
    return null;
  }

  /**
   * Loads the business model for this element.
   * @param monitor the progress monitor.
   */
  @Override
  public void loadModel(IProgressMonitor monitor) {
    // An element supplied by the context takes precedence over the search by name.
    if (getContext() != null) {
      setSavedElement((Element) getContext());
    } else {
      setSavedElement(findSignal(signalModel.getItemName()));
      registerElement(savedElement);
    }
    // When no signal was found, changed becomes false and later renames leave the UML model alone.
    changed = (savedElement != null);
  }
}
