/*
 * Links a diagram node for an accept-event action to a UML AcceptEventAction. The first
 * constructor starts with a new, unowned action, and the second wraps an action that already
 * exists. isCompatible runs when the node is placed: it shows a properties dialog and, if the user
 * confirms, names the action and wires it to a signal through a SignalEvent and a Trigger. close
 * reopens the dialog to rename the action and sync its stereotypes. loadModel finds the action
 * again, from the context or by name. The inherited changed flag is set by isCompatible and
 * loadModel, and it decides whether close writes to the UML element at all.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.SignalEvent;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLFactory;

public class AcceptEventElement extends ActivityFlowEditPart implements TransitionDelegateModel {

  private AcceptEventEditModel acceptEventModel;

  public AcceptEventElement(AcceptEventEditModel model, String ext,
      IProject project, IDomainFactory factory) {
    super(model, ext, project, factory);
    this.acceptEventModel = model;
    // The new action has no owner yet; addNodeToContainer in isCompatible is what places it in the
    // model.
    savedElement = UMLFactory.eINSTANCE.createAcceptEventAction();
  }

  public AcceptEventElement(AcceptEventEditModel model, AcceptEventAction app,
      IProject project, IDomainFactory factory) {
    super(model, app, project, factory);
    this.acceptEventModel = model;
  }

  @Override
  public boolean isCompatible(GraphicalEditModel targetModel) {

    String title = UMLResources
        .getString("ActivityDiagram.toolbar.acceptEventButton.label");
    String description = UMLResources
        .getString("ActivityDiagram.toolbar.acceptEventButton.tooltip");

    String tooltip = UMLResources.getMessage(756);
    StateItemEditModel stateItemEditModel = getStateItemEditModel();
    Element element = getModelElement(targetModel);
    // changed is true only when the target model resolves to a UML element; the UML wiring below
    // on OK runs only then.
    changed = (element != null);

    // The node is added and registered before the dialog opens, so on cancel the method calls
    // flush() and returns false.
    addNodeToContainer(element);
    registerElement(savedElement);
    IModelElementPropertiesDialog dlg = PointsFactory
        .getActivityDiagramPoints().createPropertiesDialog(UMLPlugin.getShell(),
            stateItemEditModel, false, targetModel,
            stateItemEditModel.getItemName(), title, description, tooltip);

    dlg.setEditModel(stateItemEditModel);
    // Both the confirm path and the cancel path depend only on the dialog index read here; nothing
    // after this line reopens the dialog.
    if (dlg.getIndex() == Dialog.OK) {
      if (changed) {
        List stereotypes = dlg.getSelection();
        if (stereotypes != null) {
          // Stereotypes are synced only when the dialog returned a selection; a null selection
          // leaves the element's stereotypes as they are.
          Map sm = StereotypeCompositeHelper.buildPropertyMap(stereotypes);
          {
            StereotypeHelper.syncStereotypes(getProject(), savedElement, sm);
          }
        }

        ((AcceptEventAction) savedElement).setName(stateItemEditModel
            .getItemName());
        // The SignalEvent is placed in the action's nearest package, so the action must already be
        // contained somewhere, which addNodeToContainer above provides.
        Package pkg = ((AcceptEventAction) savedElement).getNearestPackage();
        // getPackagedElement with ignoreCase and createOnDemand set to true returns a packaged
        // element with the action's name, matched case-insensitively, or creates one. The
        // SignalEvent built inline is only used for its eClass, which tells the lookup what to
        // create.
        SignalEvent signalEvent = (SignalEvent) pkg.getPackagedElement(
            ((AcceptEventAction) savedElement).getName(), true, UMLFactory.eINSTANCE.createSignalEvent().eClass(), true);
        // This assumes that the first child of the target's container is a SchemaEditModel whose
        // delegate holds the Activity; any other first child makes the cast fail.
        Activity activity = (Activity) ((SchemaEditModel) targetModel
            .getContainer().getChildren().get(0)).getDelegate().getUmlElement();
        // A new Signal is created on every confirmed placement and owned by the activity as a
        // nested classifier, so the event refers to a contained signal.
        Signal signal = UMLFactory.eINSTANCE.createSignal();
        signal.setName(stateItemEditModel
            .getItemName());
        activity.getNestedClassifiers().add(signal);
        signalEvent.setSignal(signal);
        
        // The trigger connects the action to the event. The chain is then action, trigger, signal
        // event and signal, all under the item name.
        Trigger trigger = UMLFactory.eINSTANCE.createTrigger();
        trigger.setName(stateItemEditModel.getItemName());
        trigger.setEvent(signalEvent);
        ((AcceptEventAction) savedElement).getTriggers().add(trigger);
        
        setSavedElement(savedElement);
      }
      // The method returns true on OK even when changed is false, in which case no UML wiring was
      // done.
      return true;
    }

    flush();
    return false;
  }

  @Override
  public void close() {

    String title = UMLResources
        .getString("ActivityDiagram.properties.AcceptEvent.label");
    String description = UMLResources
        .getString("ActivityDiagram.properties.AcceptEvent.description");

    String tooltip = UMLResources.getMessage(725);
    StateItemEditModel stateItemEditModel = getStateItemEditModel();

    IModelElementPropertiesDialog dlg = PointsFactory
        .getActivityDiagramPoints().createPropertiesDialog(UMLPlugin.getShell(),
            stateItemEditModel, false, stateItemEditModel.getContainer(),
            stateItemEditModel.getItemName(), title, description, tooltip);
    dlg.setEditModel(stateItemEditModel);
    // Renaming and stereotype sync happen only if loadModel or isCompatible found a UML element to
    // edit.
    if (dlg.getIndex() == Dialog.OK && changed) {
      ((AcceptEventAction) savedElement).setName(stateItemEditModel
          .getItemName());

      List stereotypes = dlg.getSelection();
      if (stereotypes != null) {
        Map sm = StereotypeCompositeHelper.buildPropertyMap(stereotypes);
        StereotypeHelper.syncStereotypes(getProject(), savedElement, sm);
      }

    }
  }

  /**
   * Loads the business model for this element.
   * @param monitor the progress monitor.
   */
  @Override
  public void loadModel(IProgressMonitor monitor) {
    // An element supplied by the context takes precedence over a lookup by name.
    if (getContext() != null) {
      setSavedElement((Element) getContext());
    } else {
      // The action is looked up by type and item name under the UML element of the node's
      // container.
      setSavedElement(findNode(AcceptEventAction.class, acceptEventModel
          .getItemName(), getModelElement(acceptEventModel.getContainer())));
      registerElement(getUmlElement());
    }
    // changed becomes false when the lookup found nothing, so later edits leave the UML model
    // untouched.
    changed = (savedElement != null);
  }
}
