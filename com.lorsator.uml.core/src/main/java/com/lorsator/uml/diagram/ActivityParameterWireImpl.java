/*
 * Reflective EMF access for an activity-parameter wire. eGet, eIsSet, eSet and eUnset each turn a
 * feature into its derived ID through eDerivedStructuralFeatureID and switch on IDs 0 to 41,
 * handing any other ID to the matching eDynamic method. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of bidirectional references in step: before a
 * single-valued opposite is replaced, the old one is told to drop its back-reference, and every
 * step adds to one NotificationChain. canConnect accepts every pair of endpoints.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityParameterWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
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
 * Adds connection checking, its EClass and the reflective switch tables to WireEditModelImpl; the
 * numeric cases must stay aligned with the IDs eDerivedStructuralFeatureID yields for this class,
 * or features get read and written through the wrong accessor.
 */
public class ActivityParameterWireImpl extends WireEditModelImpl implements ActivityParameterWireEditModel{
	
	/**
	 * Places no restriction on endpoints: any source and target, including null or the same
	 * element on both ends, yields true.
	 */
	@Override
	public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target){
		
		return true;
	}

	/**
	 * Returning this EClass ties reflective lookups, and so the feature IDs used in the switches
	 * below, to the feature list of ActivityParameterWireEditModel.
	 */
	public EClass eStaticClass() {
        return EditmodelPackage.eINSTANCE.getActivityParameterWireEditModel();
    }


	/**
	 * Reflective read: the feature is converted to this class's derived ID and dispatched to the
	 * getter for that slot; IDs with no case fall through to eDynamicGet after the switch.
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
                // For reference slots (4, 5, 22, 24 and 31 to 36) resolve picks the path: true
                // goes through the public getter, false returns the stored value through the raw
                // or unresolved accessor.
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
                // eGet returns Object, so the long identifier is boxed as a Long and booleans map
                // to the shared Boolean.TRUE or Boolean.FALSE constants.
                return new Long(getIdentifier());
            case 13:
                return isVisible()?Boolean.TRUE:Boolean.FALSE;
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
                return isLocked()?Boolean.TRUE:Boolean.FALSE;
            case 24:
                if (resolve) return getEObject();
                return getRawModelElement();
            case 25:
                return getDocumentation();
            case 26:
                return getProject();
            case 27:
                return getNote();
            case 28:
                return isLocked2()?Boolean.TRUE:Boolean.FALSE;
            case 29:
                return getDomainFactory();
            case 30:
                return getDelegate();
            case 31:
                if (resolve) return getSource();
                return getSourceUnresolved();
            case 32:
                if (resolve) return getTarget();
                return getTargetUnresolved();
            case 33:
                if (resolve) return getTargetEnd();
                return getTargetTerminalUnresolved();
            case 34:
                if (resolve) return getLabel();
                return getLabelUnresolved();
            case 35:
                return getBendpoints();
            case 36:
                if (resolve) return getSourceEnd();
                return getSourceTerminalUnresolved();
            case 37:
                return getRouterType();
            case 38:
            		// Slot 38 is answered by parseProperties, while eIsSet for the same slot
            		// compares anchorType with DEFAULT_ANCHOR_TYPE.
            		return parseProperties();
            case 39:
                return isPrimary()?Boolean.TRUE:Boolean.FALSE;
            case 40:
                return getParentWire();
            case 41:
                return getChildWire();
        }
        // IDs outside 0 to 41 are read through the dynamic feature handler.
        return eDynamicGet(eFeature, resolve);
    }

	/**
	 * Reports whether a slot differs from its default, which EMF consults, for example when
	 * deciding what to serialize. Lists count as set only when non-null and non-empty, references
	 * when non-null, and valued fields when they differ from their default field or constant.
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
                // The "" == null test is always false, so this reduces to "name differs from the
                // empty string"; a null name counts as set, since "".equals(null) is false.
                return "" == null ? name != null : !"".equals(name);
            case 7:
                // Example: with defaultBackgroundRGB null, any non-null backgroundRGB counts as
                // set; with a default present, an equal RGB counts as unset and a different one as
                // set.
                return this.defaultBackgroundRGB == null ? this.backgroundRGB != null : !this.defaultBackgroundRGB.equals(this.backgroundRGB);
            case 8:
                return this.defaultForegroundRGB == null ? this.foregroundRGB != null : !this.defaultForegroundRGB.equals(this.foregroundRGB);
            case 9:
                return this.defaultLocation == null ? this.location != null : !this.defaultLocation.equals(this.location);
            case 10:
                return this.defaultSize == null ? this.size != null : !this.defaultSize.equals(this.size);
            case 11:
                return this.defaultFontInfo == null ? this.fontInfo != null : !this.defaultFontInfo.equals(this.fontInfo);
            case 12:
                // -1L marks an unassigned timestamp; any other value, including 0, counts as set.
                return this.timestamp != -1L;
            case 13:
                return viewFrozen != false;
            case 14:
                return this.defaultDisplayName == null ? this.displayName != null : !this.defaultDisplayName.equals(this.displayName);
            case 15:
                return this.defaultStereotype == null ? this.stereotype != null : !this.defaultStereotype.equals(this.stereotype);
            case 16:
                return this.defaultTaggedValues == null ? this.taggedValues != null : !this.defaultTaggedValues.equals(this.taggedValues);
            case 17:
                return this.defaultLinks == null ? this.links != null : !this.defaultLinks.equals(this.links);
            case 18:
                return state != defaultState;
            case 19:
                return this.defaultSorter == null ? this.viewSorter != null : !this.defaultSorter.equals(this.viewSorter);
            case 20:
                return this.defaultDescription == null ? this.description != null : !this.defaultDescription.equals(this.description);
            case 21:
                return referencingModels != null && !referencingModels.isEmpty();
            case 22:
                return linkedModel != null;
            case 23:
                return autoLocated != Boolean.FALSE;
            case 24:
                return modelElement != null;
            case 25:
                return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
            case 26:
                return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
            case 27:
                return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
            case 28:
                return modelChanged != Boolean.FALSE;
            case 29:
                return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
            case 30:
                return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
            case 31:
                return source != null;
            case 32:
                return target != null;
            case 33:
                return targetTerminal != null;
            case 34:
                return label != null;
            case 35:
                return bendpoints != null && !bendpoints.isEmpty();
            case 36:
                return sourceTerminal != null;
            case 37:
                // Router type, like anchor type below, is compared by reference with its default
                // constant.
                return routerType != DEFAULT_ROUTER_TYPE;
            case 38:
                return anchorType != DEFAULT_ANCHOR_TYPE;
            case 39:
                // Inverted test: primary counts as set only when it is false, so true acts as its
                // default.
                return primary != true;
            case 40:
                return reverseWire != null;
            case 41:
                return forwardWire != null;
        }
        // IDs outside the table go to the dynamic check.
        return eDynamicIsSet(eFeature);
    }

	/**
	 * Called when another object links to this one through a bidirectional reference. Each case
	 * updates only this side with basic setters, which add notifications to msgs instead of
	 * calling back into otherEnd, so the pair does not loop.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Leaving the current container first keeps the object in at most one
                    // container; the removal notifications join msgs before the new container is
                    // recorded under feature 0.
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    // basicAdd appends otherEnd without triggering its inverse again, since
                    // otherEnd has already set its own side.
                    return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    // The previous linked model is first removed from its feature 21 list so it no
                    // longer refers back to this wire, then the new one is stored.
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                case 40:
                    // Slots 40 and 41 are each other's opposites: a new reverse wire first
                    // detaches this wire from the old reverse wire's feature 41, and case 41
                    // mirrors this against feature 40.
                    if (reverseWire != null)
                        msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
                    return basicSetReverseWire((WireEditModel)otherEnd, msgs);
                case 41:
                    if (forwardWire != null)
                        msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
                    return basicSetForwardWire((WireEditModel)otherEnd, msgs);
            }
            // Non-negative IDs with no case here go to the dynamic inverse handler.
            return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
        }
        // A negative featureID denotes a container reference without a declared opposite; the
        // object leaves its old container and records that negative ID with the new one.
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

	/**
	 * Clears only this side of a relation that otherEnd is dropping; no call goes back to
	 * otherEnd, which has already updated itself.
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    // Slot 0 is the container slot, so dropping it clears both the container and
                    // its feature ID.
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetLinkedModel(null, msgs);
                case 35:
                    return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
                case 40:
                    return basicSetReverseWire(null, msgs);
                case 41:
                    return basicSetForwardWire(null, msgs);
            }
            return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
        }
        // Negative IDs denote containment without an opposite, so only the container link is
        // cleared.
        return eBasicSetContainer(null, featureID, msgs);
    }

	/**
	 * Asks the current container to drop this object; a container feature ID of 0 maps to feature
	 * 1 of GraphicalEditModel on the container side, and other non-negative IDs go to the dynamic
	 * handler.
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
        // A negative ID encodes the container's feature: with EMF's EOPPOSITE_FEATURE_BASE of -1,
        // a stored ID of -4 gives -1 - (-4) = 3.
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

	/**
	 * Reflective write: newValue is cast to the slot's type, so a value of the wrong type throws
	 * ClassCastException, and null for a Long or Boolean slot (12, 13, 23, 28, 39) throws
	 * NullPointerException on unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
            case 0:
                setContainer((GraphicalEditModel)newValue);
                return;
            case 1:
                // Multi-valued slots are replaced wholesale: the list is cleared, then the
                // collection's elements are added in iteration order; a null collection fails
                // after the clear, leaving the list empty.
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
                setSource((GraphicalEditModel)newValue);
                return;
            case 32:
                setTargetFor((GraphicalEditModel)newValue);
                return;
            case 33:
                setTargetEnd((WireEndEditModel)newValue);
                return;
            case 34:
                setLabel((WireLabelEditModel)newValue);
                return;
            case 35:
                getBendpoints().clear();
                getBendpoints().addAll((Collection)newValue);
                return;
            case 36:
                setSourceEnd((WireEndEditModel)newValue);
                return;
            case 37:
                setRouterType((RouterType)newValue);
                return;
            case 38:
                setAnchorType((AnchorType)newValue);
                return;
            case 39:
                setShowAttributes(((Boolean)newValue).booleanValue());
                return;
            case 40:
                setParentWire((WireEditModel)newValue);
                return;
            case 41:
                addChildWire((WireEditModel)newValue);
                return;
        }
        // IDs outside the table are handed to eDynamicSet.
        eDynamicSet(eFeature, newValue);
    }

	/**
	 * Reflective reset: lists are cleared, references set to null, and valued slots receive a
	 * default field, a constant or a literal such as "", -1L, false or true.
	 */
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
                setForeground(this.defaultBackgroundRGB);
                return;
            case 8:
                setBackgroundRGB(this.defaultForegroundRGB);
                return;
            case 9:
                setLocation(this.defaultLocation);
                return;
            case 10:
                setPreferredSize(this.defaultSize);
                return;
            case 11:
                setFontInfo(this.defaultFontInfo);
                return;
            case 12:
                // -1L is the same marker eIsSet compares against for slot 12.
                setIdentifier(-1L);
                return;
            case 13:
                setVisible(false);
                return;
            case 14:
                getIntOption(this.defaultDisplayName);
                return;
            case 15:
                setComment(this.defaultStereotype);
                return;
            case 16:
                setExtraProperties(this.defaultTaggedValues);
                return;
            case 17:
                setProperties(this.defaultLinks);
                return;
            case 18:
                setState(defaultState);
                return;
            case 19:
                setStyle(this.defaultSorter);
                return;
            case 20:
                setStatus(this.defaultDescription);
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
                setVisible2(Boolean.FALSE);
                return;
            case 29:
                setDomainFactory(DEFAULT_DOMAIN_FACTORY);
                return;
            case 30:
                replaceDelegate(DEFAULT_DELEGATE_MODEL);
                return;
            case 31:
                setSource((GraphicalEditModel)null);
                return;
            case 32:
                setTargetFor((GraphicalEditModel)null);
                return;
            case 33:
                setTargetEnd((WireEndEditModel)null);
                return;
            case 34:
                setLabel((WireLabelEditModel)null);
                return;
            case 35:
                getBendpoints().clear();
                return;
            case 36:
                setSourceEnd((WireEndEditModel)null);
                return;
            case 37:
                setRouterType(DEFAULT_ROUTER_TYPE);
                return;
            case 38:
                setAnchorType(DEFAULT_ANCHOR_TYPE);
                return;
            case 39:
                // true matches eIsSet slot 39, which counts only false as set.
                setShowAttributes(true);
                return;
            case 40:
                setParentWire((WireEditModel)null);
                return;
            case 41:
                addChildWire((WireEditModel)null);
                return;
        }
        // IDs outside the table are reset through the dynamic handler.
        eDynamicUnset(eFeature);
    }

}
