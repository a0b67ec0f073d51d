/*
 * Gives a graphical edit model reflective, ID-based access to its features through EMF. eGet,
 * eSet, eIsSet and eUnset map feature IDs 0 to 23 onto typed getters, setters and fields, and hand
 * any other ID to the dynamic handlers of the superclass. eInverseAdd and eInverseRemove keep the
 * two-way links consistent: the containment parent, the children, the labels, the diagram elements
 * and the linked model. When an object moves to a new container, it is first detached from the old
 * container and then attached, and every notification is collected in one NotificationChain.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.StateThreadEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

// The case labels below are the EMF feature IDs of this class.
public class EditModelImpl  extends AbstractGraphicalEditModel implements StateThreadEditModel {

	/**
	 * Detaches this object from its current container by asking the container to drop its side of
	 * the link, and returns the chain with any notifications added.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
	  {
	    // A non-negative ID means the container reaches this object through a feature that has a
	    // declared opposite, so the container side can be found through the switch.
	    if (eContainerFeatureID >= 0)
	    {
	      switch (eContainerFeatureID)
	      {
	        case 0:
	          // Feature 0 is the parent link, so the container is told to remove this object from
	          // its feature 1, read against GraphicalEditModel.
	          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
	        default:
	          return eDynamicBasicRemoveFromContainer(msgs);
	      }
	    }
	    // A negative ID encodes a containment with no opposite; with EMF's EOPPOSITE_FEATURE_BASE
	    // of -1, an ID of -3 gives -1 - (-3) = 2, the container's own feature number.
	    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	  }

	/**
	 * Maps a feature's derived ID to its getter, so that generic EMF code such as serialisation
	 * and commands can read any feature without knowing the concrete type.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	  {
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
	        // resolve picks the resolving getter; when it is false the raw reference is returned,
	        // which EMF callers use to avoid proxy resolution.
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
	        // The primitive identifier is boxed because eGet must return an Object; this allocates
	        // a new Long on each call.
	        return new Long(getIdentifier());
	      case 13:
	        // Shared Boolean constants avoid an allocation for the flag.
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
	        if (resolve) return getOwnerDiagram();
	        return getRawLinkedModel();
	      case 23:
	        return isLocked() ? Boolean.TRUE : Boolean.FALSE;
	    }
	    // IDs outside 0 to 23 belong to dynamic or subclass features.
	    return eDynamicGet(eFeature, resolve);
	  }


  /**
   * Called by the other end of a two-way reference after that end has updated its own side; this
   * method only updates the local side.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	  {
	    if (featureID >= 0)
	    {
	      switch (eDerivedStructuralFeatureID(featureID, baseClass))
	      {
	        case 0:
	          // Leaving the old container first keeps the object in one containment list at most.
	          if (eContainer != null)
	            msgs = eBasicRemoveFromContainer(msgs);
	          return eBasicSetContainer(otherEnd, 0, msgs);
	        case 1:
	          return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
	        case 21:
	          return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
	        case 22:
	          // The linked model refers back through its feature 21 (diagram elements), so this
	          // object is removed from the old model's list before the new model is stored.
	          if (linkedModel != null)
	            msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
	          return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
	      }
	      return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	    }
	    else
	    {
	      // The container feature has no opposite here, but the old container is still left first.
	      if (eContainer != null)
	        msgs = eBasicRemoveFromContainer(msgs);
	      return eBasicSetContainer(otherEnd, featureID, msgs);
	    }
	  }


  /**
   * Mirror of eInverseAdd; it only clears the local side through basic methods, so no inverse call
   * is sent back and the two ends do not recurse.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
	  {
	    if (featureID >= 0)
	    {
	      switch (eDerivedStructuralFeatureID(featureID, baseClass))
	      {
	        case 0:
	          return eBasicSetContainer(null, 0, msgs);
	        case 1:
	          return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
	        case 2:
	          return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
	        case 21:
	          return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
	        case 22:
	          // Passing null clears linkedModel without notifying the previous model, which has
	          // already dropped its side.
	          return basicSetLinkedModel(null, msgs);
	      }
	      return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	    }
	    else
	    {
	      // Negative IDs are containments without an opposite; dropping the container is enough.
	      return eBasicSetContainer(null, featureID, msgs);
	    }
	  }


  /**
   * Reports whether a feature differs from its default, so that persistence can skip default
   * values.
   */
  public boolean eIsSet(EStructuralFeature eFeature)
	  {
	    switch (eDerivedStructuralFeatureID(eFeature))
	    {
	      case 0:
	        return getParent() != null;
	      case 1:
	        // A list counts as set only when it exists and is non-empty, so an empty list is
	        // written like an unset one.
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
	        // -1 marks an unset identifier and matches the value that eUnset case 12 writes.
	        return timestamp != -1;
	      case 13:
	        // Boolean features count as set only when true, which matches eUnset writing false.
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
	        // The state is compared by reference to its default.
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
	    }
	    return eDynamicIsSet(eFeature);
	  }


  /**
   * Writes a feature by ID through the typed setters; newValue must already have the feature's
   * Java type, or the cast throws ClassCastException.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue)
	  {
	    switch (eDerivedStructuralFeatureID(eFeature))
	    {
	      case 0:
	        setContainer((GraphicalEditModel)newValue);
	        return;
	      case 1:
	        // A multi-valued feature is replaced as a whole: it is cleared, then refilled from the
	        // given collection, so the old elements are dropped first.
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
	        // A null value would throw NullPointerException when unboxed.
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
	    }
	    // Features this switch does not know go to the dynamic store.
	    eDynamicSet(eFeature, newValue);
	  }

  /**
   * Restores each feature to the default that eIsSet compares against, so after this call eIsSet
   * returns false for that ID.
   */
  public void eUnset(EStructuralFeature eFeature)
	  {
	    switch (eDerivedStructuralFeatureID(eFeature))
	    {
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
	        // The empty string is the title default that eIsSet checks.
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
	        // -1 is the unset identifier that eIsSet tests for.
	        setIdentifier(-1);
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
	    }
	    // Dynamic features are reset by the superclass handler.
	    eDynamicUnset(eFeature);
	  }

  /**
   * Names the EClass whose feature numbering the switches above follow;
   * eDerivedStructuralFeatureID converts inherited IDs into this numbering.
   */
  public EClass eStaticClass()
	  {
	    return EditmodelPackage.eINSTANCE.getStateThreadEditModel();
	  }


}
