package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEventEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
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

public class ExecutionEventEditModelImpl extends EventEditModelImpl implements ExecutionEventEditModel {
	
	/**
     * Basic inverse notification delegation.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative ID names this object's own feature that points to the container; a
        // negative ID encodes the container's feature that holds this object.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                // Feature 0 is the container reference, so the container's opposite feature 1 on
                // GraphicalEditModel must drop this object.
                case 0:
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Decodes the container's own feature ID from the negative value, e.g. -3 gives feature 2.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * Dynamic get delegation.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // IDs 0 to 30 are the statically known features, numbered relative to this class; any
        // other feature falls through to dynamic lookup.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getContainer();
            case 1:
                return getChildren();
            case 2:
                return getLabels();
            case 3:
                return getInputs();
            case 4:
            	// The resolve flag chooses between the resolving getter and the raw one; guides,
            	// linked model and style ref all follow this rule.
            	if (resolve) return getVerticalGuide(); else return getRawVerticalGuide();
            case 5:
            	if (resolve) return getHorizontalGuide(); else return getRawHorizontalGuide();
            case 6:
                return getName();
            case 7:
                return getForeground();
            case 8:
                return getBackground();
            case 9:
                return getLocation();
            case 10:
                return getSize();
            case 11:
                return getFontInfo();
            case 12:
                // eGet returns Object, so primitive features such as the timestamp and the flags
                // are boxed here.
                return new Long(getTimestamp());
            case 13:
                return getViewFrozen() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return getDisplayName();
            case 15:
                return getStereotype();
            case 16:
                return getTaggedValues();
            case 17:
                return getLinks();
            case 18:
                return getState();
            case 19:
                return getViewSorter();
            case 20:
                return getDescription();
            case 21:
                return getReferencingModels();
            case 22:
            	if (resolve) return getLinkedModel(); else return getRawLinkedModel();
            case 23:
            	return isAutoLocated() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
            	if (resolve) return getStyleRef(); else return getRawStyleRef();
            case 25:
                return getSizeRef();
            case 26:
                return getBoundsRef();
            case 27:
                return getNameText();
            case 28:
                return isStatic() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return getDomainRef();
            case 30:
                return getDelegateRef();
        }
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Double inverse notification delegation.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A negative ID means the new container holds this object through one of its own features
        // rather than through an opposite here.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // An object has one container, so any existing container is detached first and
                    // its notifications are chained into msgs.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd only updates this side; the other end has already recorded the
                    // link.
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getReferencingModels()).basicAdd(otherEnd, msgs);
                case 22:
                    // The linked model's opposite is feature 21 (referencing models), so this
                    // object is first removed from the old target's list before the new one is
                    // stored.
                    if (linkedModel != null)
                        msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        } else {
            if (eContainer != null)
                msgs = eBasicRemoveFromContainer(msgs);
            return eBasicSetContainer(otherEnd, featureID, msgs);
        }
    }

    /**
     * Generic inverse remove notification delegation.
     */
    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // Removal only clears this side; the caller owns the other end, so no further inverse call
        // is made here.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getReferencingModels()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetLinkedModel((GraphicalEditModel) null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        } else {
            // Clearing a container held through the container's own feature; the negative ID is
            // passed through unchanged.
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
     * Tests whether a feature differs from its default value.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // Each case reports whether the field differs from its default, which governs whether EMF
        // treats the feature as set, for example when saving.
        switch (eDerivedStructuralFeatureID(eFeature)) {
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
            	return defaultBackgroundRGB == null ? background != null : !defaultBackgroundRGB.equals(background);
            case 8:
            	return defaultForegroundRGB == null ? foreground != null : !defaultForegroundRGB.equals(foreground);
            case 9:
            	return defaultLocation == null ? location != null : !defaultLocation.equals(location);
            case 10:
            	return defaultSize == null ? size != null : !defaultSize.equals(size);
            case 11:
            	return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
            case 12:
                // -1 is the timestamp's unset value, matching what eUnset stores.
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
            	// The state is compared by identity against its default.
            	return state != defaultState;
            case 19:
            	return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
            case 20:
            	return defaultDescription == null ? description != null : !defaultDescription.equals(description);
            case 21:
                // An empty list counts as unset just like a null one.
                return referencingModels != null && !referencingModels.isEmpty();
            case 22:
                return linkedModel != null;
            case 23:
            	return autoLocated;
            case 24:
            	return styleRef != null;
            case 25:
            	return defaultSizeRef == null ? sizeRef != null : !defaultSizeRef.equals(sizeRef);
            case 26:
            	return defaultBoundsRef == null ? boundsRef != null : !defaultBoundsRef.equals(boundsRef);
            case 27:
            	return "" == null ? rawNameText != null : !"".equals(rawNameText);
            case 28:
            	return staticFlag;
            case 29:
            	return defaultDomainRef == null ? domainRef != null : !defaultDomainRef.equals(domainRef);
            case 30:
            	return defaultDelegateRef == null ? delegateRef != null : !defaultDelegateRef.equals(delegateRef);
        }
        return eDynamicIsSet(eFeature);
    }

    /**
     * Dynamic set delegation.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // newValue must match the feature's type; a wrong type throws ClassCastException.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                // Many-valued features are replaced wholesale, so newValue must be a non-null
                // Collection; addAll on null throws NullPointerException.
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 2:
                getLabels().clear();
                getLabels().addAll((Collection)newValue);
                return;
            case 3:
                getInputs().clear();
                getInputs().addAll((Collection) newValue);
                return;
            case 4:
                setVerticalGuide((Guide)newValue);
                return;
            case 5:
                setHorizontalGuide((Guide)newValue);
                return;
            case 6:
            	setName((String)newValue);
                return;
            case 7:
                setForeground((RGB)newValue);
                return;
            case 8:
                setBackground((RGB)newValue);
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
                // A null value throws NullPointerException when unboxed; the same holds for the
                // Boolean features 23 and 28.
                setTimestamp(((Long)newValue).longValue());
                return;
            case 13:
            	setViewFrozen((Boolean)newValue);
                return;
            case 14:
                setDisplayName((String)newValue);
                return;
            case 15:
            	setStereotype((String)newValue);
                return;
            case 16:
                setTaggedValues((Properties)newValue);
                return;
            case 17:
                setLinks((Properties)newValue);
                return;
            case 18:
                setState((EditModelState)newValue);
                return;
            case 19:
            	setViewSorter((ChainedComparator)newValue);
                return;
            case 20:
            	setDescription((String)newValue);
                return;
            case 21:
                getReferencingModels().clear();
                // Adding through the list keeps each element's inverse end in step, unlike the
                // basic list operations used in eInverseAdd.
                getReferencingModels().addAll((Collection)newValue);
                return;
            case 22:
                setLinkedModel((GraphicalEditModel)newValue);
                return;
            case 23:
            	setAutoLocated(((Boolean)newValue).booleanValue());
                return;
            case 24:
            	setStyleRef((EObject)newValue);
                return;
            case 25:
                setSizeRef((String)newValue);
                return;
            case 26:
                setBoundsRef((IProject)newValue);
                return;
            case 27:
                setNameText((String)newValue);
                return;
            case 28:
                setStatic(((Boolean)newValue).booleanValue());
                return;
            case 29:
                setDomainRef((IDomainFactory)newValue);
                return;
            case 30:
                setDelegateRef((IDelegateModel)newValue);
                return;
        }
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Dynamic unsetting.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Each case restores the value that eIsSet treats as the default, so eIsSet returns false
        // afterwards for the matching feature.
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
                getInputs().clear();
                return;
            case 4:
                setVerticalGuide((Guide) null);
                return;
            case 5:
                setHorizontalGuide((Guide) null);
                return;
            case 6:
            	// The name's default is the empty string, not null.
            	setName("");
                return;
            case 7:
                setForeground(defaultBackgroundRGB);
                return;
            case 8:
                setBackground(defaultForegroundRGB);
                return;
            case 9:
                setLocation(defaultLocation);
                return;
            case 10:
                setSize(defaultSize);
                return;
            case 11:
                setFontInfo(defaultFontInfo);
                return;
            case 12:
                // Restores -1, the value eIsSet treats as unset.
                setTimestamp(-1L);
                return;
            case 13:
            	setViewFrozen(false);
                return;
            case 14:
                setDisplayName(defaultDisplayName);
                return;
            case 15:
            	setStereotype(defaultStereotype);
                return;
            case 16:
                setTaggedValues(defaultTaggedValues);
                return;
            case 17:
                setLinks(defaultLinks);
                return;
            case 18:
                setState(defaultState);
                return;
            case 19:
            	setViewSorter(defaultSorter);
                return;
            case 20:
            	setDescription(defaultDescription);
                return;
            case 21:
                getReferencingModels().clear();
                return;
            case 22:
                // Going through the setter also removes this object from the old linked model's
                // referencing models.
                setLinkedModel((GraphicalEditModel)null);
                return;
            case 23:
            	setAutoLocated(false);
                return;
            case 24:
            	setStyleRef((EObject) null);
                return;
            case 25:
                setSizeRef(defaultSizeRef);
                return;
            case 26:
                setBoundsRef(defaultBoundsRef);
                return;
            case 27:
                setNameText("");
                return;
            case 28:
                setStatic(false);
                return;
            case 29:
                setDomainRef(defaultDomainRef);
                return;
            case 30:
                setDelegateRef(defaultDelegateRef);
                return;
        }
        eDynamicUnset(eFeature);
    }	

    /**
     * Returns the meta object for the execution event edit model class.
     * 
     * @return the meta object for the execution event edit model class.
     */
	@Override
	public EClass eStaticClass() {
		// The feature IDs used in the switches above are positions in this EClass's feature list.
		return EditmodelPackage.eINSTANCE.getExecutionEventEditModel();
	}

}
