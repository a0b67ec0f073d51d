package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.StatementType;
import com.lorsator.uml.ui.editors.editmodel.StatementWireEditModel;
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

/**
 * An implementation of the model object '<em><b>Statement Activation</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lorsator.uml.diagram.StatementActivationImpl#getStatementWire <em>Statement Wire</em>}</li>
 *   <li>{@link com.lorsator.uml.diagram.StatementActivationImpl#getStatementText <em>Statement Text</em>}</li>
 *   <li>{@link com.lorsator.uml.diagram.StatementActivationImpl#getStatementType <em>Statement Type</em>}</li>
 * </ul>
 * </p>
 */
public class StatementActivationImpl extends SubActivation implements StatementActivationEditModel
{
    /**
     * Reference for feature ID 29, the statement wire. It has no opposite end: eInverseAdd and
     * eInverseRemove have no case 29. It may hold an unresolved proxy until getStatementWire is
     * called.
     */
    public StatementWireEditModel wire = null;

    public StatementActivationImpl()
    {
        super();
        // Statement activations start gray. eIsSet(7) compares against MY_COLOR_EDEFAULT, not
        // against this value.
        setMyColor(new RGB(128, 128, 128));
    }

    /**
     * Plain one-sided set. Nothing is added to or removed from the wire. The SET notification
     * carries feature ID 29 with the old and new values.
     */
    public void setStatementWire(StatementWireEditModel newWire)
    {
        StatementWireEditModel oldWire = wire;
        wire = newWire;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 29, oldWire, wire));
    }

    
    public StatementWireEditModel getStatementWire()
    {
        // Only a non-null proxy is resolved. The resolved object replaces the field, so later
        // calls skip resolution.
        if (wire != null && wire.eIsProxy())
        {
            StatementWireEditModel oldWire = wire;
            wire = (StatementWireEditModel)eResolveProxy((InternalEObject)wire);
            // RESOLVE fires only when resolution yields a different object. A proxy that cannot be
            // resolved stays in the field silently.
            if (wire != oldWire)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 29, oldWire, wire));
            }
        }
        return wire;
    }

    
    /**
     * Precondition for the text and type accessors: a wire must be set, or these throw
     * NullPointerException. They read the field directly, so no proxy is resolved first.
     */
    public void setStatementText(String newStatementText)
    {
      wire.setText(newStatementText);
    }

    public String getStatementText()
    {
        return wire.getText();
    }

    public void setStatementType(StatementType newStatementType)
    {
        wire.setStatementType(newStatementType);
    }

    public StatementType getStatementType()
    {
        return wire.getStatementType();
    }

    /**
     * Returns the field as is, possibly a proxy. eGet uses it when resolve is false.
     */
    public StatementWireEditModel getWireUnresolved()
    {
        return wire;
    }


    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // A negative featureID means a container reference set from the opposite side. It is
        // handled after the switch.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    // Leave the old container before joining the new one, so this object is never
                    // in two children lists at once.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getAttachments()).basicAdd(otherEnd, msgs);
                case 22:
                    // Detach from the old target's attachments (feature 21) first, so this object
                    // is listed in only one target's attachments.
                    if (attachedTo != null)
                        msgs = ((InternalEObject)attachedTo).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetAttachedTo((GraphicalEditModel)otherEnd, msgs);
                case 25:
                    return ((InternalEList)getSubActivations()).basicAdd(otherEnd, msgs);
                case 27:
                    // Remove this from the old activation's subActivations (feature 25) before
                    // linking the new parent activation.
                    if (activation != null)
                        msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
                    return basicSetActivation((AbstractActivationEditModel)otherEnd, msgs);
            }
            // Unknown IDs fall through to dynamic features. Feature 29 lands here too, since it
            // has no inverse.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            // Only this side is cleared here. The opposite end has already updated its own list or
            // reference before calling in.
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getSourceConnections()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getAttachments()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetAttachedTo((GraphicalEditModel)null, msgs);
                case 25:
                    return ((InternalEList)getSubActivations()).basicRemove(otherEnd, msgs);
                case 27:
                    return basicSetActivation((AbstractActivationEditModel)null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        // Each default tested here must equal what eUnset restores. Otherwise eUnset followed by
        // eIsSet would still report true.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getParent() != null;
            case 1:
                return children != null && !children.isEmpty();
            case 2:
                return sourceConnections != null && !sourceConnections.isEmpty();
            case 3:
                return targetConnections != null && !targetConnections.isEmpty();
            case 4:
                return horizontalGuide != null;
            case 5:
                return verticalGuide != null;
            case 6:
                // A null name counts as set, because only the empty string is the default.
                return !"".equals(name);
            case 7:
                return MY_COLOR_EDEFAULT == null ? myColor != null : !MY_COLOR_EDEFAULT.equals(myColor);
            case 8:
                return BACKGROUND_COLOR_EDEFAULT == null ? backgroundColor != null : !BACKGROUND_COLOR_EDEFAULT.equals(backgroundColor);
            case 9:
                return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
            case 10:
                return SIZE_EDEFAULT == null ? size != null : !SIZE_EDEFAULT.equals(size);
            case 11:
                return FONT_INFO_EDEFAULT == null ? fontInfo != null : !FONT_INFO_EDEFAULT.equals(fontInfo);
            case 12:
                // -1 is the "never set" creation time; eUnset restores it.
                return creationTime != -1L;
            case 13:
                return highlighted;
            case 14:
                return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
            case 15:
                return STEREOTYPE_EDEFAULT == null ? stereotype != null : !STEREOTYPE_EDEFAULT.equals(stereotype);
            case 16:
                return USER_PROPERTIES_EDEFAULT == null ? userProperties != null : !USER_PROPERTIES_EDEFAULT.equals(userProperties);
            case 17:
                return PROPERTIES_EDEFAULT == null ? properties != null : !PROPERTIES_EDEFAULT.equals(properties);
            case 18:
                return state != STATE_EDEFAULT;
            case 19:
                return CHANGE_TRACKER_EDEFAULT == null ? changeTracker != null : !CHANGE_TRACKER_EDEFAULT.equals(changeTracker);
            case 20:
                return DOCUMENTATION_EDEFAULT == null ? documentation != null : !DOCUMENTATION_EDEFAULT.equals(documentation);
            case 21:
                return attachments != null && !attachments.isEmpty();
            case 22:
                return attachedTo != null;
            case 23:
                return marked;
            case 24:
                return activeLifeLine != null;
            case 25:
                return subActivations != null && !subActivations.isEmpty();
            case 26:
                // 40 is the default length; eUnset restores it.
                return length != 40;
            case 27:
                return activation != null;
            case 28:
                return POSITION2_EDEFAULT == null ? position2 != null : !POSITION2_EDEFAULT.equals(position2);
            case 29:
                return wire != null;
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        // newValue must match the feature's type. Primitive features need a non-null boxed value,
        // or unboxing throws NullPointerException.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setParent((GraphicalEditModel)newValue);
                return;
            case 1:
                // List features are replaced wholesale. clear() runs first, so removal
                // notifications and inverse removals for old members come before the additions.
                // newValue must be a Collection.
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 2:
                getSourceConnections().clear();
                getSourceConnections().addAll((Collection)newValue);
                return;
            case 3:
                getTargetConnections().clear();
                getTargetConnections().addAll((Collection)newValue);
                return;
            case 4:
                setHorizontalGuide((Guide)newValue);
                return;
            case 5:
                setVerticalGuide((Guide)newValue);
                return;
            case 6:
                setName((String)newValue);
                return;
            case 7:
                setMyColor((RGB)newValue);
                return;
            case 8:
                setBackgroundColor((RGB)newValue);
                return;
            case 9:
                setLocation((Point)newValue);
                return;
            case 10:
                setSize((Dimension)newValue);
                return;
            case 11:
                setFontInfo((FontInfo)newValue);
                return;
            case 12:
                setCreationTime(((java.lang.Long)newValue).longValue());
                return;
            case 13:
                setHighlighted(((java.lang.Boolean)newValue).booleanValue());
                return;
            case 14:
                setComment((java.lang.String)newValue);
                return;
            case 15:
                setStereotype((java.lang.String)newValue);
                return;
            case 16:
                setUserProperties((Properties)newValue);
                return;
            case 17:
                setProperties((Properties)newValue);
                return;
            case 18:
                setState((EditModelState)newValue);
                return;
            case 19:
                setChangeTracker((ChainedComparator)newValue);
                return;
            case 20:
                setDocumentation((java.lang.String)newValue);
                return;
            case 21:
                getAttachments().clear();
                getAttachments().addAll((Collection)newValue);
                return;
            case 22:
                setAttachedTo((GraphicalEditModel)newValue);
                return;
            case 23:
                setMarked(((java.lang.Boolean)newValue).booleanValue());
                return;
            case 24:
                setActiveLifeLine((SequenceItemEditModel)newValue);
                return;
            case 25:
                getSubActivations().clear();
                getSubActivations().addAll((Collection)newValue);
                return;
            case 26:
                setLength(((java.lang.Integer)newValue).intValue());
                return;
            case 27:
                // Goes through the activation setter, which can also update the inverse
                // subActivations of the old and new parents.
                setParentActivation((AbstractActivationEditModel)newValue);
                return;
            case 28:
                setPosition2((Point)newValue);
                return;
            case 29:
              setStatementWire((StatementWireEditModel)newValue);
              return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature)
    {
        // Restores the defaults that eIsSet treats as unset. Keep the two switches in step, for
        // example "" for name, -1 for creation time and 40 for length.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setParent((GraphicalEditModel)null);
                return;
            case 1:
                getChildren().clear();
                return;
            case 2:
                getSourceConnections().clear();
                return;
            case 3:
                getTargetConnections().clear();
                return;
            case 4:
                setHorizontalGuide((Guide)null);
                return;
            case 5:
                setVerticalGuide((Guide)null);
                return;
            case 6:
                setName("");
                return;
            case 7:
                setMyColor(MY_COLOR_EDEFAULT);
                return;
            case 8:
                setBackgroundColor(BACKGROUND_COLOR_EDEFAULT);
                return;
            case 9:
                setLocation(LOCATION_EDEFAULT);
                return;
            case 10:
                setSize(SIZE_EDEFAULT);
                return;
            case 11:
                setFontInfo(FONT_INFO_EDEFAULT);
                return;
            case 12:
                setCreationTime(-1L);
                return;
            case 13:
                setHighlighted(false);
                return;
            case 14:
                setComment(COMMENT_EDEFAULT);
                return;
            case 15:
                setStereotype(STEREOTYPE_EDEFAULT);
                return;
            case 16:
                setUserProperties(USER_PROPERTIES_EDEFAULT);
                return;
            case 17:
                setProperties(PROPERTIES_EDEFAULT);
                return;
            case 18:
                setState(STATE_EDEFAULT);
                return;
            case 19:
                setChangeTracker(CHANGE_TRACKER_EDEFAULT);
                return;
            case 20:
                setDocumentation(DOCUMENTATION_EDEFAULT);
                return;
            case 21:
                getAttachments().clear();
                return;
            case 22:
                setAttachedTo((GraphicalEditModel)null);
                return;
            case 23:
                setMarked(false);
                return;
            case 24:
                setActiveLifeLine((SequenceItemEditModel)null);
                return;
            case 25:
                getSubActivations().clear();
                return;
            case 26:
                setLength(40);
                return;
            case 27:
                setParentActivation((AbstractActivationEditModel)null);
                return;
            case 28:
                setPosition2(POSITION2_EDEFAULT);
                return;
            case 29:
              setStatementWire((StatementWireEditModel)null);
              return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        // With resolve false, reference features return the raw value, possibly a proxy. With
        // resolve true they go through the resolving getter, which may replace the field and fire
        // RESOLVE.
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getParent();
            case 1:
                return getChildren();
            case 2:
                return getSourceConnections();
            case 3:
                return getTargetConnections();
            case 4:
                return resolve ? getHorizontalGuide() : basicGetHorizontalGuide();
            case 5:
                return resolve ? getVerticalGuide() : basicGetVerticalGuide();
            case 6:
                return getName();
            case 7:
                return getMyColor();
            case 8:
                return getBackgroundColor();
            case 9:
                return getLocation();
            case 10:
                return getSize();
            case 11:
                return getFontInfo();
            case 12:
                // Primitive features are boxed on the way out. eSet expects the same wrapper types
                // back.
                return new java.lang.Long(getCreationTime());
            case 13:
                return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getComment();
            case 15:
                return getStereotype();
            case 16:
                return getUserProperties();
            case 17:
                return getProperties();
            case 18:
                return getState();
            case 19:
                return getChangeTracker();
            case 20:
                return getDocumentation();
            case 21:
                return getAttachments();
            case 22:
                return resolve ? getAttachedTo() : basicGetAttachedTo();
            case 23:
                return isMarked() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
                return resolve ? getActiveLifeLine() : basicGetActiveLifeLine();
            case 25:
                return getSubActivations();
            case 26:
                return new Integer(getLength());
            case 27:
                return getParentActivation2();
            case 28:
                return getPosition2();
            case 29:
              // Must stay paired with getWireUnresolved, so that a false resolve never triggers
              // proxy resolution.
              return resolve ? getStatementWire() : getWireUnresolved();
        }
      return eDynamicGet(eFeature, resolve);
    }


    @Override
    public EClass eStaticClass()
    {
        // Feature IDs 0 to 29 used in the switches are positions in this EClass. Adding or
        // reordering features there shifts every case.
        return EditmodelPackage.eINSTANCE.getStatementActivationEditModel();
    }

  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    // Container feature 0 is parent. Its opposite is feature 1, children, on the container.
    if (eContainerFeatureID >= 0)
    {
      switch (eContainerFeatureID)
      {
        case 0:
          return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
        default:
          return eDynamicBasicRemoveFromContainer(msgs);
      }
    }
    // A negative container ID encodes the container's own feature. With EMF's
    // EOPPOSITE_FEATURE_BASE of -1, an ID of -3 gives -1 - (-3) = 2.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }
}
