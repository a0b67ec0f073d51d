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
    return getDelegate2().getDirection();
  }

  public void setDirection(Direction newDirection)
  {
    getDelegate2().setDirection(newDirection);
  }


  /**
   * Same cast as the getters and setters: a delegate that isn't a DirectedItem makes every
   * direction or position access fail.
   */
  private DirectedItem getDelegate2()
  {
    return (DirectedItem) delegate;
  }

  public int getPosition()
  {
    return getDelegate2().getPosition();
  }

  public void setPosition(int newPosition)
  {
    getDelegate2().setPosition(newPosition);
  }

  @Override
  public String toString()
  {
    if (eIsProxy())
      return super.toString();

    // Prints the local direction and position fields, not the delegate's values.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (direction: ");
    result.append(direction);
    result.append(", position: ");
    result.append(position);
    result.append(')');
    return result.toString();
  }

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
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // With no navigable opposite, the container is told which of its features held this object.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }

  @Override
  public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
  {
    if (featureID >= 0)
    {
      switch (eDerivedStructuralFeatureID(featureID, baseClass))
      {
        // Leave the old container before joining the new one, so the old elements list never keeps
        // this object.
        case 0:
          if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
          return eBasicSetContainer(otherEnd, 0, msgs);
        case 1:
          return ((InternalEList) getElements()).basicAdd(otherEnd, msgs);
        case 21:
          return ((InternalEList) getAttachedModels()).basicAdd(otherEnd, msgs);
        // Feature 22 (attachedTo) is paired with feature 21 (attachedModels). The old target drops
        // this object before the new target is set.
        case 22:
          if (attachedTo != null)
            msgs = ((InternalEObject) attachedTo).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
          return basicSetAttachedTo((GraphicalEditModel) otherEnd, msgs);
        default:
          return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
      }
    }
    // A negative feature ID is a container reference with no opposite; the old container is still
    // detached first.
    if (eContainer != null)
      msgs = eBasicRemoveFromContainer(msgs);
    return eBasicSetContainer(otherEnd, featureID, msgs);
  }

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
          return ((InternalEList) getElements()).basicRemove(otherEnd, msgs);
        case 2:
          return ((InternalEList) getPorts()).basicRemove(otherEnd, msgs);
        case 21:
          return ((InternalEList) getAttachedModels()).basicRemove(otherEnd, msgs);
        case 22:
          return basicSetAttachedTo((GraphicalEditModel) null, msgs);
        default:
          return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
      }
    }
    return eBasicSetContainer(null, featureID, msgs);
  }

  @Override
  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getContainer();
      case 1:
        return getElements();
      case 2:
        return getPorts();
      case 3:
        return getParts();
      case 4:
        if (resolve)
          return getToGuide();
        return basicGetToGuide();
      case 5:
        if (resolve)
          return getFromGuide();
        return basicGetFromGuide();
      case 6:
        return getTitle();
      case 7:
        return getLineColor();
      case 8:
        return getFillColor();
      case 9:
        return getLocation();
      case 10:
        return getSize();
      case 11:
        return getFont();
      case 12:
        // Primitive features are boxed: id as Long, the boolean flags as Boolean, position as
        // Integer.
        return new Long(getId());
      case 13:
        return isVisible() ? Boolean.TRUE : Boolean.FALSE;
      case 14:
        return getGuid();
      case 15:
        return getCreated();
      case 16:
        return getProperties();
      case 17:
        return getExtraProperties();
      case 18:
        return getState();
      case 19:
        return getChangeTracker();
      case 20:
        return getType();
      case 21:
        return getAttachedModels();
      case 22:
        if (resolve)
          return getAttachedTo();
        return basicGetAttachedTo();
      case 23:
        return isSelected() ? Boolean.TRUE : Boolean.FALSE;
      case 24:
        if (resolve)
          return getModelElement();
        return basicGetModelElement();
      case 25:
        return getPath();
      case 26:
        return getProject();
      case 27:
        return getText();
      case 28:
        return isRemoved() ? Boolean.TRUE : Boolean.FALSE;
      case 29:
        return getDomainFactory();
      case 30:
        return getDelegate();
      case 31:
        return getDirection();
      case 32:
        return new Integer(getPosition());
    }
    return eDynamicGet(eFeature, resolve);
  }

  @Override
  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        return getContainer() != null;
      case 1:
        return elements != null && !elements.isEmpty();
      case 2:
        return ports != null && !ports.isEmpty();
      case 3:
        return parts != null && !parts.isEmpty();
      case 4:
        return toGuide != null;
      case 5:
        return fromGuide != null;
      case 6:
        // Title counts as set whenever it isn't equal to the empty string, so a null title reports
        // as set.
        return "" == null ? title != null : !"".equals(title);
      case 7:
        return LINE_COLOR_EDEFAULT == null ? lineColor != null : !LINE_COLOR_EDEFAULT.equals(lineColor);
      case 8:
        return FILL_COLOR_EDEFAULT == null ? fillColor != null : !FILL_COLOR_EDEFAULT.equals(fillColor);
      case 9:
        return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
      case 10:
        return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
      case 11:
        return FONT_EDEFAULT == null ? font != null : !FONT_EDEFAULT.equals(font);
      case 12:
        // An id of -1 means unset; eUnset writes the same value back.
        return id != -1L;
      case 13:
        return visible;
      case 14:
        return GUID_EDEFAULT == null ? guid != null : !GUID_EDEFAULT.equals(guid);
      case 15:
        return CREATED_EDEFAULT == null ? created != null : !CREATED_EDEFAULT.equals(created);
      case 16:
        return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
      case 17:
        return EXTRA_PROPERTIES_EDEFAULT == null ? extraProperties != null : !EXTRA_PROPERTIES_EDEFAULT.equals(extraProperties);
      case 18:
        return state != STATE_EDEFAULT;
      case 19:
        return CHANGE_TRACKER_EDEFAULT == null ? changeTracker != null : !CHANGE_TRACKER_EDEFAULT.equals(changeTracker);
      case 20:
        return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
      case 21:
        return attachedModels != null && !attachedModels.isEmpty();
      case 22:
        return attachedTo != null;
      case 23:
        return selected;
      case 24:
        return modelElement != null;
      case 25:
        return PATH_EDEFAULT == null ? path != null : !PATH_EDEFAULT.equals(path);
      case 26:
        return PROJECT_EDEFAULT == null ? project != null : !PROJECT_EDEFAULT.equals(project);
      case 27:
        return "" == null ? text != null : !"".equals(text);
      case 28:
        return removed;
      case 29:
        return DOMAIN_FACTORY_EDEFAULT == null ? domainFactory != null : !DOMAIN_FACTORY_EDEFAULT.equals(domainFactory);
      case 30:
        return DELEGATE_EDEFAULT == null ? delegate != null : !DELEGATE_EDEFAULT.equals(delegate);
      case 31:
        // Direction and position are compared against the local fields, not the delegate.
        return direction != DEFAULT_DIRECTION;
      case 32:
        return position != DEFAULT_POSITION;
    }
    return eDynamicIsSet(eFeature);
  }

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
        getElements().clear();
        getElements().addAll((Collection) newValue);
        return;
      case 2:
        getPorts().clear();
        getPorts().addAll((Collection) newValue);
        return;
      case 3:
        getParts().clear();
        getParts().addAll((Collection) newValue);
        return;
      case 4:
        setToGuide((Guide) newValue);
        return;
      case 5:
        setFromGuide((Guide) newValue);
        return;
      case 6:
        setTitle((String) newValue);
        return;
      case 7:
        setLineColor((RGB) newValue);
        return;
      case 8:
        setFillColor((RGB) newValue);
        return;
      case 9:
        setLocation((Point) newValue);
        return;
      case 10:
        setSize((Dimension) newValue);
        return;
      case 11:
        setFont((FontInfo) newValue);
        return;
      case 12:
        // Expects a Long. An Integer here throws ClassCastException.
        setId(((Long) newValue).longValue());
        return;
      case 13:
        setVisible((Boolean) newValue);
        return;
      case 14:
        setGuid((String) newValue);
        return;
      case 15:
        setCreated((String) newValue);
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
        setChangeTracker((ChainedComparator) newValue);
        return;
      case 20:
        setType((String) newValue);
        return;
      case 21:
        getAttachedModels().clear();
        getAttachedModels().addAll((Collection) newValue);
        return;
      case 22:
        setAttachedTo((GraphicalEditModel) newValue);
        return;
      case 23:
        setSelected(((Boolean) newValue).booleanValue());
        return;
      case 24:
        setModelElement((EObject) newValue);
        return;
      case 25:
        setPath((String) newValue);
        return;
      case 26:
        setProject((IProject) newValue);
        return;
      case 27:
        setText((String) newValue);
        return;
      case 28:
        setRemoved(((Boolean) newValue).booleanValue());
        return;
      case 29:
        setDomainFactory((IDomainFactory) newValue);
        return;
      case 30:
        setDelegate((IDelegateModel) newValue);
        return;
      case 31:
        setDirection((Direction) newValue);
        return;
      case 32:
        // Expects an Integer. A Long here throws ClassCastException.
        setPosition(((Integer) newValue).intValue());
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  @Override
  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0:
        setContainer((GraphicalEditModel) null);
        return;
      case 1:
        getElements().clear();
        return;
      case 2:
        getPorts().clear();
        return;
      case 3:
        getParts().clear();
        return;
      case 4:
        setToGuide((Guide) null);
        return;
      case 5:
        setFromGuide((Guide) null);
        return;
      case 6:
        setTitle("");
        return;
      case 7:
        setLineColor(LINE_COLOR_EDEFAULT);
        return;
      case 8:
        setFillColor(FILL_COLOR_EDEFAULT);
        return;
      case 9:
        setLocation(LOCATION_EDEFAULT);
        return;
      case 10:
        setSize(SIZE_EDEFAULT);
        return;
      case 11:
        setFont(FONT_EDEFAULT);
        return;
      case 12:
        setId(-1L);
        return;
      case 13:
        setVisible(false);
        return;
      case 14:
        setGuid(GUID_EDEFAULT);
        return;
      case 15:
        setCreated(CREATED_EDEFAULT);
        return;
      case 16:
        setProperties(PROPERTIES_EDEFAULT);
        return;
      case 17:
        setExtraProperties(EXTRA_PROPERTIES_EDEFAULT);
        return;
      case 18:
        setState(STATE_EDEFAULT);
        return;
      case 19:
        setChangeTracker(CHANGE_TRACKER_EDEFAULT);
        return;
      case 20:
        setType(TYPE_EDEFAULT);
        return;
      case 21:
        getAttachedModels().clear();
        return;
      case 22:
        setAttachedTo((GraphicalEditModel) null);
        return;
      case 23:
        setSelected(false);
        return;
      case 24:
        setModelElement((EObject) null);
        return;
      case 25:
        setPath(PATH_EDEFAULT);
        return;
      case 26:
        setProject(PROJECT_EDEFAULT);
        return;
      case 27:
        setText("");
        return;
      case 28:
        setRemoved(false);
        return;
      case 29:
        setDomainFactory(DOMAIN_FACTORY_EDEFAULT);
        return;
      case 30:
        setDelegate(DELEGATE_EDEFAULT);
        return;
      case 31:
        setDirection(DEFAULT_DIRECTION);
        return;
      case 32:
        // 0 is DEFAULT_POSITION.
        setPosition(0);
        return;
    }
    eDynamicUnset(eFeature);
  }
}
