/*
 * Gives EMF reflective, by-feature-ID access to a graphical edit model that can also link to a
 * model element, a project, a domain factory and a delegate. eGet, eSet, eUnset and eIsSet each
 * map a feature to a typed accessor or field. Any ID the switches do not name goes to EMF's
 * dynamic handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer handle the other
 * side of two-way references: the container, the children list, diagram elements and the linked
 * model. They pass a NotificationChain along so the caller can send every change at once, after
 * both ends agree.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SignalEventEditModel;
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
 * EMF reflective access for a signal event edit model. Feature IDs 0 to 30 name the same slot in
 * eGet, eSet, eUnset and eIsSet, so all four switches must change together.
 */
public class SignalEventEditModelImpl
        extends EditModelBaseImpl2
        implements SignalEventEditModel {

  /**
   * eDerivedStructuralFeatureID converts the feature into the 0-to-30 numbering of the EClass from
   * eStaticClass. Each case then returns the typed getter's result, so getter changes show up
   * through reflection too.
   */
  @Override
  public Object eGet(EStructuralFeature feature, boolean arg1)
  {
    // IDs outside 0 to 30 fall through to the dynamic lookup after the switch.
    switch (eDerivedStructuralFeatureID(feature))
    {
      case 0:
        return getParent();
      case 1:
        return getChildren();
      case 2:
        return getLabels();
      case 3:
        return getLinks();
      // arg1 is EMF's resolve flag: when it is false, the raw accessor is returned instead of the
      // resolving one.
      case 4:
        if (arg1) 
          return getSnapGuide();
        return getRawVerticalGuide();
      case 5:
        if (arg1) 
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
      // Primitive values are boxed because eGet returns Object.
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
        if(arg1)
          return getOwnerDiagram();
        return getRawLinkedModel();
      case 23:
        return isLocked()?Boolean.TRUE:Boolean.FALSE;
      case 24:
        if(arg1)
          return getEObject();
        return getRawModelElement();
      case 25:
        return getDocumentation();
      case 26:
        return getProject();
      case 27:
        return getNote();
      case 28:
        return isLocked2()?Boolean.TRUE:Boolean.FALSE;
      case 29:
        return getDomainFactory();
      case 30:
        return getDelegate();
    }
    // eDynamicGet is EMF's fallback for a feature this switch does not list; it does not go back
    // through the typed getters.
    return eDynamicGet(feature, arg1);
  }

  /**
   * EMF calls this on this object when the other end of a two-way reference adds it. Only this
   * side is updated here; the returned chain holds the pending notifications for the caller to
   * dispatch.
   */
  @SuppressWarnings("unchecked")
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
      Class baseClass, NotificationChain arg3)
  {  
    // A negative featureID means the other end holds this object through a container reference
    // that has no declared opposite. Such IDs skip the switch and go straight to the container set
    // below.
    if (featureID >= 0){
      // baseClass is the class that declares featureID on the other end. It lets
      // eDerivedStructuralFeatureID turn that ID into this class's numbering before the switch.
      switch (eDerivedStructuralFeatureID(featureID, baseClass)){
        case 0:
          // The object leaves its old container first, so it never sits in two containment lists
          // at once.
          if (eContainer != null)
            arg3 = eBasicRemoveFromContainer(arg3);
          return eBasicSetContainer(otherEnd, 0, arg3);
        // basicAdd adds to the list without calling eInverseAdd on otherEnd again. The reference
        // is already being set from that side, so a normal add would loop back.
        case 1:
          return ((InternalEList)getChildren()).basicAdd(otherEnd, arg3);
        case 21:
          return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, arg3);
        case 22:
          // Feature 22 here pairs with feature 21 on GraphicalEditModel. The old linked model
          // drops this object from its list before the new link is stored.
          if (linkedModel != null)
            arg3 = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, arg3);
          return basicSetLinkedModel((GraphicalEditModel)otherEnd, arg3);
      }
      // Inverse features this switch does not list, such as the labels list, go to EMF's dynamic
      // handler.
      return eDynamicInverseAdd(otherEnd, featureID, baseClass, arg3);
    }
    // Example: a container holds this object through its own feature 3 with no opposite. featureID
    // arrives as EOPPOSITE_FEATURE_BASE minus 3, that is -4. eBasicSetContainer stores -4, and
    // eBasicRemoveFromContainer later gets back 3.
    if (eContainer != null)
      arg3 = eBasicRemoveFromContainer(arg3);
    return eBasicSetContainer(otherEnd, featureID, arg3);
  }

  /**
   * The counterpart of eInverseAdd, called when the other end drops this object. It clears only
   * this side and does not call the other end back, because that end is the one doing the removal.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
      int featureID, Class baseClass, NotificationChain arg3)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // Passing a null container also resets the stored container feature ID to 0.
        case 0:
          return eBasicSetContainer(null, 0, arg3);
        case 1:
          return ((InternalEList)getChildren()).basicRemove(otherEnd, arg3);
          case 2:
            return ((InternalEList)getLabels()).basicRemove(otherEnd, arg3);
          case 21:
            return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, arg3);
          // The old linked model is the caller here, so only the field is cleared and its list is
          // left untouched.
          case 22:
            return basicSetLinkedModel((GraphicalEditModel)null, arg3);
        }
      return eDynamicInverseRemove(otherEnd, featureID, baseClass, arg3);
    }
    // Negative IDs come from containers with no declared opposite, the same case eInverseAdd
    // handles; the container is simply cleared.
    return eBasicSetContainer(null, featureID, arg3);
  }

  /**
   * Called from eInverseAdd before this object gets a new container. It asks the current container
   * to drop this object from the feature that holds it, and returns the growing notification
   * chain.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain arg0)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 0:
          // Container feature 0 pairs with the container's feature 1, its children list.
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, arg0);
      }
      // Other non-negative container feature IDs go to EMF's dynamic handling.
      return eDynamicBasicRemoveFromContainer(arg0);
    }
    // A negative container feature ID is turned back into the container's own feature ID by
    // subtracting it from EOPPOSITE_FEATURE_BASE.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, arg0);
  }

  /**
   * A feature counts as set when it differs from its default or, for lists, holds at least one
   * element. Each case must agree with the matching eUnset case, or unsetting a feature would
   * still leave it reported as set.
   */
  @Override
  public boolean eIsSet(EStructuralFeature feature)
  {
    switch (eDerivedStructuralFeatureID(feature))
    {
      case 0:
        return getParent() != null;
      case 1:
        // A list counts as set only when it has been created and is not empty.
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
        // The literal "" is never null, so the test becomes !"".equals(name). An empty name is
        // unset, while a null name or any non-empty name counts as set.
        return ""==null?name != null:!"".equals(name);
      case 7:
        // The pattern default==null ? field!=null : !default.equals(field) compares by equals.
        // Example: if defaultBackgroundRGB is null, a null backgroundRGB gives false and any RGB
        // gives true; if a default exists, an equal RGB value gives false.
        return defaultBackgroundRGB==null?backgroundRGB!=null:!defaultBackgroundRGB.equals(backgroundRGB);
      case 8:
        return defaultForegroundRGB==null?foregroundRGB!=null:!defaultForegroundRGB.equals(foregroundRGB);
      case 9:
        return defaultLocation==null?location!=null:!defaultLocation.equals(location);
      case 10:
        return defaultSize==null?size!=null:!defaultSize.equals(size);
      case 11:
        return defaultFontInfo==null?fontInfo!=null:!defaultFontInfo.equals(fontInfo);
      case 12:
        // -1 marks the timestamp as unset, matching setIdentifier(-1L) in eUnset.
        return timestamp != (long)-1;
      case 13:
        return viewFrozen;
      case 14:
        return defaultDisplayName==null?displayName!=null:!defaultDisplayName.equals(displayName);
      case 15:
        return defaultStereotype==null?stereotype!=null:!defaultStereotype.equals(stereotype);
      case 16:
        return defaultTaggedValues==null?taggedValues!=null:!defaultTaggedValues.equals(taggedValues);
      case 17:
        return defaultLinks==null?links!=null:!defaultLinks.equals(links);
      case 18:
        // state is compared with defaultState by reference, not by equals.
        return state != defaultState;
      case 19:
        return defaultSorter==null?viewSorter!=null:!defaultSorter.equals(viewSorter);
      case 20:
        return defaultDescription==null?description!=null:!defaultDescription.equals(description);
      case 21:
        return referencingModels != null && !referencingModels.isEmpty();
      case 22:
        // Single references count as set whenever they are non-null; they have no default to
        // compare with.
        return linkedModel != null;
      case 23:
        return autoLocated;
      case 24:
        return modelElement != null;
      case 25:
        return DEFAULT_ID==null?modelId!=null:!DEFAULT_ID.equals(modelId);
      case 26:
        return DEFAULT_PROJECT==null?project!=null:!DEFAULT_PROJECT.equals(project);
      case 27:
        return ""==null?modelPackageName!=null:!"".equals(modelPackageName);
      case 28:
        return modelChanged;
      case 29:
        return DEFAULT_DOMAIN_FACTORY==null?domainFactory!=null:!DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
      case 30:
        return DEFAULT_DELEGATE_MODEL==null?delegateModel!=null:!DEFAULT_DELEGATE_MODEL.equals(delegateModel);
    }
    // eDynamicIsSet answers for features outside the switch.
    return eDynamicIsSet(feature);
  }

  /**
   * Each case casts newValue to the setter's parameter type, so a value of the wrong type throws
   * ClassCastException before any change is made.
   */
  @Override
  public void eSet(EStructuralFeature feature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(feature))
    {
      case 0:
        setContainer((GraphicalEditModel)newValue);
        return;
      case 1:
        getChildren().clear();
        // List features are replaced whole by clear then addAll. newValue must be a Collection;
        // null throws after the list has already been cleared.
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
        // The casts unbox the value, so a null Long or Boolean throws NullPointerException.
        setIdentifier((Long)newValue);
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
        setOwner((GraphicalEditModel)newValue);
        return;
      case 23:
        setLocked((Boolean)newValue);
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
        setVisible2((Boolean)newValue);
        return;
      case 29:
        setDomainFactory((IDomainFactory)newValue);
        return;
      case 30:
        // The delegate is changed through replaceDelegate rather than a plain setter.
        replaceDelegate((IDelegateModel)newValue);
        return;
    }
    // Features outside the switch are stored by EMF's dynamic set.
    eDynamicSet(feature, newValue);
  }

  /**
   * Each case should leave the feature in a state that eIsSet reports as unset, so a reflective
   * copy or reset treats it as default.
   */
  @Override
  public void eUnset(EStructuralFeature feature)
  {
    switch (eDerivedStructuralFeatureID(feature))
    {
      // eUnset returns each feature to its default: null, an empty list, the empty string, -1,
      // false, or a default field.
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
        // The empty string is the title's default; eIsSet case 6 treats "" as unset, while null
        // would still count as set.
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
        // The empty string again matches eIsSet case 27, which compares modelPackageName with "".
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
    // Features this class does not declare are unset through EMF's dynamic storage.
    eDynamicUnset(feature);
  }

  /**
   * eDerivedStructuralFeatureID compares features against this EClass, so it has to list features
   * in the same order as the switch cases.
   */
  @Override
	public EClass eStaticClass() {
		// This EClass is what eDerivedStructuralFeatureID uses to turn a feature into the IDs
		// switched on above.
		return EditmodelPackage.eINSTANCE.getSignalEventEditModel();
	}

}
