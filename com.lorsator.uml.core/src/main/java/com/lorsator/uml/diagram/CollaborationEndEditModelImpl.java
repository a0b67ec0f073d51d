/*
 * Gives the CollaborationEndEditModel EClass reflective EMF access by translating feature IDs 0
 * through 32 into calls on accessors and fields inherited from WireEndEditModelBase. IDs 0 to 30
 * are handled exactly as in AnyReceiveEventEditModelImpl, and 31 and 32 add the anchor type and
 * the visible flag. Any ID a switch does not list is passed to the corresponding eDynamic method.
 * The inverse methods keep containment under a parent (feature 0, paired with the parent's feature
 * 1) and the linked-model reference (feature 22, paired with feature 21 on the other model)
 * consistent on both ends. When either link changes, they release the old partner before storing
 * the new one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.CollaborationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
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
 * Adds no fields; features 31 and 32 read the inherited anchorType and visible fields, and the
 * other features read the same inherited fields as the receive-event model.
 */
public class CollaborationEndEditModelImpl extends WireEndEditModelBase implements CollaborationEndEditModel {
   @Override
   public EClass eStaticClass() {
      // The switches below assume the feature numbering of the EClass returned here, including the
      // two extra IDs 31 and 32.
      return EditmodelPackage.eINSTANCE.getCollaborationEndEditModel();
   }
   @Override
   public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
      // Containment through this object's own feature 0 is undone by asking the parent to remove
      // it from the parent's feature 1 list. Any other non-negative ID is left to the dynamic
      // handler.
      if(eContainerFeatureID >= 0)
         switch(eContainerFeatureID) {
            case 0:
               return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
            default:
               return eDynamicBasicRemoveFromContainer(msgs);
         }
      // Decodes a container-side feature stored as -1 - featureID; for instance, a stored -1 means
      // the container's feature 0.
      return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
   }
   @Override
   public Object eGet(EStructuralFeature eFeature, boolean resolve) 
   {
      // When resolve is false, the references at IDs 4, 5, 22 and 24 come from raw accessors, so
      // callers that must not trigger resolution get the stored value.
      switch(eDerivedStructuralFeatureID(eFeature))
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
            // The identifier is boxed into a Long, and the booleans at 13, 23, 28 and 32 are
            // returned as the shared Boolean constants.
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
         case 31:
            // The anchor type is returned as stored, with no boxing needed because it is an
            // object.
            return getAnchorType();
         case 32:
            return isVisible5() ? Boolean.TRUE : Boolean.FALSE;
      }
      // IDs past 32 fall through to dynamic storage.
      return eDynamicGet(eFeature, resolve);
   }
   @Override
   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      // Non-negative IDs name a feature of this class; a negative one means a container is adding
      // this object to its own containment feature.
      if(featureID >= 0)
         switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
               // The object leaves its current parent before the new parent is recorded, so the
               // object never appears in two children lists at once.
               if(eContainer != null)
                  msgs = eBasicRemoveFromContainer(msgs);
               return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
               // basicAdd bypasses the inverse bookkeeping, because otherEnd has already linked
               // itself to this object.
               return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
            case 21:
               return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
            case 22:
               // The old linked model removes this object from its feature 21 list first. Without
               // that step, replacing the link would leave a stale entry on the previous model.
               if(linkedModel != null)
                  msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
               return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            default:
               return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
         }
      // Any current container is released before the caller's negative feature ID is stored.
      if(eContainer != null)
         msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
   }
   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if(featureID >= 0)
         switch(eDerivedStructuralFeatureID(featureID, baseClass)) {
            // Each case undoes only this side of the link, because the other end drives the
            // removal.
            case 0:
               return eBasicSetContainer(null, 0, msgs);
            case 1:
               return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
            case 2:
               return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
            case 21:
               return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
            case 22:
               // Sets the linked model to null without messaging the old one, which is the caller.
               return basicSetLinkedModel((GraphicalEditModel)null, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      // Handles containment through a container-side feature by clearing the container.
      return eBasicSetContainer(null, featureID, msgs);
   }
   @Override
   public boolean eIsSet(EStructuralFeature eFeature) {
      // Single-valued features count as set when they differ from their default, where a null
      // default means any non-null value is set. List features need to be non-empty.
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
            // Because "" is never null, only a name other than the empty string counts as set, and
            // that includes a null name.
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
            // -1L is the value eUnset restores, so any other timestamp reports as set.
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
            // Both state and anchorType (case 31) use identity comparison, so only the default
            // instance itself counts as unset.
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
         case 31:
            // DEFAULT_ANCHOR is also what eUnset restores, so an anchor reset through eUnset
            // reports as unset.
            return anchorType != DEFAULT_ANCHOR;
         case 32:
            // The flag itself is the answer: true counts as set, and false, which eUnset writes,
            // counts as unset.
            return visible;
      }
      return eDynamicIsSet(eFeature);
   }
   @Override
   public void eSet(EStructuralFeature eFeature, Object newValue) {
      // Many-valued cases empty the target list and then copy newValue into it, so newValue must
      // be a Collection. A wrong type fails only after the clear.
      switch(eDerivedStructuralFeatureID(eFeature)) {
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
            // A null newValue causes a NullPointerException during unboxing here and at features
            // 23, 28 and 32.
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
         case 31:
            // The AnchorType is stored through its setter; a value that is not an AnchorType fails
            // the cast.
            setAnchorType((AnchorType)newValue);
            return;
         case 32:
            setVisible4(((Boolean)newValue).booleanValue());
            return;
      }
      // IDs with no case are stored dynamically.
      eDynamicSet(eFeature, newValue);
   }
   @Override
   public void eUnset(EStructuralFeature eFeature) {
      // Each case restores a default: null references, emptied lists, "" for two string features,
      // -1L for the identifier, false for the flags including 32, and the default constants
      // elsewhere.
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
            // -1L is the same value eIsSet checks, so the identifier reports as unset afterwards.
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
         case 31:
            // Restores DEFAULT_ANCHOR, the instance eIsSet compares against by identity.
            setAnchorType(DEFAULT_ANCHOR);
            return;
         case 32:
            setVisible4(false);
            return;
      }
      // Unknown IDs are reset in dynamic storage.
      eDynamicUnset(eFeature);
   }
}
