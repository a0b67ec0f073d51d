/*
 * Extends a transition edit model with a third wire label, set through setGuardCondition, which
 * follows the wire's route. It implements EMF reflective access for derived feature IDs 0 to 46
 * and passes any other ID to the dynamic fallbacks. eGet, eSet, eUnset and eIsSet map each ID to
 * an accessor, a default value or a field test. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of bidirectional references in step. getTriggerType
 * names the event kind of the represented UML transition.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.StateTransitionEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Event;
import org.eclipse.uml2.uml.Transition;

public class StateTransitionEditModelImpl
  extends TransitionEditModelImpl
  implements StateTransitionEditModel
{
  /**
   * Holds the label created by setGuardCondition; it stays null until then unless setLabelModel
   * stores a value, and eIsSet reports feature 46 as set exactly when it is non-null.
   */
  public WireLabelEditModel label3 = null;
  
  @Override
  public EClass eStaticClass()
  {
    return EditmodelPackage.eINSTANCE.getStateTransitionEditModel();
  }
  
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // A non-negative featureID names a feature of this object. A negative one encodes a feature of
    // the new container as -1 - id and goes to the branch at the bottom.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
      case 0: 
        // A container is single-valued, so this object is first removed from its old container,
        // which notifies that container, before the new one is recorded.
        if (this.eContainer != null) {
          msgs = eBasicRemoveFromContainer(msgs);
        }
        return eBasicSetContainer(otherEnd, 0, msgs);
      case 1: 
        // basicAdd changes only this list and does not call back the other end, because that end
        // is already being updated; a plain add would start the inverse update again.
        return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
      case 40: 
        // Features 40 and 41 are each other's opposites. Before a new reverse wire is taken, the
        // old one is told to drop this object from its feature 41, so no wire keeps a stale back
        // reference.
        if (this.reverseWire != null) {
          msgs = ((InternalEObject)this.reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
        }
        return basicSetReverseWire((WireEditModel)otherEnd, msgs);
      case 41: 
        if (this.forwardWire != null) {
          msgs = ((InternalEObject)this.forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
        }
        return basicSetForwardWire((WireEditModel)otherEnd, msgs);
      case 21: 
        return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
      case 22: 
        // linkedModel (22) pairs with the diagram element list (21) on the other graphical model,
        // so the old linked model releases this object before the new one is stored.
        if (this.linkedModel != null) {
          msgs = ((InternalEObject)this.linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
        }
        return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
      }
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }
    // A negative featureID means the added object is the new container, reached through one of its
    // own features; the same detach-then-set order applies.
    if (this.eContainer != null) {
      msgs = eBasicRemoveFromContainer(msgs);
    }
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }
  
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // Clears only this end: single references are reset to null with basicSet, and list features
    // drop otherEnd with basicRemove, because the other end is already carrying out the removal.
    // Labels (2) and bendpoints (35) appear here but not in eInverseAdd, so adds for them go to
    // eDynamicInverseAdd.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
      case 0: 
        return eBasicSetContainer(null, 0, msgs);
      case 1: 
        return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
      case 2: 
        return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
      case 40: 
        return basicSetReverseWire(null, msgs);
      case 41: 
        return basicSetForwardWire(null, msgs);
      case 35: 
        return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
      case 21: 
        return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
      case 22: 
        return basicSetLinkedModel(null, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    return eBasicSetContainer(null, featureID, msgs);
  }
  
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (this.eContainerFeatureID >= 0) {
      switch (this.eContainerFeatureID)
      {
      // Container feature 0 is this object's parent, whose children feature (1) lists it, so the
      // container is asked to remove this object from that list.
      case 0: 
        return this.eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
      }
      return eDynamicBasicRemoveFromContainer(msgs);
    }
    // A negative ID is decoded back to the container's own feature ID; for example, -3 becomes
    // feature 2.
    return this.eContainer.eInverseRemove(this, -1 - this.eContainerFeatureID, null, msgs);
  }
  
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // For reference features, resolve chooses the accessor: true uses the normal getter, and false
    // uses the Raw or Unresolved getter, which returns the stored value as is.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0: 
      return getParent();
    case 1: 
      return getChildren();
    case 2: 
      return getLabels();
    case 3: 
      return getLinks();
    case 4: 
      if (resolve) {
        return getSnapGuide();
      }
      return getRawVerticalGuide();
    case 5: 
      if (resolve) {
        return getGuide();
      }
      return getRawHorizontalGuide();
    case 6: 
      return getTitle();
    case 7: 
      return getBackgroundRGB();
    case 8: 
      return getForegroundRGB();
    case 9: 
      return getCenter2();
    case 10: 
      return getPreferredSize();
    case 11: 
      return getFontInfo();
    case 12: 
      // Primitive values are boxed because eGet returns Object: feature 12 comes back as a Long
      // and the flag features as Boolean.
      return new Long(getIdentifier());
    case 13: 
      return isVisible() ? Boolean.TRUE : Boolean.FALSE;
    case 14: 
      return getDisplayName();
    case 15: 
      return getComment();
    case 16: 
      return getAttributes();
    case 17: 
      return getExtraProperties();
    case 18: 
      return getState();
    case 19: 
      return getStyle();
    case 20: 
      return getStatus();
    case 21: 
      return getDiagramElements();
    case 22: 
      if (resolve) {
        return getOwnerDiagram();
      }
      return getRawLinkedModel();
    case 23: 
      return isLocked() ? Boolean.TRUE : Boolean.FALSE;
    case 24: 
      if (resolve) {
        return getEObject();
      }
      return getRawModelElement();
    case 25: 
      return getDocumentation();
    case 26: 
      return getProject();
    case 27: 
      return getNote();
    case 28: 
      return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
    case 29: 
      return getDomainFactory();
    case 30: 
      return getDelegate();
    case 31: 
      if (resolve) {
        return getSource();
      }
      return getSourceUnresolved();
    case 32: 
      if (resolve) {
        return getTarget();
      }
      return getTargetUnresolved();
    case 33: 
      if (resolve) {
        return getTargetEnd();
      }
      return getTargetTerminalUnresolved();
    case 34: 
      if (resolve) {
        return getLabel();
      }
      return getLabelUnresolved();
    case 35: 
      return getBendpoints();
    case 36: 
      if (resolve) {
        return getSourceEnd();
      }
      return getSourceTerminalUnresolved();
    case 37: 
      return getRouterType();
    case 38: 
      return parseProperties();
    case 39: 
      return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
    case 40: 
      return getParentWire();
    case 41: 
      return getChildWire();
    case 42: 
      return getAction();
    case 43: 
      return getEffect();
    case 44: 
      return getGuard();
    case 45: 
      return getEvent();
    case 46: 
      return getLabelModel();
    }
    return eDynamicGet(eFeature, resolve);
  }
  
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    // List features (1, 2, 3, 21, 35) are replaced as a whole: each list is cleared and refilled
    // from newValue, which must be a Collection.
    case 0: 
      setContainer((GraphicalEditModel)newValue);
      return;
    case 1: 
      getChildren().clear();
      getChildren().addAll((Collection)newValue);
      return;
    case 2: 
      getLabels().clear();
      getLabels().addAll((Collection)newValue);
      return;
    case 3: 
      getLinks().clear();
      getLinks().addAll((Collection)newValue);
      return;
    case 4: 
      setSnapGuide((Guide)newValue);
      return;
    case 5: 
      setGuide((Guide)newValue);
      return;
    case 6: 
      setTitle((String)newValue);
      return;
    case 7: 
      setForeground((RGB)newValue);
      return;
    case 8: 
      setBackgroundRGB((RGB)newValue);
      return;
    case 9: 
      setLocation((Point)newValue);
      return;
    case 10: 
      setPreferredSize((Dimension)newValue);
      return;
    case 11: 
      setFontInfo((FontInfo)newValue);
      return;
    case 12: 
      // Primitive features unbox newValue, so it must be a non-null Long or Boolean here; a null
      // value throws NullPointerException on unboxing.
      setIdentifier(((Long)newValue).longValue());
      return;
    case 13: 
      setVisible(((Boolean)newValue).booleanValue());
      return;
    case 14: 
      setDisplayName((String)newValue);
      return;
    case 15: 
      setComment((String)newValue);
      return;
    case 16: 
      setExtraProperties((Properties)newValue);
      return;
    case 17: 
      setProperties((Properties)newValue);
      return;
    case 18: 
      setState((EditModelState)newValue);
      return;
    case 19: 
      setStyle((ChainedComparator)newValue);
      return;
    case 20: 
      setStatus((String)newValue);
      return;
    case 21: 
      getDiagramElements().clear();
      getDiagramElements().addAll((Collection)newValue);
      return;
    case 22: 
      setOwner((GraphicalEditModel)newValue);
      return;
    case 23: 
      setLocked(((Boolean)newValue).booleanValue());
      return;
    case 24: 
      setEObject((EObject)newValue);
      return;
    case 25: 
      setDocumentation((String)newValue);
      return;
    case 26: 
      setProject((IProject)newValue);
      return;
    case 27: 
      setNote((String)newValue);
      return;
    case 28: 
      setVisible2(((Boolean)newValue).booleanValue());
      return;
    case 29: 
      setDomainFactory((IDomainFactory)newValue);
      return;
    case 30: 
      replaceDelegate((IDelegateModel)newValue);
      return;
    case 31: 
      setSource((GraphicalEditModel)newValue);
      return;
    case 32: 
      setTargetFor((GraphicalEditModel)newValue);
      return;
    case 33: 
      setTargetEnd((WireEndEditModel)newValue);
      return;
    case 34: 
      setLabel((WireLabelEditModel)newValue);
      return;
    case 35: 
      getBendpoints().clear();
      getBendpoints().addAll((Collection)newValue);
      return;
    case 36: 
      setSourceEnd((WireEndEditModel)newValue);
      return;
    case 37: 
      setRouterType((RouterType)newValue);
      return;
    case 38: 
      setAnchorType((AnchorType)newValue);
      return;
    case 39: 
      setShowAttributes(((Boolean)newValue).booleanValue());
      return;
    case 40: 
      setParentWire((WireEditModel)newValue);
      return;
    case 41: 
      addChildWire((WireEditModel)newValue);
      return;
    case 42: 
      setAction((String)newValue);
      return;
    case 43: 
      setEffect((String)newValue);
      return;
    case 44: 
      setGuard((String)newValue);
      return;
    case 45: 
      setEvent((String)newValue);
      return;
    case 46: 
      setLabelModel((WireLabelEditModel)newValue);
      return;
    }
    eDynamicSet(eFeature, newValue);
  }
  
  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    // Each feature is reset: lists are emptied, references set to null, and attributes given
    // default constants or literals.
    case 0: 
      setContainer(null);
      return;
    case 1: 
      getChildren().clear();
      return;
    case 2: 
      getLabels().clear();
      return;
    case 3: 
      getLinks().clear();
      return;
    case 4: 
      setSnapGuide((Guide)null);
      return;
    case 5: 
      setGuide((Guide)null);
      return;
    case 6: 
      setTitle("");
      return;
    case 7: 
      setForeground(defaultBackgroundRGB);
      return;
    case 8: 
      setBackgroundRGB(defaultForegroundRGB);
      return;
    case 9: 
      setLocation(defaultLocation);
      return;
    case 10: 
      setPreferredSize(defaultSize);
      return;
    case 11: 
      setFontInfo(defaultFontInfo);
      return;
    case 12: 
      // eIsSet's test for feature 12 treats -1 as the unset identifier.
      setIdentifier(-1L);
      return;
    case 13: 
      setVisible(false);
      return;
    case 14: 
      setDisplayName(defaultDisplayName);
      return;
    case 15: 
      setComment(defaultStereotype);
      return;
    case 16: 
      setExtraProperties(defaultTaggedValues);
      return;
    case 17: 
      setProperties(defaultLinks);
      return;
    case 18: 
      setState(defaultState);
      return;
    case 19: 
      setStyle(defaultSorter);
      return;
    case 20: 
      setStatus(defaultDescription);
      return;
    case 21: 
      getDiagramElements().clear();
      return;
    case 22: 
      setOwner((GraphicalEditModel)null);
      return;
    case 23: 
      setLocked(false);
      return;
    case 24: 
      setEObject((EObject)null);
      return;
    case 25: 
      setDocumentation(DEFAULT_ID);
      return;
    case 26: 
      setProject(DEFAULT_PROJECT);
      return;
    case 27: 
      setNote("");
      return;
    case 28: 
      setVisible2(false);
      return;
    case 29: 
      setDomainFactory(DEFAULT_DOMAIN_FACTORY);
      return;
    case 30: 
      replaceDelegate(DEFAULT_DELEGATE_MODEL);
      return;
    case 31: 
      setSource((GraphicalEditModel)null);
      return;
    case 32: 
      setTargetFor((GraphicalEditModel)null);
      return;
    case 33: 
      setTargetEnd((WireEndEditModel)null);
      return;
    case 34: 
      setLabel((WireLabelEditModel)null);
      return;
    case 35: 
      getBendpoints().clear();
      return;
    case 36: 
      setSourceEnd((WireEndEditModel)null);
      return;
    case 37: 
      setRouterType(DEFAULT_ROUTER_TYPE);
      return;
    case 38: 
      setAnchorType(DEFAULT_ANCHOR_TYPE);
      return;
    case 39: 
      setShowAttributes(true);
      return;
    case 40: 
      setParentWire((WireEditModel)null);
      return;
    case 41: 
      addChildWire((WireEditModel)null);
      return;
    case 42: 
      setAction(DEFAULT_EVENT);
      return;
    case 43: 
      setEffect(DEFAULT_EFFECT);
      return;
    case 44: 
      setGuard(DEFAULT_GUARD);
      return;
    case 45: 
      setEvent(DEFAULT_ACTION);
      return;
    case 46: 
      setLabelModel((WireLabelEditModel)null);
      return;
    }
    eDynamicUnset(eFeature);
  }
  
  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    // Lists count as set only when non-null and non-empty, and single references when non-null.
    // Attributes count as set when they differ from their default, tested with a null-safe equals,
    // or by identity for state, router type and anchor type.
    case 0: 
      return getParent() != null;
    case 1: 
      return (this.children != null) && (!this.children.isEmpty());
    case 2: 
      return (this.outputs != null) && (!this.outputs.isEmpty());
    case 3: 
      return (this.inputs != null) && (!this.inputs.isEmpty());
    case 4: 
      return this.horizontalGuide != null;
    case 5: 
      return this.verticalGuide != null;
    case 6: 
      return "" == null ? this.name != null : !"".equals(this.name);
    case 7: 
      return this.defaultBackgroundRGB == null ? this.backgroundRGB != null : !this.defaultBackgroundRGB.equals(this.backgroundRGB);
    case 8: 
      return this.defaultForegroundRGB == null ? this.foregroundRGB != null : !this.defaultForegroundRGB.equals(this.foregroundRGB);
    case 9: 
      return this.defaultLocation == null ? this.location != null : !this.defaultLocation.equals(this.location);
    case 10: 
      return this.defaultSize == null ? this.size != null : !this.defaultSize.equals(this.size);
    case 11: 
      return this.defaultFontInfo == null ? this.fontInfo != null : !this.defaultFontInfo.equals(this.fontInfo);
    case 12: 
      return this.timestamp != -1L;
    case 13: 
      return this.viewFrozen;
    case 14: 
      return this.defaultDisplayName == null ? this.displayName != null : !this.defaultDisplayName.equals(this.displayName);
    case 15: 
      return this.defaultStereotype == null ? this.stereotype != null : !this.defaultStereotype.equals(this.stereotype);
    case 16: 
      return this.defaultTaggedValues == null ? this.taggedValues != null : !this.defaultTaggedValues.equals(this.taggedValues);
    case 17: 
      return this.defaultLinks == null ? this.links != null : !this.defaultLinks.equals(this.links);
    case 18: 
      return this.state != this.defaultState;
    case 19: 
      return this.defaultSorter == null ? this.viewSorter != null : !this.defaultSorter.equals(this.viewSorter);
    case 20: 
      return this.defaultDescription == null ? this.description != null : !this.defaultDescription.equals(this.description);
    case 21: 
      return (this.referencingModels != null) && (!this.referencingModels.isEmpty());
    case 22: 
      return this.linkedModel != null;
    case 23: 
      return this.autoLocated;
    case 24: 
      return this.modelElement != null;
    case 25: 
      return this.DEFAULT_ID == null ? this.modelId != null : !this.DEFAULT_ID.equals(this.modelId);
    case 26: 
      return this.DEFAULT_PROJECT == null ? this.project != null : !this.DEFAULT_PROJECT.equals(this.project);
    case 27: 
      return "" == null ? this.modelPackageName != null : !"".equals(this.modelPackageName);
    case 28: 
      return this.modelChanged;
    case 29: 
      return this.DEFAULT_DOMAIN_FACTORY == null ? this.domainFactory != null : !this.DEFAULT_DOMAIN_FACTORY.equals(this.domainFactory);
    case 30: 
      return this.DEFAULT_DELEGATE_MODEL == null ? this.delegateModel != null : !this.DEFAULT_DELEGATE_MODEL.equals(this.delegateModel);
    case 31: 
      return this.source != null;
    case 32: 
      return this.target != null;
    case 33: 
      return this.targetTerminal != null;
    case 34: 
      return this.label != null;
    case 35: 
      return (this.bendpoints != null) && (!this.bendpoints.isEmpty());
    case 36: 
      return this.sourceTerminal != null;
    case 37: 
      return this.routerType != this.DEFAULT_ROUTER_TYPE;
    case 38: 
      return this.anchorType != this.DEFAULT_ANCHOR_TYPE;
    case 39: 
      // Feature 39 counts as set when primary is false, so true is its default state.
      return !this.primary;
    case 40: 
      return this.reverseWire != null;
    case 41: 
      return this.forwardWire != null;
    case 42: 
      return this.DEFAULT_EVENT == null ? this.action != null : !this.DEFAULT_EVENT.equals(this.action);
    case 43: 
      return this.DEFAULT_EFFECT == null ? this.effect != null : !this.DEFAULT_EFFECT.equals(this.effect);
    case 44: 
      return this.DEFAULT_GUARD == null ? this.guard != null : !this.DEFAULT_GUARD.equals(this.guard);
    case 45: 
      // Unlike the neighbouring cases, this one reads the event through getEvent() rather than a
      // field.
      return this.DEFAULT_ACTION == null ? getEvent() != null : !this.DEFAULT_ACTION.equals(getEvent());
    case 46: 
      return this.label3 != null;
    }
    return eDynamicIsSet(eFeature);
  }
  
  public WireLabelEditModel getLabelModel()
  {
    return this.label3;
  }
  
  public void setGuardCondition(String inText)
  {
    // The label is created only on the first call, through the domain factory, so
    // getDomainFactory() must return a factory then. It is stored before addChild, so this.label3
    // is non-null when it is added as a child and anchored to the middle part.
    if (this.label3 == null)
    {
      setLabelModel(getDomainFactory().getEditModelFactory().createWireLabelEditModel());
      addChild(this.label3);
      this.label3.setAnchorType(LabelAnchorType.MIDDLE_PART);
    }
    // Runs on every call, so a later call replaces the text and reapplies the locked state and the
    // comment marker before updateLabel refreshes the label.
    this.label3.setTitle(inText);
    this.label3.setLocked(true);
    this.label3.setComment("StateTransitionEffect");
    this.label3.updateLabel();
  }
  
  public void setLabelModel(WireLabelEditModel newLabelModel)
  {
    // Only swaps the reference and never adds or removes the label as a child, which
    // setGuardCondition does itself; listeners get a SET event for feature 46 carrying the old and
    // new label.
    WireLabelEditModel oldLabel3 = this.label3;
    this.label3 = newLabelModel;
    if (eNotificationRequired()) {
      eNotify(new ENotificationImpl(this, Notification.SET, 46, oldLabel3, this.label3));
    }
  }
  
  @Override
  public void setPoints(PointList points)
  {
    // The superclass stores the route first, so the label is laid out along the points now in
    // effect; with no label, or a hidden one, only the route changes.
    super.setPoints(points);
    if ((this.label3 == null) || (this.label3.isHidden())) {
      return;
    }
    LabelAnchorType.layoutLabel(this.label3, points);
  }
  
  /**
   * The kind of event the represented transition's first trigger waits for, written as the UML
   * metaclass name with a space before each inner capital, e.g. "Signal Event" or "Time Event".
   * Empty when the transition has no trigger or its trigger no event.
   */
  public String getTriggerType()
  {
    Object element = getRepresentedElement();
    // Only the first trigger is read; an element that is not a Transition, or a transition without
    // triggers, gives the empty string.
    if (!(element instanceof Transition) || ((Transition) element).getTriggers().isEmpty()) {
      return "";
    }
    Event event = ((Transition) element).getTriggers().get(0).getEvent();
    if (event == null) {
      return "";
    }
    // The pattern matches the empty position between a lowercase and an uppercase letter, so
    // "AnyReceiveEvent" becomes "Any Receive Event", while a run of capitals gets no space inside
    // it.
    return event.eClass().getName().replaceAll("(?<=[a-z])(?=[A-Z])", " ");
  }
}
