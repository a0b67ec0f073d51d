/*
 * Gives reflective EMF access to an activation that can hold child activations and point to a
 * parent activation. Derived feature IDs 0 to 23 are the graphical edit-model features shared with
 * the other edit models. IDs 24 to 28 add the sequence item, the child activations, the nesting
 * level, the parent activation and the position. eInverseAdd and eInverseRemove keep the
 * child-activation list, feature 25, and the parent reference, feature 27, consistent from both
 * ends. isCompleted reports true without looking at any state.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AbstractActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.RecursiveActivationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SequenceItemEditModel;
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
 * The fields and the accessors these switches call come from SubActivation, and this class mostly
 * routes reflective access to them by feature ID.
 */
public class RecursiveActivationEditModelImpl extends SubActivation implements RecursiveActivationEditModel {

    /**
     * Removes this activation from its container and updates the container's side too. Container
     * feature 0 means the parent holds it in its feature 1 children list. A negative ID is turned
     * back into the container's own feature ID by subtracting it from EOPPOSITE_FEATURE_BASE.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    /**
     * Reads a feature by its derived ID. The nesting level is boxed as an Integer and the
     * identifier as a Long.
     */
    @Override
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
                // For the sequence item, resolve picks getLastItem, while false returns the cached
                // item without resolving it.
                if (resolve) return getLastItem();
                return getCachedSequenceItem();
            case 25:
                return getChildActivations();
            case 26:
                return new Integer(getNestingLevel());
            case 27:
                return getParentActivation2();
            case 28:
                return getPosition();
        }
        // Feature IDs not listed in the switch are read from the dynamic feature store.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Sets this side of a bidirectional reference when otherEnd attaches to it. The notifications
     * pile up in msgs and are returned for the caller to dispatch.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Leaving the old container first keeps this activation under a single owner.
                    if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    if (linkedModel != null) msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                case 25:
                    // otherEnd becomes a child activation. It is added without calling back,
                    // because otherEnd is already updating its own parent reference.
                    return ((InternalEList)getChildActivations()).basicAdd(otherEnd, msgs);
                case 27:
                    // An activation that moves to a new parent first leaves the old parent's child
                    // list, feature 25. For example, moving it from A to B removes it from A's
                    // children before the reference points to B, so it is not listed under two
                    // parents.
                    if (activation != null) msgs = ((InternalEObject)activation).eInverseRemove(this, 25, AbstractActivationEditModel.class, msgs);
                    return basicSetActivation((AbstractActivationEditModel)otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // A negative ID denotes containment through a container feature with no opposite, and it
        // is stored as given.
        if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    /**
     * Clears only this side when otherEnd drops its reference. Feature 25 here pairs with feature
     * 27 on a child, and feature 27 here pairs with feature 25 on the parent.
     */
    @Override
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
                case 25:
                    return ((InternalEList)getChildActivations()).basicRemove(otherEnd, msgs);
                case 27:
                    return basicSetActivation((AbstractActivationEditModel)null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    /**
     * Reports whether a feature differs from its default. List features, the child activations
     * included, count as set only when they are non-null and non-empty.
     */
    @Override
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
                return "" == null ? name != null : !"".equals(name);
            case 7:
                return defaultForegroundRGB == null ? backgroundRGB != null : !defaultForegroundRGB.equals(backgroundRGB);
            case 8:
                return defaultBackgroundRGB == null ? foregroundRGB != null : !defaultBackgroundRGB.equals(foregroundRGB);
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
                // Only the stored field is checked, not the item that getLastItem would resolve.
                return sequenceItem != null;
            case 25:
                return subActivations != null && !subActivations.isEmpty();
            case 26:
                // 40 is the default height, and eUnset restores it by passing 40 to
                // setNestingLevel.
                return height != 40;
            case 27:
                return activation != null;
            case 28:
                // The position counts as set when relativeLocation differs from ORIGIN, which is
                // the value eUnset restores.
                return ORIGIN == null ? relativeLocation != null : !ORIGIN.equals(relativeLocation);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Writes a feature through its setter, and newValue must have the runtime type each case casts
     * to. List features are cleared and then refilled from the given collection, so a null
     * collection fails in addAll after the list has already been emptied.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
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
                // Unboxing in cases 12, 13, 23 and 26 needs a non-null wrapper value.
                setIdentifier(((Long)newValue).longValue());
                return;
            case 13:
                setVisible(((Boolean)newValue).booleanValue());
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
                // The sequence item is written through addItem rather than through a plain setter.
                addItem((SequenceItemEditModel)newValue);
                return;
            case 25:
                getChildActivations().clear();
                getChildActivations().addAll((Collection)newValue);
                return;
            case 26:
                setNestingLevel(((Integer)newValue).intValue());
                return;
            case 27:
                // The parent is set through setParentActivation, while eInverseAdd and
                // eInverseRemove call basicSetActivation directly.
                setParentActivation((AbstractActivationEditModel)newValue);
                return;
            case 28:
                setPosition2((Point)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Restores each feature's default through the setter that eSet uses, so unset and set run the
     * same setter logic.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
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
            case 24:
                // Clearing the sequence item means passing null to addItem.
                addItem((SequenceItemEditModel)null);
                return;
            case 25:
                getChildActivations().clear();
                return;
            case 26:
                // 40 matches the default that eIsSet compares the height against.
                setNestingLevel(40);
                return;
            case 27:
                setParentActivation((AbstractActivationEditModel)null);
                return;
            case 28:
                // ORIGIN is the default position that case 28 of eIsSet checks for.
                setPosition2(ORIGIN);
                return;
        }
        eDynamicUnset(eFeature);
    }

    /**
     * Returns true without consulting any field or child activation.
     */
    @Override
    public boolean isCompleted() {
        return true;
    }

    /**
     * Returns the EClass from the package singleton, and the feature numbering in the switches
     * above is resolved against it.
     */
    @Override
    public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getRecursiveActivationEditModel();
    }

} // end of RecursiveActivationEditModelImpl
