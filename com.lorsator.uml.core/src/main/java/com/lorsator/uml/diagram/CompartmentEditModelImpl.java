/*
 * Implements EMF reflective access for the compartment edit model. eGet, eSet, eUnset and eIsSet
 * map a feature to this class's numbering (0 to 23) and dispatch to typed getters, setters or
 * field checks; any other ID falls through to the matching eDynamic method. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer keep two-way references in step: container (0),
 * children (1), diagram elements (21) and linked model (22). notifySizeChanged passes size changes
 * up the parent chain, and eStaticClass supplies the metaclass from the package singleton.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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

/**
 * An implementation of the model object '<em><b>Compartment Edit Model</b></em>'.
 */
public class CompartmentEditModelImpl extends AbstractGraphicalEditModel implements CompartmentEditModel
{

  /**
   * {@inheritDoc}
   */
  public void setComparator(ChainedComparator comparator)
  {
    // The comparator is stored through setStyle, the same setter eSet uses for feature 19, so
    // comparator and style are one value read back by getStyle.
    setStyle(comparator);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    // A non-negative container feature ID means the container holds this object through a feature
    // of this class. A negative ID encodes the container's own feature as -1-id, so -3 maps to
    // feature 2 on the container.
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 0:
          // Removal is handed to the opposite end, feature 1 of the container. Passing
          // GraphicalEditModel.class makes the container read that ID in GraphicalEditModel's
          // numbering.
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this, -1-eContainerFeatureID, null, msgs);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // Features 0 to 23 are answered here; any other derived ID goes to eDynamicGet at the end.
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
        // The resolve flag chooses between the public getter and the raw accessor, so a caller
        // passing false gets getRawVerticalGuide without going through getSnapGuide.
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
        // The primitive identifier is boxed because eGet returns Object. eSet case 12 unboxes it
        // with longValue, so callers must pass a Long there.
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
        if (resolve) return getOwnerDiagram();
        return getRawLinkedModel();
      case 23:
        return isLocked() ? Boolean.TRUE : Boolean.FALSE;
    }
    return eDynamicGet(eFeature, resolve);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    // A negative featureID means the other end holds this object as its container through one of
    // its own features, using the -1-id encoding. The code after the switch handles that case.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          // An object has only one container, so it is detached from the current one first.
          // Otherwise the old container would keep listing it.
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          // basicAdd inserts without sending an inverse call back, because the other end has
          // already made its half of the link.
          return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // Before a new linked model is recorded, the old one is asked to drop this object from
          // its feature 21, so the old model does not keep listing it.
          if (linkedModel != null)
            msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        case 0:
          // Leaving the container clears the container reference under feature ID 0.
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          return basicSetLinkedModel((GraphicalEditModel) null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    // Each feature counts as set only when it differs from its unset form. Lists count only when
    // non-null and non-empty, and reference fields only when non-null.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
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
        // -1 is the unset value. eUnset writes -1L through setIdentifier for the same feature,
        // which makes eIsSet false again.
        return timestamp != -1L;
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
   * {@inheritDoc}
   */
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setContainer((GraphicalEditModel)newValue);
        return;
      case 1:
        // A many-valued feature is replaced by clearing it and then adding every element of
        // newValue, which must be a Collection.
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
        // The raw Long cast and unboxing require newValue to be a Long, the type eGet case 12
        // returns.
        setIdentifier(((Long)newValue).longValue());
        return;
      case 13:
        // setVisible takes the Boolean object directly, while case 23 unboxes explicitly before
        // calling setLocked.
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
        getDiagramElements().addAll((Collection) newValue);
        return;
      case 22:
        setOwner((GraphicalEditModel)newValue);
        return;
      case 23:
        setLocked(((Boolean)newValue).booleanValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    // Unsetting resets each feature to its unset form: lists are cleared, references nulled,
    // attributes given their default fields, the identifier set to -1L and booleans set to false.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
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
        setOwner(null);
        return;
      case 23:
        setLocked(false);
        return;
    }
    eDynamicUnset(eFeature);
  }
  

  /**
   * {@inheritDoc}
   */
  @Override
  public void notifySizeChanged()
  {
    // A size change is handed down the parent chain. Only the compartment with no parent
    // reports to the superclass.
    GraphicalEditModel sibling = getParent();
    if (sibling != null)
    	sibling.notifySizeChanged();
    else
    	super.notifySizeChanged();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public EClass eStaticClass()
  {
    // EMF's reflective calls read this metaclass, taken from the package singleton, to resolve
    // feature IDs.
    return EditmodelPackage.eINSTANCE.getCompartmentEditModel();
  }
  

} //CompartmentEditModelImpl
