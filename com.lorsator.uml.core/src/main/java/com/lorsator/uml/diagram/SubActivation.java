/*
 * Sub-activation edit model that adds two features to those it inherits: a parent activation
 * reference (feature 27) and a relative position (feature 28). setParentActivation keeps the
 * two-way link in step. It removes this object from the old parent's child activations (feature 25
 * on that side) and adds it to the new parent's. The local change is then recorded through
 * basicSetActivation, and all collected notifications are dispatched together. eGet, eSet, eIsSet
 * and eUnset route reflective access by feature ID to the typed accessors. eInverseAdd and
 * eInverseRemove update this side of containment and reference pairs when the other end changes,
 * and IDs without a case fall through to EMF's dynamic handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.SubActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;

public class SubActivation
    extends SequenceActivationEditModel
    implements SubActivationEditModel
{
  /**
   * Parent activation, kept in step with that parent's child-activation list through inverse add
   * and remove calls.
   */
  public AbstractActivationEditModel activation = null;
  /**
   * Position relative to the parent, ORIGIN by default; eIsSet reports feature 28 as set only when
   * it is not equal to ORIGIN.
   */
  public Point relativeLocation = ORIGIN;
  /**
   * Shared point 0,0 built by the factory from its string form; it serves as both the default and
   * the unset value of the position.
   */
  public static final Point ORIGIN =
      (Point) EditmodelFactory.INSTANCE.createFromString(
                                                            EditmodelPackage.eINSTANCE.getPoint(),
                                                            "0,0");


  /**
   * Changing the parent chains the removal, addition and local SET notifications into msgs and
   * dispatches them once at the end. Setting the same value again only sends a SET whose old and
   * new values are equal, and only when listeners require it.
   */
  public void setParentActivation(AbstractActivationEditModel parentActivation)
  {
    if (parentActivation != activation) {
      NotificationChain msgs = null;
      // The 25 is the child-activations feature on the parent side, the same ID that case 25 of
      // eInverseAdd and eInverseRemove handles on this class.
      if (activation != null)
        msgs =
            ((InternalEObject) activation).eInverseRemove(this,
                                                          25,
                                                          AbstractActivationEditModel.class,
                                                          msgs);
      if (parentActivation != null)
        msgs =
            ((InternalEObject) parentActivation).eInverseAdd(this,
                                                             25,
                                                             AbstractActivationEditModel.class,
                                                             msgs);
      // Sets the field last, after both list ends are updated, so the notification chain ends with
      // this object's own change.
      msgs = basicSetActivation(parentActivation, msgs);
      if (msgs != null)
        msgs.dispatch();
    } else if (eNotificationRequired())
      eNotify(new ENotificationImpl(this,
                                    Notification.SET,
                                    27,
                                    parentActivation,
                                    parentActivation));
  }


  public AbstractActivationEditModel getParentActivation2()
  {
    return activation;
  }


  /**
   * Reads the same field as getParentActivation2.
   */
  public AbstractActivationEditModel getParentActivation()
  {
    return getParentActivation2();
  }


  /**
   * Stores the given Point reference directly rather than a copy, and sends a SET on feature 28
   * with the old and new points when listeners require it.
   */
  public void setPosition2(Point newPosition)
  {
    Point oldPosition = relativeLocation;
    relativeLocation = newPosition;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this,
                                    Notification.SET,
                                    28,
                                    oldPosition,
                                    relativeLocation));
  }


  public Point getPosition()
  {
    return relativeLocation;
  }


  /**
   * Only assigns the field and appends a SET notification to msgs, creating the chain when msgs is
   * null. It does not touch the other end, so callers must perform the inverse add or remove
   * themselves.
   */
  public NotificationChain basicSetActivation(AbstractActivationEditModel newActivation,
                                              NotificationChain msgs)
  {
    AbstractActivationEditModel oldActivation = activation;
    activation = newActivation;
    if (eNotificationRequired()) {
      ENotificationImpl notification =
          new ENotificationImpl(this,
                                Notification.SET,
                                27,
                                oldActivation,
                                newActivation);
      if (msgs == null)
        msgs = notification;
      else
        msgs.add(notification);
    }
    return msgs;
  }


  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    // A container feature ID of 0 means this object sits in its container's children list, which
    // is feature 1 on the container, so removal goes through that list. Other non-negative IDs go
    // to the dynamic handler. A negative ID encodes the container's own feature as
    // EOPPOSITE_FEATURE_BASE minus the ID.
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
      case 0:
        return eContainer.eInverseRemove(this,
                                         1,
                                         GraphicalEditModel.class,
                                         msgs);
      default:
        return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    return eContainer.eInverseRemove(this,
                                     EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
                                     null,
                                     msgs);
  }


  // case labels are the feature IDs of the sub-activation class
  @Override
  public Object eGet(EStructuralFeature eFeature,
                     boolean resolve)
  {
    // Reference features 4, 5, 22 and 24 return resolved values only when resolve is true, and raw
    // values otherwise. Primitive features are boxed: 12 as Long, 13 and 23 as Boolean, and 26 as
    // Integer.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      return getContainer();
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
      return getForegroundRGB();
    case 8:
      return getBackgroundRGB();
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
      if (resolve)
        return getOwnerDiagram();
      return getRawLinkedModel();
    case 23:
      return isLocked() ? Boolean.TRUE : Boolean.FALSE;
    case 24:
      if (resolve)
        return getLastItem();
      return getCachedSequenceItem();
    case 25:
      return getChildActivations();
    case 26:
      return new Integer(getNestingLevel());
    case 27:
      return getParentActivation2();
    case 28:
      return getPosition();
    default:
      return eDynamicGet(eFeature,
                         resolve);
    }
  }


  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd,
                                       int featureID,
                                       Class baseClass,
                                       NotificationChain msgs)
  {
    // Non-negative IDs are mapped to this class's feature numbering by
    // eDerivedStructuralFeatureID; the negative case is handled after the switch.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID,
                                          baseClass))
      {
      // Moving into a new container first detaches the object from its current one, so it is never
      // held by two containers.
      case 0:
        if (eContainer != null)
          msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd,
                                  0,
                                  msgs);
      case 1:
        return ((InternalEList) getChildren()).basicAdd(otherEnd,
                                                        msgs);
      case 21:
        return ((InternalEList) getDiagramElements()).basicAdd(otherEnd,
                                                               msgs);
      case 22:
        // Detaches from the previous linked model's feature 21 list before linking the new one,
        // mirroring case 21, which adds to this object's diagram-elements list.
        if (linkedModel != null)
          msgs =
              ((InternalEObject) linkedModel).eInverseRemove(this,
                                                             21,
                                                             GraphicalEditModel.class,
                                                             msgs);
        return basicSetLinkedModel((GraphicalEditModel) otherEnd,
                                   msgs);
      case 25:
        return ((InternalEList) getChildActivations()).basicAdd(otherEnd,
                                                                msgs);
      case 27:
        // Mirrors setParentActivation: leaves the old parent's child activations before recording
        // the new parent. The new parent's list has already been updated by the caller.
        if (activation != null)
          msgs =
              ((InternalEObject) activation).eInverseRemove(this,
                                                            25,
                                                            AbstractActivationEditModel.class,
                                                            msgs);
        return basicSetActivation((AbstractActivationEditModel) otherEnd,
                                  msgs);
      default:
        return eDynamicInverseAdd(otherEnd,
                                  featureID,
                                  baseClass,
                                  msgs);
      }
    }
    // A negative ID means the other end holds this object through a feature without a number in
    // this class's switch; the object is still moved out of any current container first.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd,
                              featureID,
                              msgs);
  }


  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd,
                                          int featureID,
                                          Class baseClass,
                                          NotificationChain msgs)
  {
    // Only the local side is changed here, because the caller has already updated the other end;
    // single-valued features become null and list features drop otherEnd.
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID,
                                          baseClass))
      {
      case 0:
        return eBasicSetContainer(null,
                                  0,
                                  msgs);
      case 1:
        return ((InternalEList) getChildren()).basicRemove(otherEnd,
                                                           msgs);
      case 2:
        return ((InternalEList) getLabels()).basicRemove(otherEnd,
                                                         msgs);
      case 21:
        return ((InternalEList) getDiagramElements()).basicRemove(otherEnd,
                                                                  msgs);
      case 22:
        return basicSetLinkedModel((GraphicalEditModel) null,
                                   msgs);
      case 25:
        return ((InternalEList) getChildActivations()).basicRemove(otherEnd,
                                                                   msgs);
      case 27:
        return basicSetActivation((AbstractActivationEditModel) null,
                                  msgs);
      default:
        return eDynamicInverseRemove(otherEnd,
                                     featureID,
                                     baseClass,
                                     msgs);
      }
    }
    // Negative IDs clear the container reference the same way case 0 does, keeping the encoded
    // feature ID.
    return eBasicSetContainer(null,
                              featureID,
                              msgs);
  }


  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    // Each case compares a feature with its default. Lists count as set when non-empty, references
    // when non-null, and value features when they differ from their default object.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      return getContainer() != null;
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
      return defaultForegroundRGB == null ?
          foregroundRGB != null :
          !defaultForegroundRGB.equals(foregroundRGB);
    case 8:
      return defaultBackgroundRGB == null ?
          backgroundRGB != null :
          !defaultBackgroundRGB.equals(backgroundRGB);
    case 9:
      return defaultLocation == null ?
          location != null :
          !defaultLocation.equals(location);
    case 10:
      return defaultSize == null ? size != null : !defaultSize.equals(size);
    case 11:
      return defaultFontInfo == null ?
          fontInfo != null :
          !defaultFontInfo.equals(fontInfo);
    case 12:
      // The identifier counts as set when timestamp is not -1, the value eUnset writes through
      // setIdentifier.
      return timestamp != -1L;
    case 13:
      return viewFrozen;
    case 14:
      return defaultDisplayName == null ?
          displayName != null :
          !defaultDisplayName.equals(displayName);
    case 15:
      return defaultStereotype == null ?
          stereotype != null :
          !defaultStereotype.equals(stereotype);
    case 16:
      return defaultTaggedValues == null ?
          taggedValues != null :
          !defaultTaggedValues.equals(taggedValues);
    case 17:
      return defaultLinks == null ?
          links != null :
          !defaultLinks.equals(links);
    case 18:
      return state != defaultState;
    case 19:
      return defaultSorter == null ?
          viewSorter != null :
          !defaultSorter.equals(viewSorter);
    case 20:
      return defaultDescription == null ?
          description != null :
          !defaultDescription.equals(description);
    case 21:
      return referencingModels != null && !referencingModels.isEmpty();
    case 22:
      return linkedModel != null;
    case 23:
      return autoLocated;
    case 24:
      return sequenceItem != null;
    case 25:
      return subActivations != null && !subActivations.isEmpty();
    case 26:
      // Nesting level counts as set when height differs from 40, the value eUnset writes through
      // setNestingLevel.
      return height != 40;
    case 27:
      return activation != null;
    case 28:
      // ORIGIN is never null after class initialization, so this reduces to comparing
      // relativeLocation with the point 0,0.
      return ORIGIN == null ?
          relativeLocation != null :
          !ORIGIN.equals(relativeLocation);
    default:
      return eDynamicIsSet(eFeature);
    }
  }


  @Override
  public void eSet(EStructuralFeature eFeature,
                   Object newValue)
  {
    // List features replace their contents by clearing and then adding every element of the given
    // collection, so newValue must be a Collection. Primitive features are unboxed, so a null
    // Long, Boolean or Integer throws NullPointerException.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
    case 0:
      setContainer((GraphicalEditModel) newValue);
      return;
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
      setIdentifier(((Long) newValue).longValue());
      return;
    case 13:
      setVisible(((Boolean) newValue).booleanValue());
      return;
    case 14:
      setDisplayName((String) newValue);
      return;
    case 15:
      setComment((String) newValue);
      return;
    case 16:
      setProperties((Properties) newValue);
      return;
    case 17:
      setExtraProperties((Properties) newValue);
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
      addItem((SequenceItemEditModel) newValue);
      return;
    case 25:
      getChildActivations().clear();
      getChildActivations().addAll((Collection) newValue);
      return;
    case 26:
      setNestingLevel(((Integer) newValue).intValue());
      return;
    case 27:
      setParentActivation((AbstractActivationEditModel) newValue);
      return;
    case 28:
      setPosition2((Point) newValue);
      return;
    default:
      eDynamicSet(eFeature,
                  newValue);
      return;
    }
  }


  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    // For most features this writes the value that eIsSet treats as default: empty lists, null
    // references, the default objects, -1 for the identifier, 40 for the nesting level and ORIGIN
    // for the position.
    switch (eDerivedStructuralFeatureID(eFeature))
    {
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
      setForeground(defaultForegroundRGB);
      return;
    case 8:
      setBackgroundRGB(defaultBackgroundRGB);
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
      setProperties(defaultTaggedValues);
      return;
    case 17:
      setExtraProperties(defaultLinks);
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
      addItem((SequenceItemEditModel) null);
      return;
    case 25:
      getChildActivations().clear();
      return;
    case 26:
      setNestingLevel(40);
      return;
    case 27:
      setParentActivation((AbstractActivationEditModel) null);
      return;
    case 28:
      setPosition2(ORIGIN);
      return;
    default:
      eDynamicUnset(eFeature);
      return;
    }
  }


  /**
   * Reports a connection for any argument, including null.
   */
  @Override
  public boolean isConnectedTo(GraphicalEditModel source)
  {
    return true;
  }


  @Override
  public String toString()
  {
    // Proxies use only the inherited form; otherwise the relative location is appended, so a fresh
    // instance ends with (relativeLocation: Point(0, 0)).
    if (eIsProxy())
      return super.toString();
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (relativeLocation: ");
    result.append(relativeLocation);
    result.append(')');
    return result.toString();
  }


  @Override
  public EClass eStaticClass()
  {
    // Supplies the EClass whose feature numbering the numeric case labels in the reflective
    // methods follow.
    return EditmodelPackage.eINSTANCE.getSubActivationEditModel();
  }

}
