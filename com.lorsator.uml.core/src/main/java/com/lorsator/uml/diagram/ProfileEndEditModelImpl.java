/*
 * Gives a profile wire-end edit model reflective EMF access by mapping each feature ID from 0 to
 * 32 onto the typed getters, setters and fields inherited from WireEndEditModelBase. eGet, eSet,
 * eUnset and eIsSet use one shared ID numbering, so a given ID must name the same feature in all
 * four switches. An ID outside a switch falls through to the matching EMF dynamic handler.
 * eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep the container link and the
 * two-way references in step. When the far end of a link changes, EMF calls these methods to
 * update this side without notifying the far end again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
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
 * Declares no fields of its own, so every field the switches below read comes from
 * WireEndEditModelBase or EMF's object base. Renaming or retyping one of those fields means
 * changing each switch that uses it.
 */
public class ProfileEndEditModelImpl extends WireEndEditModelBase implements ProfileEndEditModel {

   /**
    * The EClass returned here is what eDerivedStructuralFeatureID resolves features against, which
    * is where the 0 to 32 IDs used below come from.
    */
   @Override
   public EClass eStaticClass() {
      return ProfilePackage.INSTANCE.getProfileClass();
   }

   @SuppressWarnings("deprecation")
   @Override
   public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
      // A non-negative eContainerFeatureID names a feature of this object whose opposite is in the
      // container. A negative one means the container holds this object through a feature that has
      // no opposite.
      if (eContainerFeatureID >= 0) {
         switch (eContainerFeatureID) {
            case 0:
               // Feature 0 is the parent reference, and its opposite is feature 1 of
               // GraphicalEditModel, which is the children list in this class's own numbering. The
               // container is therefore asked to drop this object from that list.
               return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
            default:
               return eDynamicBasicRemoveFromContainer(msgs);
         }
      }
      // For containment without an opposite, EMF stores the container's feature ID as
      // EOPPOSITE_FEATURE_BASE minus that ID. Subtracting again recovers it: with EMF's base of
      // -1, a container feature 3 is stored as -4, and -1 - (-4) gives 3.
      return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
   }
   
   @SuppressWarnings("unchecked")
   @Override
   public Object eGet(EStructuralFeature eFeature, boolean resolve) {
      // Each case returns the feature's current value through its public getter. Primitive values
      // are boxed, a Long for 12 and Booleans for 13, 23, 28 and 32, because eGet must return an
      // Object.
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
            // For the reference features 4, 5, 22 and 24, resolve chooses between the resolving
            // getter and the raw field. EMF passes false when it needs the stored reference as it
            // is, for example while serialising or copying.
            if (resolve) return getSnapGuide();
            return getRawVerticalGuide();
         case 5:
            if (resolve) return getGuide();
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
            return new Long(getIdentifier());
         case 13:
            return isVisible()?Boolean.TRUE:Boolean.FALSE;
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
            if (resolve) return getOwnerDiagram();
            return getRawLinkedModel();
         case 23:
            return isLocked()?Boolean.TRUE:Boolean.FALSE;
         case 24:
            if (resolve) return getEObject();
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
            return getAnchorType();
         case 32:
            return isVisible5() ? Boolean.TRUE : Boolean.FALSE;
      }
      // An ID not listed above is handed to EMF's dynamic feature support instead of being
      // rejected here.
      return eDynamicGet(eFeature, resolve);
   }

   @SuppressWarnings("unchecked")
   @Override
   public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      if (featureID >= 0) {
         // Called by the other end of a two-way reference after it has linked to this object. Each
         // case only updates this side, using basic operations so that the far end is not called
         // back.
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
               // An object can have only one container, so it is detached from any current
               // container before it is attached to the new one under feature 0.
               if (eContainer != null)
                  msgs = eBasicRemoveFromContainer(msgs);
               return eBasicSetContainer(otherEnd, 0, msgs);
            case 1:
               // basicAdd inserts into the list without calling eInverseAdd on otherEnd. That end
               // already holds this object, and a second inverse call would loop.
               return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
            case 21:
               return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
            case 22:
               // Feature 22 is single-valued, so before the new owner is stored, the previous one
               // is told to remove this object from its feature 21. Feature 21 is the diagram
               // elements list, which is the opposite of feature 22.
               if (linkedModel != null)
                  msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
               return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
            default:
               return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
         }
      }
      // A negative featureID means the new container holds this object through a feature with no
      // opposite. That encoded ID is stored unchanged, after this object leaves its old container.
      if (eContainer != null)
         msgs = eBasicRemoveFromContainer(msgs);
      return eBasicSetContainer(otherEnd, featureID, msgs);
   }


   @Override
   public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
      // Mirrors eInverseAdd: the far end has already dropped this object, so only the local field
      // or list is cleared, using basic operations that send no inverse call back.
      if (featureID >= 0) {
         switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
            case 0:
               // Clears the container reference with feature ID 0 instead of calling
               // eBasicRemoveFromContainer. The container is the caller and is already removing
               // this object.
               return eBasicSetContainer(null, 0, msgs);
            case 1:
               return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
            case 2:
               return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
            case 21:
               return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
            case 22:
               // Clears the linked owner without touching the old owner's feature 21 list, which
               // that owner is updating itself.
               return basicSetLinkedModel((GraphicalEditModel)null, msgs);
            default:
               return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
         }
      }
      // Handles containers that hold this object through a feature with no opposite, which is
      // encoded by a negative featureID.
      return eBasicSetContainer(null, featureID, msgs);
   }
   
   @SuppressWarnings("unchecked")
   @Override
   public boolean eIsSet(EStructuralFeature eFeature) {
      // A feature counts as set when it differs from its default. Lists count as set only when
      // they exist and are non-empty. Boolean flags count as set when they are true.
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case 0:
            return getParent() != null;
         case 1:
            // A null list and an empty list both count as unset, so an untouched list is not
            // written out as an empty element.
            return children != null && !children.isEmpty();
         case 2:
            return outputs != null && !outputs.isEmpty();
         case 3:
            return links != null && !links.isEmpty();
         case 4:
            return verticalGuide != null;
         case 5:
            return horizontalGuide != null;
         case 6:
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
            // -1 is the sentinel meaning no identifier. eUnset writes the same value for feature
            // 12, so unsetting it makes this case return false.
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
            // State and anchor type are compared by identity, so only the exact default instance
            // counts as unset.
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
            return anchorType != DEFAULT_ANCHOR;
         case 32:
            return visible;
      }
      return eDynamicIsSet(eFeature);
   }

   @SuppressWarnings("unchecked")
   @Override
   public void eSet(EStructuralFeature eFeature, Object newValue) {
      // newValue must already have the feature's type. Each cast throws ClassCastException
      // otherwise, and the list cases need a Collection.
      switch (eDerivedStructuralFeatureID(eFeature)) {
         case 0:
            setContainer((GraphicalEditModel)newValue);
            return;
         case 1:
            // List features are replaced in place by clearing and then adding all, which keeps the
            // list object that other code may hold. Each element added this way gets its inverse
            // link through the list.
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
            // Unboxing means a null newValue for 12, 23, 28 or 32 throws NullPointerException, so
            // callers must pass a non-null wrapper.
            setIdentifier(((Long)newValue).longValue());
            return;
         case 13:
            setVisible((Boolean)newValue);
            return;
         case 14:
            setLabel((String)newValue);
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
            setProject((IProject) newValue);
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
            // The delegate is set through replaceDelegate instead of a plain setter, so both eSet
            // and eUnset route feature 30 through the same replacement path.
            replaceDelegate((IDelegateModel)newValue);
            return;
         case 31:
            setAnchorType((AnchorType)newValue);
            return;
         case 32:
            setVisible4(((Boolean)newValue).booleanValue());
            return;
      }
      eDynamicSet(eFeature, newValue);
   }

   @SuppressWarnings("unchecked")
   @Override
   public void eUnset(EStructuralFeature eFeature) {
      // Puts each feature back to the value eIsSet treats as unset. Lists are emptied, references
      // become null and booleans become false. Other fields take their default constants, so after
      // eUnset a call to eIsSet should report false.
      switch (eDerivedStructuralFeatureID(eFeature)) {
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
            // Writes the same -1 sentinel that eIsSet checks for feature 12.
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
            setAnchorType(DEFAULT_ANCHOR);
            return;
         case 32:
            setVisible4(false);
            return;
      }
      // As in eGet, an ID not listed above is passed to EMF's dynamic feature support.
      eDynamicUnset(eFeature);
   }
}
