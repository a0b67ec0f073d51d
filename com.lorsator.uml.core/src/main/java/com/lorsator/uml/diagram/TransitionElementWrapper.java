/*
 * Wraps a UML Transition behind a state-diagram transition edit model: it builds the transition on
 * a drop, confirms it through a properties dialog and keeps its stereotypes in step. canDrop
 * creates the transition between the source and target vertices and adds it to the source's
 * region. showPropertiesDialog then names the transition and syncs its stereotypes on acceptance,
 * or flushes on a cancelled drop. The inherited savedElement is the transition that every
 * stereotype method works on, and created records whether this wrapper holds one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.TransitionEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.Signal;
import org.eclipse.uml2.uml.SignalEvent;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Trigger;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.Vertex;

public class TransitionElementWrapper extends ElementWrapper implements
    EditModelMarker3
{
  /**
   * Holds the edit model under its transition type, for access to its source, target and wires.
   */
  private TransitionEditModel transitionEditModel;
  /**
   * True when canDrop built a transition or dispose found one; showPropertiesDialog only names and
   * registers savedElement while this is set.
   */
  private boolean created;
  /**
   * Region of the source vertex that received the transition built by canDrop.
   */
  private Region region;

  public TransitionElementWrapper(TransitionEditModel editModel, String contextId, 
      IProject project, IDomainFactory domainFactory)
  {
    super(editModel, contextId, project, domainFactory);
    this.transitionEditModel = editModel;
  }

  public TransitionElementWrapper(TransitionEditModel editModel, Transition element, 
      IProject project, IDomainFactory domainFactory)
  {
    super(editModel, element, project, domainFactory);
    this.transitionEditModel = editModel;
  }

  @Override
  public boolean canDrop(GraphicalEditModel target)
  {
    if (!(target instanceof SchemaEditModel))
      return false;

    // Both ends of the edit model must be SchemaEditModels whose UML elements are vertices, or
    // these casts throw.
    Vertex source = (Vertex) ((SchemaEditModel) transitionEditModel.getSource()).getDelegate().getUmlElement();
    Vertex dest = (Vertex) ((SchemaEditModel) transitionEditModel.getTarget()).getDelegate().getUmlElement();

    // When either end has no UML element, nothing is built and created becomes false, but the
    // dialog is still shown.
    if (source != null && dest != null) {
      // create a new transition
      savedElement = UMLFactory.eINSTANCE.createTransition();
      region = source.getContainer();
      ((Transition) savedElement).setSource(source);
      ((Transition) savedElement).setTarget(dest);
      // Adding the transition to the region's transitions makes the region its container, so the
      // transition is in the model before the dialog opens.
      region.getTransitions().add(((Transition) savedElement));
      registerElement(savedElement);
      created = true;
    } else {
      created = false;
    }

    // Returns the dialog's outcome: true on acceptance, false when the drop is cancelled.
    return showPropertiesDialog(target, true);
  }

  /**
   * Returns null when the target is neither kind of model or when any cast or lookup throws. A
   * state diagram uses the region named "Region". A compartment uses the region named by its
   * status, on the state held by its parent.
   */
  public Region getRegion(GraphicalEditModel target)
  {
    try {
      if (target instanceof StateDiagramEditModel) {
        Element element = ((StateDiagramEditModel) target).getDelegate().getUmlElement();
        return ((StateMachine) element).getRegion("Region");
      } else if (target instanceof CompartmentEditModel) {
        CompartmentEditModel node = (CompartmentEditModel) target;
        Element classElement = ((StateEditModel) node.getParent()).getDelegate().getUmlElement();
        return ((State) classElement).getRegion(target.getStatus());
      }
    } catch (Exception e) {

    }

    return null;
  }

  @Override
  public void close()
  {
    // Shows the dialog without cleanup, so cancelling here does not flush. Acceptance still
    // applies the name and stereotypes while created is set.
    showPropertiesDialog(editModel, false);
  }

  private boolean showPropertiesDialog(GraphicalEditModel target, boolean cleanup)
  {
    // editModel must be a StateTransitionEditModel or this cast throws.
    StateTransitionEditModel transitionModel = (StateTransitionEditModel) editModel;

    // A drop onto a CREATED edit model skips the dialog and counts as accepted.
    if (cleanup && editModel.getState().equals(EditModelState.CREATED))
      return true;
    
    IModelElementPropertiesDialog propsDialog = PointsFactory.getStateDiagramPoints().
      createTransitionDialog(UMLPlugin.getShell(), transitionModel, cleanup, target, transitionModel.getTitle());
    propsDialog.setEditModel(transitionModel);
    // Index 0 is the committing branch: only here does the new transition receive the edit model's
    // title as its name.
    if (propsDialog.getIndex() == 0) {
      if (created) {
        ((Transition) savedElement).setName(transitionModel.getTitle());
        // The dialog's stereotype selection becomes a property map that is synced onto the
        // transition. The edit model then receives the stereotypes available for it.
        List appliedStereotypes = propsDialog.getSelection();
        if (appliedStereotypes != null) {
          Map propertyMap = StereotypeCompositeHelper.buildPropertyMap(appliedStereotypes);      
          StereotypeHelper.syncStereotypes(getProject(), savedElement, propertyMap);
          transitionModel.replaceStereotypes((List) null, getStereotypes());
        }
        // Wires are refreshed, and savedElement is set and registered again after the edits.
        transitionEditModel.updateWires();
        setSavedElement(savedElement);
        registerElement(savedElement);
      }
      return true;
    } else {
      // Only a drop, where cleanup is true, flushes on cancel; close leaves the model alone.
      if (cleanup)
        flush();
      return false;
    }
  }
  
  /**
   * Replaces the transition's triggers with the given list. For the Signal Event trigger type with
   * an empty list, it finds or creates a SignalEvent and a Signal named after the event in the
   * nearest package and links them through a new trigger. Throwaway instances are created only to
   * obtain their EClass.
   */
  private void setTriggers(StateTransitionEditModel transitionEditModel, List<Trigger> triggers)
  {
    ((Transition) savedElement).getTriggers().clear();
    ((Transition) savedElement).getTriggers().addAll(triggers);
    
    if (transitionEditModel.getTriggerType().equals("Signal Event")) {
      // Example: with no triggers and the event Start, the nearest package gets a SignalEvent and
      // a Signal named Start, unless elements with that name, ignoring case, already exist.
      if (((Transition) savedElement).getTriggers().size() == 0) {
        SignalEvent signalEvent = (SignalEvent) ((Transition) savedElement).getNearestPackage().
            getPackagedElement(transitionEditModel.getEvent(), true, 
                UMLFactory.eINSTANCE.createSignalEvent().eClass(), true);
        Signal signal = (Signal) ((Transition) savedElement).getNearestPackage().
            getPackagedElement(transitionEditModel.getEvent(), true, 
                UMLFactory.eINSTANCE.createSignal().eClass(), true);
        signalEvent.setSignal(signal);
        Trigger trigger = UMLFactory.eINSTANCE.createTrigger();
        trigger.setEvent(signalEvent);
        ((Transition) savedElement).getTriggers().add(trigger);
      }
    }

  }

  public Element getModelElement(GraphicalEditModel target)
  {
    // A compartment stands for the element of its parent.
    if (target instanceof CompartmentEditModel) {
      CompartmentEditModel node = (CompartmentEditModel) target;
      return ((SchemaEditModel) node.getParent()).getDelegate().getUmlElement();
    }
    // Any other target must be a SchemaEditModel or the cast throws.
    return ((SchemaEditModel) target).getDelegate().getUmlElement();
  }

  @Override
  public void setSavedElement(Element savedElement)
  {
    // Casts to Transition, so any other element type throws ClassCastException, while null passes
    // through.
    this.savedElement = (Transition) savedElement;
  }

  @Override
  public Element getUmlElement()
  {
    return this.savedElement;
  }

  @Override
  public void dispose()
  {
    // Reloads the transition rather than releasing it: the context element comes first. Otherwise
    // an existing transition between the same vertices is looked up and registered, and created
    // then records whether one was found.
    if (getContext() != null) {
      setSavedElement((Element) getContext());
    } else {
      setSavedElement(findExistingTransition(transitionEditModel.getSource(),
          transitionEditModel.getTarget()));
      registerElement(savedElement);
    }

    created = savedElement != null;
  }

  /**
   * Looks up a transition by the edit model's title. It returns the source's outgoing transition
   * with that title only when the target also has an incoming one with the same title. It returns
   * null when either vertex or either lookup is missing. Both ends must be StateItemEditModels.
   */
  private Transition findExistingTransition(GraphicalEditModel sourceModel, GraphicalEditModel targetModel)
  {
    Vertex fromState = (Vertex) ((StateItemEditModel) sourceModel).getDelegate().getUmlElement();
    Vertex toState = (Vertex) ((StateItemEditModel) targetModel).getDelegate().getUmlElement();

    if (fromState == null || toState == null)
      return null;

    Transition transition = fromState.getOutgoing(transitionEditModel.getTitle());
    if ((transition instanceof Transition) && (toState.getIncoming(transitionEditModel.getTitle()) instanceof Transition))
      return fromState.getOutgoing(transitionEditModel.getTitle());
    else
      return null;
  }

  @Override
  public List<Stereotype> getStereotypesByFlag(boolean applied)
  {
    // Returns the applied stereotypes of savedElement whatever the flag.
    return UMLModelCore.getAppliedStereotypes(getProject(), savedElement);
  }

  @Override
  public List<Stereotype> getStereotypes()
  {
    return UMLModelCore.getAvailableStereotypes(getProject(), savedElement);
  }

  @Override
  public void addStereotype(Stereotype stereotype)
  {
    // These stereotype methods call savedElement directly, so they throw NullPointerException
    // while it is null, for example before canDrop or dispose has set it.
    savedElement.applyStereotype(stereotype);
  }

  @Override
  public Object getStereotypeValue(Stereotype stereotype, String featureName)
  {
    return savedElement.getValue(stereotype, featureName);
  }

  @Override
  public void setStereotypeValue(Stereotype stereotype, String featureName, Object value)
  {
    savedElement.setValue(stereotype, featureName, value);
  }

  @Override
  public void flush()
  {
    // Destroys the context element with the UML2 destroy call and does nothing when there is no
    // context.
    if (getContext() != null)
      ((Element) getContext()).destroy();
  }
}
