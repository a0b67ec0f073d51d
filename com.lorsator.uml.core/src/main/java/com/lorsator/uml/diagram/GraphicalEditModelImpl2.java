/*
 * Implements EMF reflective access for an accept-event edit model whose fields and typed accessors
 * come from its superclasses. In eGet, eSet, eIsSet and eUnset, feature IDs 0 to 31 each map to a
 * typed accessor or field, and any other ID goes to EMF's dynamic handlers. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep two-way references consistent on both ends.
 * Parent is paired with the container's children list, and the linked model is paired with the
 * other model's feature 21.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AcceptEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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

public class GraphicalEditModelImpl2 extends AbstractActivityItemEditModel implements AcceptEventEditModel {

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eStaticClass()
   */
  public EClass eStaticClass() {
    // The returned metaclass fixes the feature numbering that every switch below depends on, so
    // changing the order of its features would shift the meaning of every case.
    return EditmodelPackage.eINSTANCE.getAcceptEventEditModel();
  }

  /**
   * @see org.eclipse.emf.ecore.impl.BasicEObjectImpl#eBasicRemoveFromContainer(org.eclipse.emf.common.notify.NotificationChain)
   */
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    // A non-negative ID means the container holds this object through a feature of this class that
    // has an opposite. A negative ID encodes a feature of the container itself.
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          // Parent, feature 0, is the opposite of the container's feature 1, the children list, so
          // the container is asked to drop this object from its children.
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class,
                                           msgs);
        default:
          // Any other non-negative container feature is handled by EMF's dynamic support.
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // For negative IDs EMF stores EOPPOSITE_FEATURE_BASE minus the container's feature ID, and
    // subtracting again recovers it. With the base at -1, container feature 2 is stored as -3, and
    // -1 - (-3) gives 2.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null,
                                     msgs);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eGet(org.eclipse.emf.ecore.EStructuralFeature, boolean)
   */
  public Object eGet(EStructuralFeature eStructuralFeature, boolean resolve) {
    // Values are returned as objects, so the long and boolean features are wrapped below.
    switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
      case 0:
        return getParent();
      case 1:
        return getChildren();
      case 2:
        return getLabels();
      case 3:
        return getLinks();
      case 4:
        // When resolve is false the raw field value comes back without proxy resolution, as EMF's
        // contract for resolve requires; cases 5, 22 and 24 follow the same split.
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
        // The identifier is boxed into a Long; -1 is the value that eIsSet and eUnset treat as
        // unset.
        return new Long(getIdentifier());
      case 13:
        // The shared Boolean constants are returned, so no new wrapper is allocated.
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
        return getItemName();
    }
    // IDs outside 0 to 31 are resolved by EMF's dynamic feature handling.
    return eDynamicGet(eStructuralFeature, resolve);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseAdd(org.eclipse.emf.ecore.InternalEObject, int, java.lang.Class,
   *      org.eclipse.emf.common.notify.NotificationChain)
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // When the object moves to a new parent it is detached from the old container first, and
          // that removal's notifications are chained into msgs, so it is never held in two
          // containment lists at once.
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          // basicAdd inserts without calling back into the other end, which is already doing its
          // half of the link. A normal add would start the inverse update again.
          return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // The linked model, feature 22, pairs with feature 21 of the other model. The previous
          // target drops this object from its feature 21 before the new target is stored, so the
          // object appears in at most one such list.
          if (linkedModel != null)
            msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
                                                                  21,
                                                                  GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
      }
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
    }
    else {
      // A negative ID means the container holds this object through a containment without an
      // opposite; the same detach-then-set order applies.
      if (eContainer != null)
        msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
    }
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eInverseRemove(org.eclipse.emf.ecore.InternalEObject, int,
   *      java.lang.Class, org.eclipse.emf.common.notify.NotificationChain)
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass,
      NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          // Only the local container reference is cleared, because the container is already
          // removing this object on its side.
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          // basicRemove, like basicAdd, skips the inverse callback so the removal does not loop
          // back.
          return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          // Only this end is cleared, because the other model is already removing this object from
          // its feature 21 list.
          return basicSetLinkedModel((GraphicalEditModel) null, msgs);
      }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
    }
    else {
      return eBasicSetContainer(null, featureID, msgs);
    }
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eIsSet(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public boolean eIsSet(EStructuralFeature eStructuralFeature) {
    // A feature counts as set when it differs from its default. Lists are set when non-empty,
    // single references when non-null, flags when true, and other values when they are not equal
    // to their default constant.
    switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
      case 0:
        return getParent() != null;
      case 1:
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
        // The "" == null test is always false, so this reduces to !"".equals(name). A null name
        // therefore also counts as set, and only the empty string counts as unset; cases 27 and 31
        // behave the same way.
        return "" == null ? name != null : !"".equals(name);
      case 7:
        return defaultBackgroundRGB == null
          ? backgroundRGB != null
          : !defaultBackgroundRGB.equals(backgroundRGB);
      case 8:
        return defaultForegroundRGB == null
          ? foregroundRGB != null
          : !defaultForegroundRGB.equals(foregroundRGB);
      case 9:
        return defaultLocation == null ? location != null : !defaultLocation.equals(location);
      case 10:
        return defaultSize == null
          ? size != null
          : !defaultSize.equals(size);
      case 11:
        return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
      case 12:
        // An identifier of -1 marks the feature as unset, which matches the value eUnset writes.
        return timestamp != -1L;
      case 13:
        return viewFrozen;
      case 14:
        return defaultDisplayName == null
          ? displayName != null
          : !defaultDisplayName.equals(displayName);
      case 15:
        return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
      case 16:
        return defaultTaggedValues == null
          ? taggedValues != null
          : !defaultTaggedValues.equals(taggedValues);
      case 17:
        return defaultLinks == null ? links != null : !defaultLinks.equals(links);
      case 18:
        // State is compared by reference against defaultState, not with equals.
        return state != defaultState;
      case 19:
        return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
      case 20:
        return defaultDescription == null ? description != null : !defaultDescription.equals(description);
      case 21:
        return referencingModels != null && !referencingModels.isEmpty();
      case 22:
        return linkedModel != null;
      case 23:
        return autoLocated;
      case 24:
        return modelElement != null;
      case 25:
        return DEFAULT_ID == null
          ? modelId != null
          : !DEFAULT_ID.equals(modelId);
      case 26:
        return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
      case 27:
        return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
      case 28:
        return modelChanged;
      case 29:
        return DEFAULT_DOMAIN_FACTORY == null
          ? domainFactory != null
          : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
      case 30:
        return DEFAULT_DELEGATE_MODEL == null
          ? delegateModel != null
          : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
      case 31:
        return "" == null ? itemName != null : !"".equals(itemName);
    }
    return eDynamicIsSet(eStructuralFeature);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eSet(org.eclipse.emf.ecore.EStructuralFeature, java.lang.Object)
   */
  public void eSet(EStructuralFeature eStructuralFeature, Object newValue) {
    // newValue is cast to the feature's type, so a value of the wrong type throws
    // ClassCastException.
    switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
      case 0:
        setContainer((GraphicalEditModel) newValue);
        return;
      case 1: {
        // A many-valued feature is replaced as a whole: it is cleared and then filled from
        // newValue, which must be a Collection.
        getChildren().clear();
        getChildren().addAll((Collection) newValue);
        return;
      }
      case 2: {
        getLabels().clear();
        getLabels().addAll((Collection) newValue);
        return;
      }
      case 3: {
        getLinks().clear();
        getLinks().addAll((Collection) newValue);
        return;
      }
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
        // Unboxing a null newValue throws NullPointerException; cases 23 and 28 unbox the same
        // way.
        setIdentifier(((Long) newValue).longValue());
        return;
      case 13:
        // Unlike cases 23 and 28, the Boolean object is passed on without unboxing.
        setVisible((Boolean) newValue);
        return;
      case 14:
        getIntOption((String) newValue);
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
      case 21: {
        getDiagramElements().clear();
        getDiagramElements().addAll((Collection) newValue);
        return;
      }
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
        setItemName((String) newValue);
        return;
    }
    // IDs outside 0 to 31 are stored through EMF's dynamic feature handling.
    eDynamicSet(eStructuralFeature, newValue);
  }

  /**
   * @see org.eclipse.emf.ecore.impl.EObjectImpl#eUnset(org.eclipse.emf.ecore.EStructuralFeature)
   */
  public void eUnset(EStructuralFeature eStructuralFeature) {
    // Lists are cleared, references set to null, text features set to "", flags set to false and
    // the identifier set to -1. Every other feature is set to its default constant.
    switch (eDerivedStructuralFeatureID(eStructuralFeature)) {
      case 0:
        setContainer((GraphicalEditModel) null);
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
        // -1 is the value that eIsSet case 12 tests for.
        setIdentifier(-1L);
        return;
      case 13:
        setVisible(false);
        return;
      case 14:
        getIntOption(defaultDisplayName);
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
        setItemName("");
        return;
    }
    // IDs outside 0 to 31 are unset through EMF's dynamic feature handling.
    eDynamicUnset(eStructuralFeature);
  }
}
