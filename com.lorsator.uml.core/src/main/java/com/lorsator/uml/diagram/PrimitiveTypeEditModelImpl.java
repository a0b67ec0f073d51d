/*
 * Gives EMF reflective access to the primitive-type edit model. Each reflective method turns a
 * feature into a numeric ID with eDerivedStructuralFeatureID, switches on IDs 0 to 38, and
 * dispatches to typed accessors and fields inherited from the superclass chain; any ID outside the
 * switch goes to the matching eDynamic method. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep the two ends of bidirectional references in step, mainly the
 * container (ID 0), children (1), diagram elements (21) and linked model (22). eIsSet compares
 * each field with its default, and eUnset writes those defaults back.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PrimitiveTypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;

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
 * An implementation of the model object '<em><b>Primitive Type Edit Model</b></em>'.
 */
public class PrimitiveTypeEditModelImpl extends BaseClassifierEditModel implements PrimitiveTypeEditModel
{
  public PrimitiveTypeEditModelImpl() {
    super();
  }

  /**
   * Detaches this object from its current container and returns the chain that collects the
   * resulting notifications. A non-negative eContainerFeatureID means the containment runs through
   * one of this class's own features. ID 0 is the parent link, so the container is asked to drop
   * this object from its feature 1, resolved against GraphicalEditModel.
   */
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
    if (eContainerFeatureID >= 0) {
      switch (eContainerFeatureID) {
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative ID means the container holds this object through its own feature, which has no
    // opposite here. Subtracting the ID from EOPPOSITE_FEATURE_BASE recovers that feature number.
    // With EMF's base of -1, an ID of -3 gives -1 - (-3) = 2.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  /**
   * The resolve flag matters only for IDs 4, 5, 22 and 24. When it is true the resolving getter is
   * used; when it is false the raw accessor is used. Primitive values are boxed so the caller
   * always gets an Object: ID 12 as a Long, IDs 13, 23, 28 and 36 as Booleans, and IDs 31, 33 and
   * 38 as Integers.
   */
  public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
        // The if returns on the true branch, so the raw guide accessor runs only when resolve is
        // false.
        if (resolve) return getSnapGuide(); return getRawVerticalGuide();
      case 5:
        if (resolve) return getGuide(); return getRawHorizontalGuide();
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
        if (resolve) return getOwnerDiagram(); return getRawLinkedModel();
      case 23:
        return isLocked() ? Boolean.TRUE : Boolean.FALSE;
      case 24:
        if (resolve) return getEObject(); return getRawModelElement();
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
        return new Integer(getVisibility());
      case 32:
        return getPreference();
      case 33:
        return new Integer(getPackageIndication());
      case 34:
        return getSecondaryFontInfo();
      case 35:
        return getQualifiedLabel();
      case 36:
        return isShortShow() ? Boolean.TRUE : Boolean.FALSE;
      case 37:
        return getRunTimeClasses();
      case 38:
        return new Integer(getStereotypeCount());
    }
    // Features whose derived ID matches no case are served as dynamic features.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Called when the other end of a bidirectional reference attaches itself to this object. For ID
   * 0 the old container is removed first, so the object never ends up with two containers, and
   * then otherEnd is recorded with feature 0. For IDs 1 and 21, basicAdd inserts without starting
   * the inverse handshake again, which avoids endless mutual calls.
   */
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
        case 22:
          // Before the new linked model is set, the previous one is told to drop this object from
          // its feature 21, so the two sides never disagree.
          if (linkedModel != null)
            msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative featureID means the other end contains this object through a feature with no
    // opposite. The same remove-then-set order applies, and the raw ID is stored as the container
    // feature.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Mirrors eInverseAdd when the other end lets go of this object. ID 0 clears the container; IDs
   * 1, 2 and 21 basicRemove otherEnd from the list without calling back; ID 22 nulls the linked
   * model; ID 32 clears the preference through setPreferenceChain so that its notifications join
   * msgs.
   */
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
    if (featureID >= 0) {
      switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
        case 0:
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          return basicSetLinkedModel((GraphicalEditModel)null, msgs);
        case 32:
          return setPreferenceChain((ClassDiagramClassifierPreference)null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID means the container held this object through a feature with no opposite, so
    // only the container slot is cleared.
    return eBasicSetContainer(null, featureID, msgs);
  }

  /**
   * A feature counts as set when it differs from its default. List features count as set only when
   * they are non-null and non-empty, and reference features when they are non-null. The boolean
   * features 13, 23, 28, 36 and the flag fields 25 and 28 count as set when they are true. Numeric
   * features are compared with fixed literals: -1 for ID 12, 0 for IDs 31 and 33, 63 for ID 38.
   */
  public boolean eIsSet(EStructuralFeature eFeature) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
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
        // The literal default is never null, so only the equals branch runs. A null name therefore
        // counts as set, and only an empty string counts as unset.
        return "" == null ? name != null : !"".equals(name);
      case 7:
        // The default fields may themselves be null. In that case any non-null value counts as
        // set; otherwise equals decides.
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
        // -1 is the value eUnset writes for ID 12, so an identifier of -1 reads as unset.
        return timestamp != -1;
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
        return modifiers != 0;
      case 32:
        return preference != null;
      case 33:
        return packageIndication != 0;
      case 34:
        return DEFAULT_SECONDARY_FONT_INFO == null ? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
      case 35:
        return DEFAULT_SUB_TITLE == null ? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
      case 36:
        return shortShow;
      case 37:
        return DEFAULT_RUN_TIME_CLASSES == null ? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
      case 38:
        // 63 is the value eUnset restores for ID 38. For example, a mask of 63 yields false and 62
        // yields true.
        return compartmentMask != 63;
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * The caller must pass the matching runtime type for each ID, or the cast throws
   * ClassCastException. For IDs 12, 13, 23, 28, 31, 33, 36 and 38 the value is unboxed, so a null
   * newValue throws NullPointerException. The list features 1, 2, 3 and 21 are replaced wholesale.
   */
  public void eSet(EStructuralFeature eFeature, Object newValue) {
    switch (eDerivedStructuralFeatureID(eFeature)) {
      case 0:
        setContainer((GraphicalEditModel)newValue);
        return;
      case 1:
        // Clearing before addAll leaves the list holding exactly the elements of newValue. A null
        // newValue would fail in addAll after the list has already been emptied.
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
        // The value must be a Long; an Integer of the same number fails the cast.
        setIdentifier(((Long)newValue).longValue());
        return;
      case 13:
        setVisible(((Boolean)newValue).booleanValue());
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
        setVisibility(((Integer)newValue).intValue());
        return;
      case 32:
        setPreference((ClassDiagramClassifierPreference)newValue);
        return;
      case 33:
        setPackageIndication(((Integer)newValue).intValue());
        return;
      case 34:
        setSecondaryFontInfo((FontInfo)newValue);
        return;
      case 35:
        setSubTitle((String)newValue);
        return;
      case 36:
        setShortShow(((Boolean)newValue).booleanValue());
        return;
      case 37:
        setRunTimeClasses((HashSet)newValue);
        return;
      case 38:
        setDefaultStereotypeIndex(((Integer)newValue).intValue());
        return;
    }
    // IDs not listed above are stored as dynamic features.
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Resets a feature. Lists are cleared, references set to null, boolean features to false, the
   * title and note to the empty string, and numeric features to the literal eIsSet tests against.
   * The remaining features are passed the default fields.
   */
  public void eUnset(EStructuralFeature eFeature) {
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
        // -1 is the value eIsSet treats as unset for ID 12.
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
        setVisibility(0);
        return;
      case 32:
        setPreference((ClassDiagramClassifierPreference)null);
        return;
      case 33:
        setPackageIndication(0);
        return;
      case 34:
        setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
        return;
      case 35:
        setSubTitle(DEFAULT_SUB_TITLE);
        return;
      case 36:
        setShortShow(false);
        return;
      case 37:
        setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
        return;
      case 38:
        // 63 is the same literal eIsSet compares with for ID 38.
        setDefaultStereotypeIndex(63);
        return;
    }
    eDynamicUnset(eFeature);
  }

  /**
   * The EClass comes from the package singleton, and the feature IDs used in the switches above
   * are derived relative to it.
   */
  public EClass eStaticClass() {
    return EditmodelPackage.eINSTANCE.getPrimitiveTypeEditModel();
  }
}
