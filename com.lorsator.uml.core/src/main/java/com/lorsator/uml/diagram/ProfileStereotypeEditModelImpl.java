/*
 * Maps the numbered features of a profile stereotype shape onto its typed getters and setters, so
 * EMF's reflective calls can read, write, test and reset them. eGet, eSet, eIsSet and eUnset each
 * switch on the ID derived for the requested feature, and hand any ID they do not list to the
 * matching eDynamic handler. eInverseAdd and eInverseRemove keep opposite references in step: the
 * containment of feature 0, the children list, and the pair formed by this object's feature 22 and
 * another model's feature 21. eInverseAdd calls eBasicRemoveFromContainer before it records a new
 * container, so the old container's inverse removal joins the same notification chain.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.SchemaEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.pelteno.utils.Properties;

import java.util.Collection;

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
 * Reflective EMF access for a profile stereotype shape. Every switch uses the same feature IDs,
 * numbered 0 to 30 for the class returned by eStaticClass. An ID must mean the same feature in
 * eGet, eSet, eIsSet and eUnset.
 */
public class ProfileStereotypeEditModelImpl extends SchemaEditModelImpl implements
    ProfileStereotypeEditModel
{
  /**
   * A stereotype holds its attributes.
   */
  @Override
  public boolean acceptsChildren()
  {
    return true;
  }

  /**
   * Called from eInverseAdd before a new container is recorded. It sends the old container its
   * inverse removal and returns the chain that call gives back.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    // A non-negative ID means containment through this object's own feature 0, whose opposite is
    // feature 1 of GraphicalEditModel. A negative ID names the container's feature as -1 - id; for
    // example -3 is container feature 2.
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
      case 0:
        return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
      // Any other non-negative container ID is not known to this switch, so the dynamic handler
      // removes it.
      default:
        return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A null base class tells the container that the converted ID is in its own feature numbering,
    // not relative to a class.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // Features 4, 5, 22 and 24 return the resolved value only when resolve is true, otherwise the
    // raw field.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    // Feature 0 is the container slot. Its value comes from getParent, the same getter that eIsSet
    // checks.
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
      // The identifier is boxed as a Long, and eSet expects a Long back.
      return new Long(getIdentifier());
    case 13:
      // Booleans come back as the shared Boolean.TRUE and Boolean.FALSE instances, so no new
      // object is made per read; features 23 and 28 do the same.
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
    }
    // Any ID outside 0 to 30 reaches the dynamic handler, which gets the resolve flag unchanged.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Called when another object sets a reference whose opposite is on this object. A non-negative
   * featureID is relative to baseClass; a negative one names the container's own feature in the -1
   * - id form.
   */
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0) {
      // Case 0 detaches from the old container first, so the object is never held by two
      // containers. Case 22 first removes this object from the old linked model's feature 21,
      // keeping both sides of that pair consistent.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case 0:
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        // Recording ID 0 makes a later eBasicRemoveFromContainer take its case 0 branch and notify
        // the container through GraphicalEditModel feature 1.
        return eBasicSetContainer(otherEnd, 0, msgs);
      case 1:
        // basicAdd inserts without sending an inverse back, because the other end already holds
        // the link; a full add here would call that end again.
        return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
      case 21:
        return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
      // Example: moving this shape from linked model A to B first takes it out of A's feature 21,
      // then points feature 22 at B, both within one chain.
      case 22:
        if (linkedModel != null)
          msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class,
              msgs);
        return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
      }
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    } else {
      if (eContainer != null)
        msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
    }
  }

  /**
   * The mirror of eInverseAdd: the other end has already dropped its reference, and this side only
   * clears its own field or list without notifying back.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0) {
      // Only container, list and linked-model features take part in inverse removal. Other IDs go
      // to the dynamic handler.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case 0:
        return eBasicSetContainer(null, 0, msgs);
      case 1:
        return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
      // Feature 2 is handled here but not in eInverseAdd, so an inverse add on it reaches the
      // dynamic handler instead.
      case 2:
        return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
      case 21:
        return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
      case 22:
        // The linked model is set to null directly; the old model is the caller, so no inverse
        // removal is sent to it.
        return basicSetLinkedModel((GraphicalEditModel) null, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    } else {
      // Clears the container recorded under the container-relative ID.
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  @Override
  public boolean eIsSet(EStructuralFeature e)
  {
    // A feature counts as set when its value differs from its default.
    switch (eDerivedStructuralFeatureID(e)) {
    case 0:
      // A shape counts as set exactly when getParent returns a non-null parent.
      if (getParent() != null)
        return true;
      return false;
    case 1:
      // A null list and an empty list both count as unset.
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
      // The raw guide fields are tested, so a guide that has not been resolved still counts as
      // set.
      if (verticalGuide != null)
        return true;
      return false;
    case 5:
      if (horizontalGuide != null)
        return true;
      return false;
    case 6:
      // "" == null is always false, so this reduces to the name not being "". A null name counts
      // as set, and eUnset restores "".
      return "" == null ? name != null : !"".equals(name);
    case 7:
      // Null-safe comparison with the default: if defaultBackgroundRGB is null, the feature is set
      // when backgroundRGB is non-null; otherwise it is set only when equals reports a difference,
      // so an equal but distinct RGB object counts as unset.
      return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB
          .equals(backgroundRGB);
    case 8:
      return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB
          .equals(foregroundRGB);
    case 9:
      return defaultLocation == null ? location != null : !defaultLocation
          .equals(location);
    case 10:
      return defaultSize == null ? size != null : !defaultSize.equals(size);
    case 11:
      return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo
          .equals(fontInfo);
    case 12:
      // -1 marks an unset identifier; eUnset writes -1L.
      if (timestamp != -1)
        return true;
      return false;
    case 13:
      // Visible counts as set only when true; eUnset clears it to false.
      return viewFrozen;
    case 14:
      return defaultDisplayName == null ? displayName != null : !defaultDisplayName
          .equals(displayName);
    case 15:
      return defaultStereotype == null ? stereotype != null : !defaultStereotype
          .equals(stereotype);
    case 16:
      return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues
          .equals(taggedValues);
    case 17:
      return defaultLinks == null ? links != null : !defaultLinks
          .equals(links);
    case 18:
      // The state is compared with its default by reference, not with equals.
      if (state != defaultState)
        return true;
      return false;
    case 19:
      return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
    case 20:
      return defaultDescription == null ? description != null : !defaultDescription
          .equals(description);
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
      // Same null-safe pattern as feature 7, here comparing modelId with DEFAULT_ID.
      return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
          .equals(modelId);
    case 26:
      return DEFAULT_PROJECT == null ? DEFAULT_PROJECT != null : !DEFAULT_PROJECT.equals(DEFAULT_PROJECT);
    case 27:
      return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
    case 28:
      return modelChanged;
    case 29:
      return DEFAULT_DOMAIN_FACTORY == null ? DEFAULT_DOMAIN_FACTORY != null : !DEFAULT_DOMAIN_FACTORY
          .equals(DEFAULT_DOMAIN_FACTORY);
    case 30:
      return DEFAULT_DELEGATE_MODEL == null ? DEFAULT_DELEGATE_MODEL != null : !DEFAULT_DELEGATE_MODEL
          .equals(DEFAULT_DELEGATE_MODEL);
    }
    return eDynamicIsSet(e);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    // List features are replaced wholesale, clearing and then adding all. A null value for a
    // primitive feature throws NullPointerException on unboxing.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      setContainer((GraphicalEditModel) newValue);
      return;
    // Because clear runs before addAll, an element that is in both the old list and the new
    // collection is removed and then added again.
    case 1:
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
      // Must be a Long; an Integer throws ClassCastException.
      setIdentifier(((Long) newValue).longValue());
      return;
    case 13:
      // Feature 13 passes the Boolean object as it is, while features 23 and 28 unbox it first
      // with booleanValue.
      setVisible((Boolean) newValue);
      return;
    case 14:
      setDisplayName((String) newValue);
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
    }
    // IDs not in 0 to 30 go to the dynamic handler.
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      setContainer(null);
      return;
    // List features are reset with clear rather than by setting null, so the same list object
    // stays in place.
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
      setSnapGuide((Guide) null);
      return;
    case 5:
      setGuide((Guide) null);
      return;
    case 6:
      // Resets to "", which eIsSet treats as unset; feature 27 below does the same.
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
    }
    eDynamicUnset(eFeature);
  }

  @Override
  public EClass eStaticClass()
  {
    // The feature IDs in the switches above are derived against this class.
    return ProfilePackage.INSTANCE.getMetaClassClass();
  }
}
