/*
 * Routes the reflective EMF calls for an interface connection wire to its typed getters, setters,
 * fields and defaults, and also picks which chained wire serves an interface end. Each reflective
 * method maps the ID from eDerivedStructuralFeatureID to one case, and IDs it does not handle go
 * to the matching eDynamic method. Two-way references stay paired by a fixed order: eInverseAdd
 * first asks the old partner to drop this object through that partner's eInverseRemove, and then
 * stores the new partner with a basic setter, while eInverseRemove clears only this side. A
 * container change always runs eBasicRemoveFromContainer before eBasicSetContainer.
 * getWireForSource and getWireForTarget search the chained wire list of feature 42 when their end
 * is an interface, and otherwise defer to the superclass.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

/**
 * Reflective access for an interface connection wire. Feature IDs 0–42 must mean the same feature
 * in all five switches, and any other ID falls through to the dynamic handlers.
 */
public class InterfaceWireEditModel2 extends ChainedWireEditModel implements
    InterfaceConnectionWires {
  /**
   * Detaches this wire from its current container and appends the notifications to msgs. In this
   * class it is called only after a check that eContainer is non-null, and both return paths
   * dereference eContainer.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    // A non-negative ID means the container holds this through feature 0 with an opposite. The old
    // container is told to drop this from its feature 1.
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
      case 0:
        // Passing GraphicalEditModel.class makes the container read 1 as a feature ID of that
        // class, not of its own concrete class.
        return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class,
            msgs);
      default:
        // Other non-negative IDs are features this switch does not know, so the dynamic handler
        // finds the opposite.
        return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative ID encodes a one-sided containment as -1 - featureID. For example, -3 stands for
    // feature 2 of the container.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  } 

  /**
   * With resolve false, the reference features 4, 5, 22, 24, 31–34 and 36 return the raw or
   * unresolved value rather than the resolved one. Booleans come back as the shared Boolean
   * constants, and the identifier as a boxed Long.
   */
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // The ID is relative to the class that eStaticClass returns, so one feature always reaches the
    // same case here and in the other four switches.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      return getParent();
    case 1:
      return getChildren();
    case 2:
      return getLabels();
    case 3:
      return getLinks();
    case 4:
      if (resolve)
        return getSnapGuide();
      return getRawVerticalGuide();
    case 5:
      if (resolve)
        return getGuide();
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
      // A new Long is made on each call, so two results of eGet for feature 12 must be compared
      // with equals, not ==.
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
      if (resolve)
        return getOwnerDiagram();
      return getRawLinkedModel();
    case 23:
      return isLocked() ? Boolean.TRUE : Boolean.FALSE;
    case 24:
      if (resolve)
        return getEObject();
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
      if (resolve)
        return getSource();
      return getSourceUnresolved();
    case 32:
      if (resolve)
        return getTarget();
      return getTargetUnresolved();
    case 33:
      if (resolve)
        return getTargetEnd();
      return getTargetTerminalUnresolved();
    case 34:
      if (resolve)
        return getLabel();
      return getLabelUnresolved();
    case 35:
      return getBendpoints();
    case 36:
      if (resolve)
        return getSourceEnd();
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
      // Feature 42 is the chained wire list that getWireForSource and getWireForTarget search.
      return getWires3();
    default:
      // Features outside 0–42 are read from the dynamic settings, with resolve passed on
      // unchanged.
      return eDynamicGet(eFeature, resolve);
    }
  }

  /**
   * Called when the far end of a two-way reference adds this object. Single-valued ends first
   * unhook their current partner, so each link stays paired at both ends.
   */
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd,
      int featureID, Class baseClass, NotificationChain msgs) {
    // A non-negative ID names one of this object's own features that now refers to otherEnd.
    if (featureID >= 0) {
      // The ID is translated relative to baseClass, so callers can pass an ID from a supertype
      // such as GraphicalEditModel or WireEditModel.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      // This object leaves its old container before the new one is set, so it is never held by two
      // containers at once.
      case 0:
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        // Records otherEnd as the container under feature 0 and adds that notification to msgs.
        return eBasicSetContainer(otherEnd, 0, msgs);
      case 1:
        // basicAdd inserts otherEnd with no further inverse call, because otherEnd has already set
        // its own side.
        return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
      case 21:
        return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
      case 22:
        // The previous linked model must drop this from its feature 21 before the new one is
        // stored.
        if (linkedModel != null)
          msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21,
              GraphicalEditModel.class, msgs);
        // basicSetLinkedModel stores the new owner without calling back into otherEnd, which
        // started this exchange.
        return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
      case 40:
        // Features 40 and 41 are opposites of each other. The old reverse wire is detached from
        // its feature 41 first.
        if (reverseWire != null)
          msgs = ((InternalEObject) reverseWire).eInverseRemove(this, 41,
              WireEditModel.class, msgs);
        // For example, if this wire already has reverse wire B and wire C now claims it, B is
        // first told to forget this wire under 41, and only then is C stored.
        return basicSetReverseWire((WireEditModel) otherEnd, msgs);
      case 41:
        // The old forward wire is detached from its feature 40 before the new one is stored.
        if (forwardWire != null)
          msgs = ((InternalEObject) forwardWire).eInverseRemove(this, 40,
              WireEditModel.class, msgs);
        // basicSetForwardWire stores the new partner with no further inverse call.
        return basicSetForwardWire((WireEditModel) otherEnd, msgs);
      }
      // Non-negative IDs with no case go to the dynamic handler with the original featureID and
      // baseClass, not the translated ID.
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }
    // A negative featureID is a one-sided containment, and the same leave-then-attach order
    // applies.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    // The negative featureID is stored as it is, so eBasicRemoveFromContainer can later recover
    // the container's feature from it.
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Clears only this side of a two-way reference. The far end has already dropped its own half, so
   * no inverse call is made here.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case 0:
        return eBasicSetContainer(null, 0, msgs);
      case 1:
        // basicRemove takes otherEnd out of the list without notifying otherEnd back.
        return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
      case 2:
        return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
      case 21:
        return ((InternalEList) getDiagramElements()).basicRemove(otherEnd,
            msgs);
      case 22:
        // After this, linkedModel is null, so eIsSet reports feature 22 as unset.
        return basicSetLinkedModel((GraphicalEditModel) null, msgs);
      case 35:
        return ((InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
      case 40:
        return basicSetReverseWire((WireEditModel) null, msgs);
      case 41:
        return basicSetForwardWire((WireEditModel) null, msgs);
      }
      // Non-negative IDs with no case here go to the dynamic handler.
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    // A negative ID is a one-sided container, so clearing it calls no opposite.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * A collection counts as set only when it is non-empty. Feature 12 is set whenever timestamp is
   * not -1, and 13, 23 and 28 are set only when true. Feature 39 counts as set only while primary
   * is false.
   */
  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    // Apart from feature 0, which goes through getParent, every case reads the field directly, so
    // no getter runs just to test a feature.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      if (getParent() != null)
        return true;
      return false;
    case 1:
      // A list that was never created and an empty list both count as unset.
      if (children != null && !children.isEmpty())
        return true;
      return false;
    case 2:
      if (outputs != null && !outputs.isEmpty())
        return true;
      return false;
    case 3:
      if (inputs != null && !inputs.isEmpty())
        return true;
      return false;
    case 4:
      if (verticalGuide != null)
        return true;
      return false;
    case 5:
      if (horizontalGuide != null)
        return true;
      return false;
    case 6:
      return "" == null ? name != null : !"".equals(name);
    case 7:
      // Value features are compared with their defaults. With a null default, any non-null value
      // counts as set. Otherwise any value not equal to the default counts as set, null included,
      // so a null backgroundRGB with a non-null default is reported as set.
      return defaultBackgroundRGB == null ? backgroundRGB != null
          : !defaultBackgroundRGB.equals(backgroundRGB);
    case 8:
      return defaultForegroundRGB == null ? foregroundRGB != null
          : !defaultForegroundRGB.equals(foregroundRGB);
    case 9:
      return defaultLocation == null ? location != null : !defaultLocation
          .equals(location);
    case 10:
      return defaultSize == null ? size != null : !defaultSize.equals(size);
    case 11:
      return defaultFontInfo == null ? fontInfo != null
          : !defaultFontInfo.equals(fontInfo);
    case 12:
      // For example, a timestamp of 0 counts as set, and only -1 counts as unset.
      if (timestamp != -1L)
        return true;
      return false;
    case 13:
      return viewFrozen;
    case 14:
      return defaultDisplayName == null ? displayName != null
          : !defaultDisplayName.equals(displayName);
    case 15:
      return defaultStereotype == null ? stereotype != null
          : !defaultStereotype.equals(stereotype);
    case 16:
      return defaultTaggedValues == null ? taggedValues != null
          : !defaultTaggedValues.equals(taggedValues);
    case 17:
      return defaultLinks == null ? links != null : !defaultLinks
          .equals(links);
    case 18:
      // state is compared with defaultState by reference, not with equals.
      if (state != defaultState)
        return true;
      return false;
    case 19:
      return defaultSorter == null ? viewSorter != null : !defaultSorter
          .equals(viewSorter);
    case 20:
      return defaultDescription == null ? description != null
          : !defaultDescription.equals(description);
    case 21:
      if (referencingModels != null && !referencingModels.isEmpty())
        return true;
      return false;
    case 22:
      if (linkedModel != null)
        return true;
      return false;
    case 23:
      return autoLocated;
    case 24:
      if (modelElement != null)
        return true;
      return false;
    case 25:
      return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
          .equals(modelId);
    case 26:
      return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT
          .equals(project);
    case 27:
      return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
    case 28:
      return modelChanged;
    case 29:
      return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY
          .equals(domainFactory);
    case 30:
      return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
          : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
    case 31:
      if (source != null)
        return true;
      return false;
    case 32:
      if (target != null)
        return true;
      return false;
    case 33:
      if (targetTerminal != null)
        return true;
      return false;
    case 34:
      if (label != null)
        return true;
      return false;
    case 35:
      if (bendpoints != null && !bendpoints.isEmpty())
        return true;
      return false;
    case 36:
      if (sourceTerminal != null)
        return true;
      return false;
    case 37:
      // The router type is also compared by reference, here with DEFAULT_ROUTER_TYPE.
      if (routerType != DEFAULT_ROUTER_TYPE)
        return true;
      return false;
    case 38:
      if (anchorType != DEFAULT_ANCHOR_TYPE)
        return true;
      return false;
    case 39:
      if (primary)
        return false;
      return true;
    case 40:
      if (reverseWire != null)
        return true;
      return false;
    case 41:
      if (forwardWire != null)
        return true;
      return false;
    case 42:
      if (wires != null && !wires.isEmpty())
        return true;
      return false;
    }
    // Features outside the switch are answered from the dynamic settings.
    return eDynamicIsSet(eFeature);
  }

  /**
   * Many-valued features are replaced wholesale by clear then addAll, so newValue must be a
   * Collection. A wrong type fails the cast with ClassCastException. A null Boolean or Long fails
   * on unboxing.
   */
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // Each case passes the cast value to that feature's typed setter, so whatever the setter does
    // on change also happens on a reflective set.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      setContainer((GraphicalEditModel) newValue);
      return;
    case 1:
      // Clearing first means the list ends up with exactly newValue's elements in its order. If
      // newValue is null, addAll throws after the clear and leaves the list empty.
      getChildren().clear();
      getChildren().addAll((Collection) newValue);
      return;
    case 2:
      getLabels().clear();
      getLabels().addAll((Collection) newValue);
      return;
    case 3:
      getLinks().clear();
      getLinks().addAll((Collection) newValue);
      return;
    case 4:
      setSnapGuide((Guide) newValue);
      return;
    case 5:
      setGuide((Guide) newValue);
      return;
    case 6:
      setTitle((String) newValue);
      return;
    case 7:
      setForeground((RGB) newValue);
      return;
    case 8:
      setBackgroundRGB((RGB) newValue);
      return;
    case 9:
      setLocation((Point) newValue);
      return;
    case 10:
      setPreferredSize((Dimension) newValue);
      return;
    case 11:
      setFontInfo((FontInfo) newValue);
      return;
    case 12:
      setIdentifier(((Long) newValue).longValue());
      return;
    case 13:
      setVisible(((Boolean) newValue).booleanValue());
      return;
    case 14:
      setLabel((String) newValue);
      return;
    case 15:
      setComment((String) newValue);
      return;
    case 16:
      setExtraProperties((Properties) newValue);
      return;
    case 17:
      setProperties((Properties) newValue);
      return;
    case 18:
      setState((EditModelState) newValue);
      return;
    case 19:
      setStyle((ChainedComparator) newValue);
      return;
    case 20:
      setStatus((String) newValue);
      return;
    case 21:
      getDiagramElements().clear();
      getDiagramElements().addAll((Collection) newValue);
      return;
    case 22:
      setOwner((GraphicalEditModel) newValue);
      return;
    case 23:
      setLocked(((Boolean) newValue).booleanValue());
      return;
    case 24:
      setEObject((EObject) newValue);
      return;
    case 25:
      setDocumentation((String) newValue);
      return;
    case 26:
      setProject((IProject) newValue);
      return;
    case 27:
      setNote((String) newValue);
      return;
    case 28:
      setVisible2(((Boolean) newValue).booleanValue());
      return;
    case 29:
      setDomainFactory((IDomainFactory) newValue);
      return;
    case 30:
      replaceDelegate((IDelegateModel) newValue);
      return;
    case 31:
      setSource((GraphicalEditModel) newValue);
      return;
    case 32:
      setTargetFor((GraphicalEditModel) newValue);
      return;
    case 33:
      setTargetEnd((WireEndEditModel) newValue);
      return;
    case 34:
      setLabel((WireLabelEditModel) newValue);
      return;
    case 35:
      getBendpoints().clear();
      getBendpoints().addAll((Collection) newValue);
      return;
    case 36:
      setSourceEnd((WireEndEditModel) newValue);
      return;
    case 37:
      setRouterType((RouterType) newValue);
      return;
    case 38:
      setAnchorType((AnchorType) newValue);
      return;
    case 39:
      setShowAttributes(((Boolean) newValue).booleanValue());
      return;
    case 40:
      setParentWire((WireEditModel) newValue);
      return;
    case 41:
      addChildWire((WireEditModel) newValue);
      return;
    case 42:
      getWires3().clear();
      getWires3().addAll((Collection) newValue);
      return;
    }
    // IDs outside the switch are stored in the dynamic settings.
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Restores defaults: 12 goes back to -1L, the title and note to "", 13, 23 and 28 to false, and
   * 39 to true. Lists are emptied.
   */
  @Override
  public void eUnset(EStructuralFeature eFeature) {
    // Each case writes a default through the setter that eSet uses for the same ID, so any effects
    // of that setter also run on unset.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      setContainer(null);
      return;
    case 1:
      // Only the list's contents are removed, and the list object itself stays in place.
      getChildren().clear();
      return;
    case 2:
      getLabels().clear();
      return;
    case 3:
      getLinks().clear();
      return;
    case 4:
      setSnapGuide((Guide) null);
      return;
    case 5:
      setGuide((Guide) null);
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
      // -1L is the value that eIsSet counts as unset for feature 12.
      setIdentifier(-1L);
      return;
    case 13:
      setVisible(false);
      return;
    case 14:
      setLabel(defaultDisplayName);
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
      setOwner((GraphicalEditModel) null);
      return;
    case 23:
      setLocked(false);
      return;
    case 24:
      setEObject((EObject) null);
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
      setSource((GraphicalEditModel) null);
      return;
    case 32:
      setTargetFor((GraphicalEditModel) null);
      return;
    case 33:
      setTargetEnd((WireEndEditModel) null);
      return;
    case 34:
      setLabel((WireLabelEditModel) null);
      return;
    case 35:
      getBendpoints().clear();
      return;
    case 36:
      setSourceEnd((WireEndEditModel) null);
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
      setParentWire((WireEditModel) null);
      return;
    case 41:
      addChildWire((WireEditModel) null);
      return;
    case 42:
      getWires3().clear();
      return;
    }
    // Features outside the switch are unset in the dynamic settings.
    eDynamicUnset(eFeature);
  }

  /**
   * Checks the unresolved source, so no proxy is resolved here. When it is an interface, the first
   * InterfaceConnectionEditModel in the wires wins. With none, the superclass decides.
   */
  @Override
  public WireEditModel getWireForSource() {
    if (this.getSourceUnresolved() instanceof InterfaceEditModel) {
      // The loop walks the chained wires in list order. For wires [plain, ic1, ic2], where ic1 and
      // ic2 are interface connection wires, ic1 is returned.
      for (Iterator iterator = getWires3().iterator(); iterator.hasNext();) {
        Object next = iterator.next();
        if (next instanceof InterfaceConnectionEditModel) {
          return (WireEditModel) next;
        }
      }
    }
    // Reached when the source is not an interface, or when no interface connection wire is in the
    // list.
    return super.getWireForSource();
  }
  
  /**
   * This mirrors getWireForSource for the target end, with the same first-match rule and the same
   * fallback.
   */
  @Override
  public WireEditModel getWireForTarget() {
    // When both ends are interfaces, this returns the same first interface connection wire as
    // getWireForSource, since both scan the same list.
    if (this.getTargetUnresolved() instanceof InterfaceEditModel) {
      for (Iterator iterator = getWires3().iterator(); iterator.hasNext();) {
        Object next = iterator.next();
        if (next instanceof InterfaceConnectionEditModel) {
          return (WireEditModel) next;
        }
      }
    }
    // Reached when the target is not an interface, or when the list holds no interface connection
    // wire.
    return super.getWireForTarget();
  }
  
  /**
   * Feature IDs in the switches are relative to this class.
   */
  @Override
  public EClass eStaticClass() {
    // Every instance returns the same EClass from the ToolsPackage singleton, and the IDs in the
    // switches are counted against it.
    return ToolsPackage.INSTANCE.getInterfaceConnectionWiresClass();
  }
}
