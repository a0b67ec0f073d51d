/*
 * Gives EMF reflective access to a send signal event edit model by mapping each derived feature ID
 * to a typed getter, setter, field test or reset. eGet reads, eSet writes, eUnset restores a
 * default or empty value, and eIsSet reports whether the stored value differs from that default.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep two-way links in step. The
 * container link, feature 0, pairs with the container's feature 1 list, and the linked model,
 * feature 22, pairs with that model's feature 21 list. Any ID the switches do not handle goes to
 * the matching eDynamic method.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SendSignalEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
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
 * Edit model for a send signal event. The reflective methods below dispatch on derived feature IDs
 * 0 to 30, and each ID must mean the same feature in eGet, eIsSet, eSet and eUnset.
 */
public class SendSignalEventEditModelImpl extends EditModelBaseImpl2 implements
                                                                    SendSignalEventEditModel {

  public SendSignalEventEditModelImpl() {
    super();
  }

  /**
   * EMF uses this EClass by default when it maps a feature to the 0 to 30 IDs the switches below
   * rely on.
   */
  @Override
  public EClass eStaticClass() {
    return EditmodelPackage.eINSTANCE.getSendSignalEventEditModel();
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
    // eDerivedStructuralFeatureID turns the feature object into its ID within this class, and that
    // ID picks the case.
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
      // Features 4, 5, 22 and 24 call the resolving getter when resolve is true and otherwise the
      // raw getter, so a caller can read the reference without going through the resolving path.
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
      // Boxed as Long because eSet unboxes feature 12 through a Long cast; any other Number type
      // there throws ClassCastException.
      return new Long(getIdentifier());
    case 13:
      // Boolean features return the shared Boolean.TRUE or Boolean.FALSE constants instead of
      // boxing a new object each time.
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
      return isVisible2() ? Boolean.TRUE : Boolean.FALSE;
    case 29:
      return getDomainFactory();
    case 30:
      return getDelegate();
    }
    // IDs outside 0 to 30 are left to the dynamic feature handling.
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain msgs) {
    // A featureID of zero or more names a modelled feature, which is translated relative to
    // baseClass before it is dispatched.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case 0:
        // An object has a single container, so it is detached from the old one first. Otherwise
        // the old container's list would still hold it.
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, 0,
            msgs);
      case 1:
        // basicAdd only adds to the list and collects notifications in msgs, because the other end
        // is already updating its own side.
        return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
      case 21:
        return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
      case 22:
        // The current linked model is told to drop this object from its feature 21 before the
        // field is replaced. That way both ends agree, and this has to run before
        // basicSetLinkedModel overwrites linkedModel.
        if (linkedModel != null)
          msgs = ((InternalEObject)linkedModel)
              .eInverseRemove(
                  this,
                  21,
                  GraphicalEditModel.class, msgs);
        // The linked model field is replaced only after the old model has been told to drop this
        // object from its feature 21 list.
        return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
      default:
        // Features not listed here have no inverse handling in this class and go to the dynamic
        // handler.
        return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative featureID is a container reference with no modelled opposite, but the
    // single-container rule still applies.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    // For container feature 0, the container removes this object from its feature 1.
    if (eContainerFeatureID >= 0) {
      // A non-negative container feature ID is a modelled reference, so the container is asked to
      // remove this object from the opposite list.
      switch (eContainerFeatureID) {
      case 0:
        // Feature 1 is the container's list of children, the opposite end of this object's feature
        // 0 as eInverseAdd pairs them.
        return eContainer.eInverseRemove(this,
            1,
            GraphicalEditModel.class, msgs);
      default:
        return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // Negative IDs are stored as EOPPOSITE_FEATURE_BASE minus the feature ID, and this undoes
    // that. With the base at -1, feature 3 is stored as -4, and -1 - (-4) gives 3 back.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE
        - eContainerFeatureID, null, msgs);
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, Class baseClass, NotificationChain msgs) {
    // eInverseRemove only clears this object's side, mirroring eInverseAdd, because the caller has
    // already removed its own end.
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
      case 0:
        return eBasicSetContainer(null, 0,
            msgs);
      case 1:
        return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
      case 2:
        return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
      case 21:
        return ((InternalEList)getDiagramElements()).basicRemove(otherEnd,
            msgs);
      case 22:
        // Clearing the linked model here does not call back into the old model, which is already
        // removing this object from its feature 21 list.
        return basicSetLinkedModel(null, msgs);
      default:
        return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative featureID is a container reference with no modelled opposite, so only the
    // container link is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      return getParent() != null;
    case 1:
      // List features count as set only when the list exists and holds elements, so an empty list
      // reads as unset, which is what eUnset leaves behind when it clears one.
      return children != null && !children.isEmpty();
    case 2:
      return outputs != null && !outputs.isEmpty();
    case 3:
      return inputs != null && !inputs.isEmpty();
    case 4:
      return verticalGuide != null;
    case 5:
      return horizontalGuide != null;
    case 6:
      // The `"" == null` test is always false, so the title counts as set unless the name equals
      // the empty string, and a null name also counts as set.
      return "" == null ? name != null : !"".equals(name);
    case 7:
      // These null-safe comparisons report unset when both values are null or equal, and set when
      // just one of them is null.
      return backgroundRGB == null ? defaultBackgroundRGB != null
          : !backgroundRGB.equals(defaultBackgroundRGB);
    case 8:
      return foregroundRGB == null ? defaultForegroundRGB != null
          : !foregroundRGB.equals(defaultForegroundRGB);
    case 9:
      return location == null ? defaultLocation != null : !location
          .equals(defaultLocation);
    case 10:
      return size == null ? defaultSize != null : !size.equals(defaultSize);
    case 11:
      return fontInfo == null ? defaultFontInfo != null : !fontInfo
          .equals(defaultFontInfo);
    case 12:
      // An identifier of -1 means unset, the value eUnset writes for feature 12.
      return timestamp != -1;
    case 13:
      return viewFrozen;
    case 14:
      return displayName == null ? defaultDisplayName != null : !displayName
          .equals(defaultDisplayName);
    case 15:
      return stereotype == null ? defaultStereotype != null : !stereotype
          .equals(defaultStereotype);
    case 16:
      return defaultTaggedValues == null ? taggedValues != null
          : !defaultTaggedValues.equals(taggedValues);
    case 17:
      return defaultLinks == null ? links != null : !defaultLinks
          .equals(links);
    case 18:
      // The state is compared with the default by reference, not by equals.
      return state != defaultState;
    case 19:
      return defaultSorter == null ? viewSorter != null : !defaultSorter
          .equals(viewSorter);
    case 20:
      return defaultDescription == null ? description != null : !defaultDescription
          .equals(description);
    case 21:
      // Features 21 to 24 and 26 to 29 read their fields directly, without any default to compare
      // against.
      return referencingModels != null && !referencingModels.isEmpty();
    case 22:
      return linkedModel != null;
    case 23:
      return autoLocated;
    case 24:
      return modelElement != null;
    case 25:
      return DEFAULT_ID == null ? modelId != null
          : !DEFAULT_ID.equals(modelId);
    case 26:
      return project != null;
    case 27:
      return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
    case 28:
      return modelChanged;
    case 29:
      return domainFactory != null;
    case 30:
      return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL
          .equals(delegateModel);
    }
    return eDynamicIsSet(eFeature);
  }

  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    // For the list features 1, 2, 3 and 21, eSet empties the list and then adds every element of
    // newValue, so newValue must be a Collection. A list holding a and b, set to a collection
    // holding c, ends up holding only c.
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
      // Features 12, 23 and 28 unbox their value, so a null newValue throws NullPointerException.
      setIdentifier(((Long)newValue).longValue());
      return;
    case 13:
      setVisible((Boolean)newValue);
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
      // Feature 22 is written through the owner setter, which is expected to keep the inverse end
      // in step, unlike basicSetLinkedModel.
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
    }
    // Features outside the switch are stored through the dynamic feature handling.
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature) {
    // eUnset gives each feature its empty or default value, so that afterwards eIsSet would report
    // it as unset.
    switch (eDerivedStructuralFeatureID(eFeature)) {
    case 0:
      setContainer((GraphicalEditModel)null);
      return;
    case 1:
      // Clearing the list leaves an empty list and does not null the field, which eIsSet case 1
      // treats as unset.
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
      // The empty string is the value eIsSet case 6 treats as unset for the title.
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
      setIdentifier(-1);
      return;
    case 13:
      // Features 13, 23 and 28 are reset to false, and eIsSet reports those three by returning the
      // stored flag as it is.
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
      // DEFAULT_ID is also the value eIsSet case 25 compares against.
      setDocumentation(DEFAULT_ID);
      return;
    case 26:
      setProject(project);
      return;
    case 27:
      setNote("");
      return;
    case 28:
      setVisible2(false);
      return;
    case 29:
      setDomainFactory(domainFactory);
      return;
    case 30:
      // DEFAULT_DELEGATE_MODEL is the same default that eIsSet case 30 compares the delegate model
      // against.
      replaceDelegate(DEFAULT_DELEGATE_MODEL);
      return;
    }
    // Features outside the switch are reset through the dynamic feature handling.
    eDynamicUnset(eFeature);
  }
}
