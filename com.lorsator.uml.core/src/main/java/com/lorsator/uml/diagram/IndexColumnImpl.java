/*
 * An EMF edit-model object for an index column, reached through EMF's reflective feature switches.
 * Features 0 to 30 come from the superclass state and 31 and 32 add direction and position. eGet,
 * eSet, eIsSet and eUnset dispatch on the derived feature ID and send any other ID to the dynamic
 * handlers. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep bidirectional
 * references consistent by updating only this object's side. Direction and position are read from
 * and written to the delegate model, while toString and eIsSet read the local fields, and only
 * setPosition also writes its local field.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.Direction;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IndexColumnEditModel;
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
 * Index column edit model: the generic feature switches cover the inherited features 0 to 30, plus
 * direction (31) and position (32).
 */
public class IndexColumnImpl extends AggregateEditModelImpl implements IndexColumnEditModel
{
  /**
   * The default value of the '{@link #getDirection() <em>Direction</em>}' attribute.
   *
   * @see #getDirection()
   */
  public static final Direction DEFAULT_DIRECTION = Direction.ASCENDING;
  /**
   * The cached value of the '{@link #getDirection() <em>Direction</em>}' attribute.
   *
   * @see #getDirection()
   */
  public Direction direction = DEFAULT_DIRECTION;
  /**
   * The default value of the '{@link #getPosition() <em>Position</em>}' attribute.
   *
   * @see #getPosition()
   */
  public static final int DEFAULT_POSITION = 0;
  /**
   * The cached value of the '{@link #getPosition() <em>Position</em>}' attribute.
   *
   * @see #getPosition()
   */
  public int position = DEFAULT_POSITION;

  /**
   * Reads through the delegate. The delegate must be a DirectedItem or a ClassCastException is
   * thrown.
   */
  public Direction getDirection()
  {
    // If no delegate is set, the cast yields null and this call throws NullPointerException; every
    // direction and position access shares this precondition.
    return getDirectedDelegate().getDirection();
  }

  /**
   * The value goes only to the delegate, so the local direction field keeps its previous value and
   * eIsSet for feature 31 and toString still see that value.
   */
  public void setDirection(Direction newDirection)
  {
    getDirectedDelegate().setDirection(newDirection);
  }


  /**
   * Same cast as the getters and setters: a delegate that isn't a DirectedItem makes every
   * direction or position access fail.
   */
  private DirectedItem getDirectedDelegate()
  {
    return (DirectedItem) delegateModel;
  }

  public int getPosition()
  {
    // Position is stored on the delegate as its rank, so getPosition returns whatever rank the
    // delegate currently holds, even if it was changed elsewhere.
    return getDirectedDelegate().getRank();
  }

  public void setPosition(int newPosition)
  {
    getDirectedDelegate().setRank(newPosition);
    // The local copy follows the delegate so eIsSet and toString see the new value. For example,
    // setPosition(3) sets the delegate rank to 3 and the field to 3, and eIsSet for feature 32
    // then returns true.
    this.position = newPosition;
  }

  @Override
  public String toString()
  {
    // A proxy gets only the superclass text, without the direction and position suffix.
    if (eIsProxy())
      return super.toString();

    // Prints the local direction and position fields, not the delegate's values.
    StringBuffer result = new StringBuffer(super.toString());
    // With both fields at their defaults, the suffix shows the default direction and position 0
    // inside parentheses after the superclass text.
    result.append(" (direction: ");
    result.append(direction);
    result.append(", position: ");
    result.append(position);
    result.append(')');
    return result.toString();
  }

  /**
   * The EClass comes from the package singleton, and the feature IDs in the switches below are
   * numbered against this class's feature list.
   */
  @Override
  public EClass eStaticClass()
  {
    return EditmodelPackage.eINSTANCE.getIndexColumnEditModel();
  }

  /**
   * A non-negative container feature ID is this object's own feature; a negative one encodes the
   * container's feature as EOPPOSITE_FEATURE_BASE minus the ID.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        // Feature 0 (container) is the opposite of the container's feature 1, the elements list.
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          // Any other non-negative container feature of this object is handed to the dynamic
          // handler.
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // With no navigable opposite, the container is told which of its features held this object.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  /**
   * The other end of a bidirectional reference calls this after it has added this object on its
   * own side. Here only this object's side is updated, for the container (0), children (1),
   * diagram elements (21) and linked model (22).
   */
  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      // The incoming feature ID is relative to baseClass, so it is first mapped to this class's
      // numbering before the cases are matched.
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // Leave the old container before joining the new one, so the old elements list never keeps
        // this object.
        case 0:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          // basicAdd adds without sending the inverse update back to otherEnd; a normal add would
          // call back into otherEnd and loop.
          return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
        // Feature 22 (attachedTo) is paired with feature 21 (attachedModels). The old target drops
        // this object before the new target is set.
        case 22:
          if (linkedModel != null)
            msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
        default:
          // Features with no case here, including labels (2), go to the dynamic handler.
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative feature ID is a container reference with no opposite; the old container is still
    // detached first.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

  /**
   * Called by the other end of a bidirectional reference once it has dropped this object. This
   * method also covers labels (2), which eInverseAdd leaves to the dynamic handler.
   */
  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // Only one side of each pair is updated here; the other end has already changed its own
        // side.
        case 0:
          return eBasicSetContainer(null, 0, msgs);
        case 1:
          return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
        case 22:
          // The link is cleared without notifying the old target, because that target is the
          // caller and has already removed this object.
          return basicSetLinkedModel((GraphicalEditModel) null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative ID marks a container reference with no opposite. The container is cleared, but
    // the ID is passed along so the removal stays tied to that feature.
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    // The derived ID maps the feature to this class's numbering; an ID outside 0 to 32 skips the
    // switch and falls through to eDynamicGet.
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
        // For the reference features 4, 5, 22 and 24, resolve true goes through the resolving
        // getter, while false returns the stored reference as is, which may still be an unresolved
        // proxy.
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
        return getLocation();
      case 10:
        return getPreferredSize();
      case 11:
        return getFont();
      case 12:
        // Primitive features are boxed: id as Long, the boolean flags as Boolean, position as
        // Integer.
        return new Long(getIdentifier());
      case 13:
        return isVisible() ? Boolean.TRUE : Boolean.FALSE;
      case 14:
        return getDisplayName();
      case 15:
        return getComment();
      case 16:
        return getProperties();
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
          return getModelElement();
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
        return getDirection();
      case 32:
        return new Integer(getPosition());
    }
    // Features that aren't known statically, such as features added dynamically, are read from
    // dynamic storage.
    return eDynamicGet(eFeature, resolve);
  }

  /**
   * Reports whether each feature differs from its default, which EMF uses to decide what gets
   * serialized.
   */
  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getContainer() != null;
      case 1:
        // List features count as set only when the list exists and holds at least one element, so
        // an empty list reads as unset.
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
        // Title counts as set whenever it isn't equal to the empty string, so a null title reports
        // as set.
        return "" == null ? name != null : !"".equals(name);
      case 7:
        // The attribute checks are null-safe. With a null default, any non-null value counts as
        // set; otherwise a value counts as set only when it isn't equal to the default.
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
        // An id of -1 means unset; eUnset writes the same value back.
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
        // State is compared by identity against its default, so only a different state object
        // counts as set.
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
        // Direction and position are compared against the local fields, not the delegate.
        return direction != DEFAULT_DIRECTION;
      case 32:
        return position != DEFAULT_POSITION;
    }
    // Features outside the static numbering are checked in dynamic storage.
    return eDynamicIsSet(eFeature);
  }

  /**
   * Each case casts newValue to the type its setter expects, so a value of the wrong type throws
   * ClassCastException before anything changes.
   */
  @Override
  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setContainer((GraphicalEditModel) newValue);
        return;
      case 1:
        // Replaces the contents of the list: clear first, then add everything given.
        getChildren().clear();
        // Because the list is cleared first, passing the feature's own list as newValue would
        // empty it before addAll reads it.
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
        // Expects a Long. An Integer here throws ClassCastException.
        setIdentifier(((Long) newValue).longValue());
        return;
      case 13:
        setVisible((Boolean) newValue);
        return;
      case 14:
        getIntOption((String) newValue);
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
        // Replacing the delegate also changes where direction and position are read from, since
        // those accessors go through the delegate.
        setDelegate((IDelegateModel) newValue);
        return;
      case 31:
        // Like setDirection itself, this writes only to the delegate and leaves the local field as
        // it was.
        setDirection((Direction) newValue);
        return;
      case 32:
        // Expects an Integer. A Long here throws ClassCastException.
        setPosition(((Integer) newValue).intValue());
        return;
    }
    // An unknown feature is stored dynamically instead of throwing.
    eDynamicSet(eFeature, newValue);
  }

  /**
   * Each feature is reset: references become null, lists are cleared, and attributes go back to
   * their defaults through their setters, so the setters' side effects run here too.
   */
  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setContainer((GraphicalEditModel) null);
        return;
      case 1:
        // Clearing goes through the list itself, so any inverse updates for the removed elements
        // are triggered as for a normal remove.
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
        // The -1 written here is the same value that eIsSet treats as unset for feature 12.
        setIdentifier(-1L);
        return;
      case 13:
        setVisible(false);
        return;
      case 14:
        // The display-name feature is reset through the same call that eSet uses for feature 14,
        // this time with the default display name.
        getIntOption(defaultDisplayName);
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
        // Clearing the owner reference goes through the normal setter, so the old owner is updated
        // through the inverse-remove path.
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
        // After this, every direction or position access depends on DEFAULT_DELEGATE_MODEL being a
        // DirectedItem.
        setDelegate(DEFAULT_DELEGATE_MODEL);
        return;
      case 31:
        // The default direction goes only to the delegate; the local field keeps whatever it held.
        setDirection(DEFAULT_DIRECTION);
        return;
      case 32:
        // Resetting the position writes 0 to both the delegate rank and the local field, so eIsSet
        // for feature 32 returns false afterwards.
        setPosition(DEFAULT_POSITION);
        return;
    }
    // Dynamic features are unset in dynamic storage.
    eDynamicUnset(eFeature);
  }
}
