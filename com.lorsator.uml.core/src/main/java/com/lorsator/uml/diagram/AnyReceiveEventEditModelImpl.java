/*
 * Maps feature IDs 0 through 30 of the AnyReceiveEventEditModel EClass onto accessors and fields
 * inherited from EditModelBaseImpl2, so EMF's reflective eGet, eSet, eIsSet and eUnset can read
 * and write this object without knowing its concrete type. Each reflective method switches on
 * eDerivedStructuralFeatureID and hands any ID it does not handle to the matching eDynamic method.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep two bidirectional links in step.
 * The first is containment under a parent, feature 0, whose opposite is the parent's feature 1
 * list. The second is the linked model, feature 22, whose opposite is the other model's feature 21
 * list. The switches only work while these numbers match the ones the EditmodelPackage assigns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.AnyReceiveEventEditModel;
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

/**
 * Declares no fields of its own; every switch below reads inherited fields such as children,
 * linkedModel, timestamp and visible-related flags directly, so renaming or retyping them in the
 * base class breaks these methods.
 */
public class AnyReceiveEventEditModelImpl extends EditModelBaseImpl2 implements AnyReceiveEventEditModel {
   @Override
   public EClass eStaticClass() {
      // The EClass returned here is the one whose feature numbering all the switches in this class
      // follow.
      return EditmodelPackage.eINSTANCE.getAnyReceiveEventEditModel();
   }
   @Override
   public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
      // A non-negative eContainerFeatureID means this object is held through one of its own
      // features, and only feature 0 (the parent) is handled here. The container is asked to drop
      // this object from its feature 1 list, which is the list eInverseAdd case 1 fills on the
      // parent side.
      if(eContainerFeatureID >= 0)
         switch(eContainerFeatureID) {
            case 0:
               return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
            default:
               return eDynamicBasicRemoveFromContainer(msgs);
         }
      // A negative ID encodes the container's own containment feature as -1 - featureID. For
      // example, a stored -3 turns back into feature 2 of the container, and no base class is
      // passed because the ID already belongs to the container.
      return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
   }
   @Override
   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      // The resolve flag follows EMF's eGet contract. When it is false the caller wants the stored
      // reference as it is, so features 4, 5, 22 and 24 use their raw accessors instead of the
      // resolving getters.
      switch(eDerivedStructuralFeatureID(eFeature)) {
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
            else
               return getRawVerticalGuide();
         case 5:
            if (resolve)
               return getGuide();
            else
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
            // The Object return forces boxing, so the long identifier is wrapped in a Long; eIsSet
            // treats -1 as the unset value.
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
            else
               return getRawLinkedModel();
         case 23:
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
         case 24:
            if (resolve)
               return getEObject();
            else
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
      // IDs outside 0..30 are left to dynamic feature storage.
      return eDynamicGet(eFeature, resolve);
   }
   @Override
   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      // A negative featureID means the other end is placing this object straight into one of its
      // own containment features, not through a feature of this class.
      if(featureID >= 0)
         switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
               // Leaving the old container first keeps this object in one containment list at a
               // time; without it the previous parent would still list it as a child. The removal
               // notifications are chained into msgs before the new container is set.
               if(eContainer != null)
                  msgs = eBasicRemoveFromContainer(msgs);
               return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
               // The cast to InternalEList lets basicAdd insert without calling back into
               // otherEnd, which has already updated its side of the link.
               return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
            case 21:
               return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
            case 22:
               // Feature 22 holds a single model, so the previous linked model must first remove
               // this object from its feature 21 list before the new one is stored. Otherwise two
               // models would both list this object.
               if(linkedModel != null)
                  msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
               return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            default:
               return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
         }
      // Uses the same leave-then-set order as case 0, but stores the caller's negative feature ID
      // so that eBasicRemoveFromContainer can decode it later.
      if(eContainer != null)
         msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
   }
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if(featureID >= 0)
         switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
            // Clears the parent without calling back into it, because the parent is the side that
            // started the removal.
            case 0:
               return eBasicSetContainer(null, 0, msgs);
            case 1:
               return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
            case 2:
               // Labels are only ever removed through this path here; the list drops otherEnd
               // without a further inverse call.
               return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
            case 21:
               return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
            case 22:
               // Only clears this side. Unlike eInverseAdd, it does not notify the old linked
               // model, because that model is the one calling.
               return basicSetLinkedModel((GraphicalEditModel)null, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      // Covers a container that held this object through one of the container's own features, as
      // encoded by a negative ID.
      return eBasicSetContainer(null, featureID, msgs);
   }
   @Override
   public boolean eIsSet(EStructuralFeature eFeature) {
      // Most cases count a feature as set when its field differs from its default, and a null
      // default means set whenever the field is non-null. List features count as set only when
      // they exist and are non-empty.
      switch(eDerivedStructuralFeatureID(eFeature)) {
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
            // The literal "" is never null, so this reduces to name being anything other than the
            // empty string, and a null name counts as set.
            return "" == null ? name != null : !"".equals(name);
         case 7:
            return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
         case 8:
            return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
         case 9:
            return defaultLocation == null ? location != null : !defaultLocation.equals(location);
         case 10:
            return defaultSize == null ? size != null : !defaultSize.equals(size);
         case 11:
            return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
         case 12:
            // -1L is the value eUnset writes back, so any other timestamp counts as set; for
            // example 0 is set.
            return timestamp != -1L;
         case 13:
            return viewFrozen;
         case 14:
            return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
         case 15:
            return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
         case 16:
            return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
         case 17:
            return defaultLinks == null ? links != null : !defaultLinks.equals(links);
         case 18:
            // This is an identity comparison, so the state counts as unset only when it is the
            // very default instance.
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
            return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
         case 26:
            return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
         case 27:
            return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
         case 28:
            return modelChanged;
         case 29:
            return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
         case 30:
            return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
      }
      return eDynamicIsSet(eFeature);
   }
   @Override
   public void eSet(EStructuralFeature eFeature, Object newValue) {
      // Casts here throw ClassCastException when newValue has the wrong type for the feature.
      switch(eDerivedStructuralFeatureID(eFeature)) {
         case 0:
            setContainer((GraphicalEditModel)newValue);
            return;
         case 1:
            // Many-valued features are replaced wholesale: the list is cleared and then filled
            // from newValue, which must be a Collection. A value of another type fails the cast
            // only after the list has already been emptied.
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
            // Unboxing means a null newValue throws NullPointerException here, and the same holds
            // for features 23 and 28.
            setIdentifier(((Long)newValue).longValue());
            return;
         case 13:
            setVisible((Boolean)newValue);
            return;
         case 14:
            getIntOption((String)newValue);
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
      }
      // Unknown IDs go to dynamic storage, mirroring eGet.
      eDynamicSet(eFeature, newValue);
   }
   @Override
   public void eUnset(EStructuralFeature eFeature) {
      // Each case writes a default back: null for references, an emptied list for many-valued
      // features, "" for two string features, -1L for the identifier, false for the flags, and the
      // matching default constant for the rest.
      switch(eDerivedStructuralFeatureID(eFeature)) {
         case 0:
            setContainer((GraphicalEditModel)null);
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
            // -1L is the value eIsSet compares against, so after this the identifier reports as
            // unset.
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
      }
      // IDs without a case are reset in dynamic storage.
      eDynamicUnset(eFeature);
   }
}
