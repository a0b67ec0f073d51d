/*
 * Holds a diagram label's placement data (an anchor kind, a relocation flag, a distance and a
 * position value) on top of the inherited element state, and exposes all of it through EMF
 * reflection. Each setter stores its value and then, when listeners are attached, sends a SET
 * notification tagged with the attribute's feature ID (24 to 27). The same IDs key the switches in
 * eGet, eSet, eUnset and eIsSet, so the setters and the four switches must stay in step.
 * Reflective calls route IDs 0 to 23 to inherited accessors and send unmatched IDs to the dynamic
 * fallbacks. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep the container and
 * linked-model references consistent at both ends.
 */
package com.lorsator.uml.ui.editors.editmodel.impl;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.LabelObjectElement;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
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
 * Stores its four label attributes in public fields. The matching default constants also serve as
 * the baselines that eIsSet compares against, so a field's initial value and its constant must
 * agree.
 */
public class LabelEditModelImpl extends LabelObjectElement implements LabelEditModel
{
	/**
	 * The default value of the '{@link #getAnchorKind() <em>Anchor Kind</em>}' attribute.
	 * @see #getAnchorKind()
	 */
    public static final LabelAnchorType defaultAnchorKind = LabelAnchorType.ALL;

	/**
	 * The cached value of the '{@link #getAnchorKind() <em>Anchor Kind</em>}' attribute.
	 * @see #getAnchorKind()
	 */
    public LabelAnchorType anchorKind = defaultAnchorKind;

	/**
	 * The default value of the '{@link #isAutomaticRelocationAllowed() <em>Automatic Relocation Allowed</em>}' attribute.
	 * @see #isAutomaticRelocationAllowed()
	 */
    public static final boolean defaultAutomaticRelocationAllowed = true;

	/**
	 * The cached value of the '{@link #isAutomaticRelocationAllowed() <em>Automatic Relocation Allowed</em>}' attribute.
	 * @see #isAutomaticRelocationAllowed()
	 */
    public boolean automaticRelocationAllowed = true;

	/**
	 * The default value of the '{@link #getDistanceFromWire() <em>Distance From Wire</em>}' attribute.
	 * @see #getDistanceFromWire()
	 */
    public static final double defaultDistanceFromWire = 0.0;

	/**
	 * The cached value of the '{@link #getDistanceFromWire() <em>Distance From Wire</em>}' attribute.
	 * @see #getDistanceFromWire()
	 */
    public double distanceFromWire = 0.0;

	/**
	 * The default value of the '{@link #getLocationOnWireFromSource() <em>Location On Wire From Source</em>}' attribute.
	 * @see #getLocationOnWireFromSource()
	 */
    public static final double defaultLocationOnWireFromSource = 0.0;

	/**
	 * The cached value of the '{@link #getLocationOnWireFromSource() <em>Location On Wire From Source</em>}' attribute.
	 * @see #getLocationOnWireFromSource()
	 */
    public double locationOnWireFromSource = 0.0;

	/**
	 * Creates a new instance of {@link LabelEditModelImpl}.
	 */
    public LabelEditModelImpl()
    {
        super();

        // Replaces the font that super() left in place with the label font from the preferences'
        // style factory, so every new label starts with that font. eIsSet for feature 11 therefore
        // reports true whenever that font differs from defaultFontInfo.
        setFontInfo(UMLPreferences.getStyleFactory().getLabelFontInfo());
    }

	/**
	 * Returns the anchor kind of this label.
	 * @return the anchor kind
	 */
    public LabelAnchorType getAnchorType()
    {
        return anchorKind;
    }

	/**
	 * Sets the anchor kind of this label; null restores the default.
	 * @param newAnchorKind the anchor kind
	 */
    public void setAnchorType(LabelAnchorType newAnchorKind)
    {
        LabelAnchorType oldAnchorKind = anchorKind;
        // A null argument is replaced by defaultAnchorKind, so this setter never stores null.
        // eIsSet(27) can then compare by reference against the default.
        anchorKind = newAnchorKind == null ? defaultAnchorKind : newAnchorKind;
        if (eNotificationRequired())
        {
            // Fires on every call, even when the value is unchanged, and carries the substituted
            // value. A call with null is therefore reported with LabelAnchorType.ALL as the new
            // value.
            eNotify(new ENotificationImpl(this, Notification.SET, 27, oldAnchorKind, anchorKind));
        }
    }

	/**
	 * Returns true when automatic Label location adjustment is allowed.  
	 * @return true when automatic Label location adjustment is allowed
	 */
    public boolean isHidden()
    {
        // Answers feature 24 with the automaticRelocationAllowed flag, which starts as true.
        return automaticRelocationAllowed;
    }

	/**
	 * Sets whether or not automatic Label location adjustment is allowed.
	 * @param newAutomaticRelocationAllowed true to allow automatic relocation, false otherwise
	 */
    public void setHidden(boolean newAutomaticRelocationAllowed)
    {
        boolean oldAutomaticRelocationAllowed = automaticRelocationAllowed;
        automaticRelocationAllowed = newAutomaticRelocationAllowed;
        if (eNotificationRequired())
        {
            // Feature ID 24 is the ID that eGet, eSet, eUnset and eIsSet use for this flag. A
            // listener that switches on the feature ID would misread the change if these numbers
            // differed.
            eNotify(new ENotificationImpl(this, Notification.SET, 24, oldAutomaticRelocationAllowed, automaticRelocationAllowed));
        }
        // Only this setter redraws. The notification goes out first, so listeners see the new
        // value before updateLabel runs.
        updateLabel();
    }

	/**
	 * Returns the distance of this label from the wire.
	 * @return the distance
	 */
    public double getDistance()
    {
        return distanceFromWire;
    }

	/**
	 * Sets the distance of this label from the wire.
	 * @param newDistanceFromWire the distance from the wire
	 */
    public void setDistance(double newDistanceFromWire)
    {
        double oldDistanceFromWire = distanceFromWire;
        // No range check is made here: negative, infinite or NaN distances are stored exactly as
        // given.
        distanceFromWire = newDistanceFromWire;
        if (eNotificationRequired())
        {
            // Sent even when the old and new distances are equal, with both values passed as
            // primitive doubles.
            eNotify(new ENotificationImpl(this, Notification.SET, 26, oldDistanceFromWire, distanceFromWire));
        }
    }

	/**
	 * Returns the current location on the wire from the source. 
	 * @return the current location on the wire from the source
	 */
    public double getAngle()
    {
        // Answers feature 25 with the locationOnWireFromSource field.
        return locationOnWireFromSource;
    }

	/**
	 * Sets the current location on the wire from the source. 
	 * @param newLocationOnWireFromSource the current location on the wire from the source
	 */
    public void setAngle(double newLocationOnWireFromSource)
    {
        double oldLocationOnWireFromSource = locationOnWireFromSource;
        // Any double is stored as given, with no range check.
        locationOnWireFromSource = newLocationOnWireFromSource;
        if (eNotificationRequired())
        {
            eNotify(new ENotificationImpl(this, Notification.SET, 25, oldLocationOnWireFromSource, locationOnWireFromSource));
        }
    }

    /**
     * Called by the other end of a bidirectional or containment reference when it adds this
     * object, so this side updates only its own field or list and does not call back. Non-negative
     * IDs are first translated relative to baseClass.
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    // An EMF object has at most one container, so it detaches from the current one
                    // first. Without this step the object would stay listed in its old parent as
                    // well.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd changes the list without calling back into otherEnd, which already
                    // holds its half of the link.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // The previous linked model is first told to drop this object from its feature
                    // 21, so it keeps no stale back-reference. Its notifications are gathered into
                    // msgs along with the rest.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                default:
                    // IDs not handled by this class go to the dynamic handler.
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        // A negative featureID means the container's reference has no opposite. It is stored as
        // given and turned back into a feature ID in eBasicRemoveFromContainer.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Counterpart of eInverseAdd, called when the other end drops this object. Each case clears
     * only this side, because the caller is already changing its own end.
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs)
    {
        if (featureID >= 0)
        {
            switch (eDerivedStructuralFeatureID(featureID, baseClass))
            {
                case 0:
                    // Clears the container without calling back into the old container, which is
                    // itself in the middle of removing this object.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    // Uses the basic setter, so only this side changes and no inverse call goes
                    // back to the model that started the removal.
                    return basicSetLinkedModel((GraphicalEditModel)null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        // Negative IDs stand for a container reference without an opposite, handled like the one
        // in eInverseAdd.
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Asks the current container to remove this object from the feature that holds it. eContainer
     * is dereferenced without a check, so callers invoke this only when it is non-null, as both
     * call sites in eInverseAdd do.
     */
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs)
    {
        if (eContainerFeatureID >= 0)
        {
            switch (eContainerFeatureID)
            {
                case 0:
                    // Container feature 0 on this side is paired with feature 1 of the
                    // GraphicalEditModel container, so the removal goes through that feature.
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Recovers the container's own feature ID from the stored negative value. With
        // EOPPOSITE_FEATURE_BASE at -1, a stored -4 gives -1 - (-4) = 3.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Reflective read, keyed by the feature's ID within this class. Primitive values are boxed,
     * and IDs not listed fall through to eDynamicGet.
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
                // For features 4, 5 and 22 the resolve flag picks between the resolving getter and
                // the getRaw accessor. EMF passes false when a read must not trigger proxy
                // resolution.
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
                // The identifier is boxed into a new Long on each call, so callers must compare by
                // value, not by reference.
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
            case 24:
                // Feature 24 is answered by isHidden, which returns automaticRelocationAllowed.
                return isHidden() ? Boolean.TRUE : Boolean.FALSE;
            case 25:
                return new Double(getAngle());
            case 26:
                return new Double(getDistance());
            case 27:
                return getAnchorType();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Reflective write. newValue must match the feature's type or the cast throws
     * ClassCastException. For features 12 and 23 to 26, a null newValue throws
     * NullPointerException when it is unboxed.
     */
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch (eDerivedStructuralFeatureID(eFeature))
        {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                getChildren().clear();
                // Many-valued features are replaced whole: the list is emptied and then refilled
                // in the collection's iteration order.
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
                setIdentifier(((Long)newValue).longValue());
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
                setLocked(((Boolean)newValue).booleanValue());
                return;
            case 24:
                // Going through setHidden means a reflective write also triggers its notification
                // and updateLabel.
                setHidden(((Boolean)newValue).booleanValue());
                return;
            case 25:
                setAngle(((Double)newValue).doubleValue());
                return;
            case 26:
                setDistance(((Double)newValue).doubleValue());
                return;
            case 27:
                setAnchorType((LabelAnchorType)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature to its default through the normal setters, so notifications and side
     * effects fire as with any set. Feature 24, for example, goes through setHidden and so also
     * redraws.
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
                // After setHidden(false), unsetting feature 24 stores true again, and eIsSet(24)
                // then returns false.
                setHidden(defaultAutomaticRelocationAllowed);
                return;
            case 25:
                setAngle(defaultLocationOnWireFromSource);
                return;
            case 26:
                setDistance(defaultDistanceFromWire);
                return;
            case 27:
                setAnchorType(defaultAnchorKind);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Reports whether a feature differs from its default. A list counts as set when it is non-null
     * and non-empty, a reference when it is non-null, and an attribute when it is unequal to its
     * default constant, with a separate branch for a null default.
     */
    public boolean eIsSet(EStructuralFeature eFeature)
    {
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
                // The four attributes of this class are compared with !=. Because Java's != treats
                // -0.0 and 0.0 as equal, a distance or position of -0.0 counts as unset, while NaN
                // always counts as set.
                return automaticRelocationAllowed != defaultAutomaticRelocationAllowed;
            case 25:
                return locationOnWireFromSource != defaultLocationOnWireFromSource;
            case 26:
                return distanceFromWire != defaultDistanceFromWire;
            case 27:
                // Enum constants are singletons, so a reference comparison is enough here.
                return anchorKind != defaultAnchorKind;
        }
        return eDynamicIsSet(eFeature);
    }

	/**
	 * Returns the EClass representing label edit models.
	 */
    public EClass eStaticClass()
    {
        // eDerivedStructuralFeatureID resolves the switches' IDs against this EClass.
        return EditmodelPackage.eINSTANCE.getLabelEditModel();
    }

    public String toString()
    {
        // A proxy prints only the base text and none of its attribute values.
        if (eIsProxy()) return super.toString();

        // With the defaults, the appended part reads " (automaticRelocationAllowed: true,
        // locationOnWireFromSource: 0.0, distanceFromWire: 0.0, anchorKind: " followed by
        // anchorKind's own toString and a closing parenthesis.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (automaticRelocationAllowed: ");
        result.append(automaticRelocationAllowed);
        result.append(", locationOnWireFromSource: ");
        result.append(locationOnWireFromSource);
        result.append(", distanceFromWire: ");
        result.append(distanceFromWire);
        result.append(", anchorKind: ");
        result.append(anchorKind);
        result.append(')');
        return result.toString();
    }
}
