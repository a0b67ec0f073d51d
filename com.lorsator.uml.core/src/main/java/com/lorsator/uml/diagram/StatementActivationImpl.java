/*
 * Diagram model element for a statement activation. Besides the inherited activation features, it
 * holds one reference to a statement wire under reflective feature ID 29, and it reads and writes
 * statement text and type through that wire instead of storing them itself. The e-prefixed
 * overrides route EMF reflective get, set, unset and is-set calls by feature number to the
 * inherited getters and setters. The inverse add and remove methods update only this side of a
 * bidirectional link when the other side calls in. Leaving a container goes through
 * eBasicRemoveFromContainer, which eInverseAdd calls before it takes a new container.
 */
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
     * Raw reference to the wire, which may be an unresolved proxy; getStatementWire resolves it
     * and stores the result, while getWireUnresolved returns it as it is.
     */
    public StatementWireEditModel wire = null;

    public StatementActivationImpl()
    {
        super();
        // Every new activation starts with a mid-gray foreground of (128,128,128).
        setForeground(new RGB(128, 128, 128));
    }

    /**
     * Changes only this reference and does no inverse update on the wire. A SET notification for
     * feature 29, carrying the old and new values, is sent only when eNotificationRequired reports
     * listeners.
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
        // Resolution happens lazily on read: a proxy wire is resolved through eResolveProxy and
        // the result is cached back into the field.
        if (wire != null && wire.eIsProxy())
        {
            StatementWireEditModel oldWire = wire;
            wire = (StatementWireEditModel)eResolveProxy((InternalEObject)wire);
            // eResolveProxy returns the proxy itself when it cannot be resolved, so the RESOLVE
            // notification is sent only when a different object comes back.
            if (wire != oldWire)
            {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, 29, oldWire, wire));
            }
        }
        return wire;
    }

    
    /**
     * Text and type live on the wire, not here. These four accessors read the wire field directly
     * without resolving proxies, so each one throws NullPointerException when no wire is set.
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
     * Returns the field without proxy resolution; eGet uses it for feature 29 when resolve is
     * false.
     */
    public StatementWireEditModel getWireUnresolved()
    {
        return wire;
    }


    /**
     * Called when another object sets its end of a bidirectional link to this one. Each case
     * updates only this side, so the other end is not called back.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        // Non-negative IDs name features of this class that have an opposite. Negative IDs mean a
        // container reached through a containment with no opposite, which is handled after the
        // switch.
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    // Leaving the old container first keeps the object in at most one container;
                    // the old container is updated through eBasicRemoveFromContainer.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd inserts without starting the inverse handshake again, which would
                    // otherwise loop back into this method.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // For a single-valued opposite, this object is removed from feature 21 of the
                    // old model before the new one is stored. For example, moving from model A to
                    // model B takes it out of A's list first, so A does not keep listing it.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                case 25:
                    return ((InternalEList)getChildActivations()).basicAdd(otherEnd, msgs);
                case 27:
                    // The same pattern applies to the parent activation: this object is removed
                    // from the old parent's feature 25 first.
                    if (activation != null)
                        msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
                    return basicSetActivation((AbstractActivationEditModel)otherEnd, msgs);
            }
            // IDs that no case handles fall through to the dynamically added features.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // Negative ID: the object leaves any current container, then records the new one under
        // that ID.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Mirror of eInverseAdd: the other end has already dropped its link, so each case only clears
     * or removes on this side.
     */
    @Override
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
                    return basicSetLinkedModel((GraphicalEditModel)null, msgs);
                case 25:
                    return ((InternalEList)getChildActivations()).basicRemove(otherEnd, msgs);
                case 27:
                    return basicSetActivation((AbstractActivationEditModel)null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        // Negative ID: the container held this object through a containment with no opposite, so
        // only the container pointer is cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * A feature counts as set when it differs from its default. Lists count when non-empty,
     * references when non-null, and primitives when they are not at their literal default, for
     * example a timestamp of -1 or a height of 40.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                return getContainer() != null;
            case 1:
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
                return !"".equals(name);
            case 7:
                // With a null default, any non-null value counts as set; otherwise equals decides.
                // A foreground of (128,128,128) reports set only if defaultForegroundRGB is null
                // or differs from that value.
                return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
            case 8:
                return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
            case 9:
                return defaultLocation == null ? location != null : !defaultLocation.equals(location);
            case 10:
                return defaultSize == null ? size != null : !defaultSize.equals(size);
            case 11:
                return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
            case 12:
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
                return sequenceItem != null;
            case 25:
                return subActivations != null && !subActivations.isEmpty();
            case 26:
                return height != 40;
            case 27:
                return activation != null;
            case 28:
                return ORIGIN == null ? relativeLocation != null : !ORIGIN.equals(relativeLocation);
            case 29:
                // Tests the raw field, so an unresolved proxy also counts as set.
                return wire != null;
        }
        // Features outside the switch are handled by the dynamic-feature support.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Reflective write: each case casts newValue to the feature's type, so a value of the wrong
     * type throws ClassCastException.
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
                // List features are replaced, not merged: clearing first leaves exactly the
                // elements of the given collection.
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
                // Primitive features are unboxed, so a null value throws NullPointerException here
                // and in the other unboxing cases.
                setIdentifier(((java.lang.Long)newValue).longValue());
                return;
            case 13:
                setVisible(((java.lang.Boolean)newValue).booleanValue());
                return;
            case 14:
                setComment((java.lang.String)newValue);
                return;
            case 15:
                setComment((java.lang.String)newValue);
                return;
            case 16:
                setProperties((Properties)newValue);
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
                setStatus((java.lang.String)newValue);
                return;
            case 21:
                getDiagramElements().clear();
                getDiagramElements().addAll((Collection)newValue);
                return;
            case 22:
                setOwner((GraphicalEditModel)newValue);
                return;
            case 23:
                setLocked(((java.lang.Boolean)newValue).booleanValue());
                return;
            case 24:
                addItem((SequenceItemEditModel)newValue);
                return;
            case 25:
                getChildActivations().clear();
                getChildActivations().addAll((Collection)newValue);
                return;
            case 26:
                setNestingLevel(((java.lang.Integer)newValue).intValue());
                return;
            case 27:
                setParentActivation((AbstractActivationEditModel)newValue);
                return;
            case 28:
                setPosition2((Point)newValue);
                return;
            case 29:
              // Goes through setStatementWire, so listeners receive the SET notification for
              // feature 29.
              setStatementWire((StatementWireEditModel)newValue);
              return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Reflective reset: each case passes the feature's default value, an empty list or null to the
     * same setter that eSet uses for that feature.
     */
    @Override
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
                // -1 is the timestamp value that eIsSet case 12 treats as unset.
                setIdentifier(-1L);
                return;
            case 13:
                setVisible(false);
                return;
            case 14:
                setComment(defaultDisplayName);
                return;
            case 15:
                setComment(defaultStereotype);
                return;
            case 16:
                setProperties(defaultTaggedValues);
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
                addItem((SequenceItemEditModel)null);
                return;
            case 25:
                getChildActivations().clear();
                return;
            case 26:
                setNestingLevel(40);
                return;
            case 27:
                setParentActivation((AbstractActivationEditModel)null);
                return;
            case 28:
                setPosition2(ORIGIN);
                return;
            case 29:
              // Clears the wire reference; after this the statement text and type accessors have
              // no wire to read.
              setStatementWire((StatementWireEditModel)null);
              return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reflective read: when resolve is true, the reference features 4, 5, 22, 24 and 29 go through
     * resolving getters; otherwise they go through raw getters that may return proxies.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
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
                return resolve ? getSnapGuide() : getRawVerticalGuide();
            case 5:
                return resolve ? getGuide() : getRawHorizontalGuide();
            case 6:
                return getTitle();
            case 7:
                return getForegroundRGB();
            case 8:
                return getBackgroundRGB();
            case 9:
                return getLocation();
            case 10:
                return getPreferredSize();
            case 11:
                return getFontInfo();
            case 12:
                // Primitive values are boxed, and a new wrapper is created on each call.
                return new java.lang.Long(getIdentifier());
            case 13:
                return isVisible() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getComment();
            case 15:
                return getComment();
            case 16:
                return getAttributes();
            case 17:
                return getProperties();
            case 18:
                return getState();
            case 19:
                return getStyle();
            case 20:
                return getStatus();
            case 21:
                return getDiagramElements();
            case 22:
                return resolve ? getOwnerDiagram() : getRawLinkedModel();
            case 23:
                return isLocked() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
                return resolve ? getLastItem() : getCachedSequenceItem();
            case 25:
                return getChildActivations();
            case 26:
                return new Integer(getNestingLevel());
            case 27:
                return getParentActivation2();
            case 28:
                return getPosition();
            case 29:
              // Resolving here may replace the field's proxy and send a RESOLVE notification.
              return resolve ? getStatementWire() : getWireUnresolved();
        }
      return eDynamicGet(eFeature, resolve);
    }


    /**
     * Supplies the static metaclass from the package singleton for reflective calls on this
     * object.
     */
    @Override
    public EClass eStaticClass()
    {
        return EditmodelPackage.eINSTANCE.getStatementActivationEditModel();
    }

  /**
   * Removes this object from its current container, on the container's side. eInverseAdd calls it
   * before it takes a new container.
   */
  @Override
  public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
  {
    // Container feature 0 is reached through feature 1 of GraphicalEditModel; any other
    // non-negative ID goes to the dynamic handler.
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
    // For a containment with no opposite, the stored ID is EOPPOSITE_FEATURE_BASE minus the
    // container's feature ID, and subtracting again gets it back. With EOPPOSITE_FEATURE_BASE at
    // -1, container feature 3 is stored as -4, and -1 - (-4) gives 3.
    return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
  }
}
