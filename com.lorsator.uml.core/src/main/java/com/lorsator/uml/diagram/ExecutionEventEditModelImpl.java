/*
 * Gives execution-event edit models reflective, number-based access to their features, the route
 * EMF's generic code takes when it reads, writes, tests, clears or inversely links a feature. Each
 * reflective method turns the incoming feature into an ID through eDerivedStructuralFeatureID and
 * switches on it, delegating to typed getters, setters and list operations inherited from
 * EventEditModelImpl. IDs without a case fall through to EMF's dynamic handlers. eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainer cooperate to keep both ends of the container and
 * linked-model references in step: attaching to a new owner first detaches from the old one. The
 * same ID means the same feature in every switch, so renumbering one case means renumbering it
 * everywhere.
 */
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

/**
 * Declares no fields of its own; every field read below, such as children, linkedModel, timestamp
 * and the default values, is inherited, so the class supplies only reflective dispatch on top of
 * that state.
 */
public class ExecutionEventEditModelImpl extends EventEditModelImpl implements ExecutionEventEditModel {
	
	/**
     * Basic inverse notification delegation.
     */
    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // A non-negative eContainerFeatureID names one of this object's own features as the
        // container link; a negative one encodes the container's feature number as -1 - id.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    // Feature 0 is the container reference, whose opposite end is feature 1 as
                    // counted in GraphicalEditModel, so the container is asked to drop this object
                    // from that feature.
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    // Any other non-negative container feature is not modelled statically, so
                    // EMF's dynamic removal handles it.
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        // Decodes the container's own feature number, e.g. an ID of -3 gives -1 - (-3) = 2; the
        // null base class tells the container the number is already in its own numbering.
        return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
    }

    /**
     * Dynamic get delegation.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Every case calls an inherited accessor; primitive results are boxed because the method
        // returns Object.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getContainer();
            case 1:
                return getChildren();
            case 2:
                return getLabels();
            case 3:
                return getLinks();
            case 4:
            	// The resolve flag picks between the getter and the raw accessor; EMF passes false
            	// when proxies must not be resolved.
            	if (resolve) return getSnapGuide(); else return getRawVerticalGuide();
            case 5:
            	if (resolve) return getGuide(); else return getRawHorizontalGuide();
            case 6:
                return getTitle();
            case 7:
                return getForeground();
            case 8:
                return getBackground();
            case 9:
                return getLocation();
            case 10:
                return getPreferredSize();
            case 11:
                return getFontInfo();
            case 12:
                // The identifier is a primitive long; -1L is its unset value, as eIsSet and eUnset
                // show.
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
                // Feature 17 returns the inherited links field directly rather than going through
                // a getter.
                return links;
            case 18:
                return getState();
            case 19:
                return getStyle();
            case 20:
                return getStatus();
            case 21:
                return getDiagramElements();
            case 22:
            	if (resolve) return getOwnerDiagram(); else return getRawLinkedModel();
            case 23:
            	return isLocked() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
            	if (resolve) return getEObject(); else return getRawModelElement();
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
        }
        // Features outside the 0 to 30 cases are served from EMF's dynamic feature storage.
        return eDynamicGet(eFeature, resolve);
    }

    /**
     * Double inverse notification delegation.
     */
    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        // A non-negative ID is relative to baseClass and is translated into this class's numbering
        // before the switch.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // An object has only one container, so an existing one is detached first, and
                    // that removal's notifications are chained onto msgs before the new container
                    // is recorded.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd changes only this side of the list, because otherEnd has already
                    // updated its own end and calling back would recurse.
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    if (linkedModel != null)
                        msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
            }
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        } else {
            // A negative ID means the container holds this object through one of the container's
            // own features; it goes through the same detach-then-set sequence.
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
        // Mirrors eInverseAdd: the other end has already changed itself, so only this side's field
        // or list is updated.
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Clears the container link without notifying the old container, which is the
                    // caller.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    // Removes otherEnd from the labels list with basicRemove, so no callback
                    // reaches otherEnd.
                    return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    // Clears the linked model without notifying it, since it started the removal.
                    return basicSetLinkedModel((GraphicalEditModel) null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        } else {
            return eBasicSetContainer(null, featureID, msgs);
        }
    }

    /**
     * Tests whether a feature differs from its default value.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        // A feature counts as set when it differs from its default: lists when non-empty,
        // references when non-null, other values when unequal to their default constant.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                return getContainer() != null;
            case 1:
                // A list that is null and one that is empty both count as unset.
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
                // Because the default is the empty string, the name counts as set whenever it is
                // not "", including when it is null.
                return "" == null ? name != null : !"".equals(name);
            case 7:
            	// With a null default the value is set when it is non-null; otherwise equals
            	// decides. For example, a location equal to defaultLocation reports false.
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
                // -1L marks the identifier as unset, the value eUnset writes.
                return timestamp != -1L;
            case 13:
                // Boolean features count as set only when true; eUnset writes false for features
                // 13, 23 and 28.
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
            	// The state is compared by identity against its default, not with equals.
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
        }
        // Unknown features are tested against EMF's dynamic storage.
        return eDynamicIsSet(eFeature);
    }

    /**
     * Dynamic set delegation.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        // Many-valued features are replaced wholesale, so newValue must be a Collection for them.
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                // clear runs before addAll, so if addAll throws, the list is left empty.
                getChildren().clear();
                getChildren().addAll((Collection)newValue);
                return;
            case 2:
                getLabels().clear();
                getLabels().addAll((Collection)newValue);
                return;
            case 3:
                getLinks().clear();
                getLinks().addAll((Collection) newValue);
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
                // Features 12, 23 and 28 are unboxed here, so a null newValue throws
                // NullPointerException.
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
            	setLabel((String)newValue);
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
                // The delegate model is installed through replaceDelegate rather than a plain
                // setter.
                replaceDelegate((IDelegateModel)newValue);
                return;
        }
        // Features without a case are stored dynamically.
        eDynamicSet(eFeature, newValue);
    }

    /**
     * Dynamic unsetting.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature) {
        // Restores defaults: lists are emptied, references are nulled, and other features receive
        // their default constants.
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
                // Writes -1L, the value that eIsSet treats as unset for the identifier.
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
                setProperties(defaultLinks);
                return;
            case 18:
                setState(defaultState);
                return;
            case 19:
            	setStyle(defaultSorter);
                return;
            case 20:
            	setLabel(defaultDescription);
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
                replaceDelegate(DEFAULT_DELEGATE_MODEL);
                return;
        }
        // Unknown features are cleared in EMF's dynamic storage.
        eDynamicUnset(eFeature);
    }	

    /**
     * Returns the meta object for the execution event edit model class.
     * 
     * @return the meta object for the execution event edit model class.
     */
	@Override
	public EClass eStaticClass() {
		// EMF uses this as the object's class unless another is set, so the IDs handled in the
		// switches above are those of ExecutionEventEditModel.
		return EditmodelPackage.eINSTANCE.getExecutionEventEditModel();
	}

}
