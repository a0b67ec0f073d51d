/*
 * Profile reference wire edit model that serves the EMF reflective API over the inherited wire
 * state: eGet, eSet, eIsSet, eUnset and the inverse add and remove hooks. Each method maps a
 * derived feature ID from 0 to 41 onto the inherited getters, setters and fields, and IDs it does
 * not handle fall through to the dynamic-feature methods. Every switch shares one numbering, and
 * so do the inverse IDs passed to partner objects: 1 for a container's children, 21 for diagram
 * elements, and 40 and 41 for the wire pair. A change to one of them must be mirrored in all the
 * others.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.impl.WireEditModelImpl;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;

public class ProfileReferenceWireEditModel extends WireEditModelImpl implements ProfileReferenceEditModel
{

	/**
	 * Reflective calls resolve feature IDs against this EClass, so its feature order must match
	 * the case numbers used below.
	 */
	@Override
	public org.eclipse.emf.ecore.EClass eStaticClass()
	{
		return ProfilePackage.INSTANCE.getReferenceClass();
	}

	@Override
	public org.eclipse.emf.common.notify.NotificationChain eBasicRemoveFromContainer(org.eclipse.emf.common.notify.NotificationChain msgs)
	{
		// A non-negative ID means this object is held through one of its own features. For feature
		// 0 the container is asked to drop this from its feature 1; any other own feature is left
		// to dynamic handling.
		if (eContainerFeatureID >= 0)
			switch (eContainerFeatureID)
			{
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		// A negative ID encodes a container feature that has no opposite. With EMF's base of -1, a
		// stored -4 gives -1 - (-4) = 3 as the container's feature ID.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(org.eclipse.emf.ecore.EStructuralFeature eFeature, boolean resolve)
	{
		// Features that can hold proxies return the resolving getter when resolve is true and the
		// raw field otherwise. Primitive values are boxed, so callers receive Long or Boolean
		// objects.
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
				return getCenter2();
			case 10:
				return getPreferredSize();
			case 11:
				return getFontInfo();
			case 12:
				// eSet unboxes this Long again. eUnset writes -1 through setIdentifier, and eIsSet
				// compares the timestamp field with -1.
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
					return getEObject();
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
				if (resolve)
					return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve)
					return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve)
					return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve)
					return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve)
					return getSourceEnd();
				return getSourceTerminalUnresolved();
			case 37:
				return getRouterType();
			case 38:
				return parseProperties();
			case 39:
				return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
			case 40:
				return getParentWire();
			case 41:
				return getChildWire();
		}
		// Any ID the switch does not list is served by eDynamicGet.
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public org.eclipse.emf.common.notify.NotificationChain eInverseAdd(org.eclipse.emf.ecore.InternalEObject otherEnd, int featureID, Class baseClass, org.eclipse.emf.common.notify.NotificationChain msgs)
	{
		// Runs when the other side of a two-way reference has added this object. A single-valued
		// feature first detaches from its current partner, telling that partner to drop this from
		// the opposite feature, so the old partner no longer refers to this. List features use
		// basicAdd, which sends no inverse call back to the side that started the exchange.
		if (featureID >= 0)
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// An object has only one container, so it leaves any current container before
					// the new one is recorded.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// The child that made the call is already pointing here, so it is added to the
					// list without calling back into it.
					return ((org.eclipse.emf.ecore.util.InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((org.eclipse.emf.ecore.util.InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// Linked model and diagram elements are opposites. The old linked model drops
					// this from its feature 21 before the new one is set.
					if (linkedModel != null)
						msgs = ((org.eclipse.emf.ecore.InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				case 40:
					// Features 40 and 41 pair a wire with its reverse and forward wire. Replacing
					// one side removes this from the opposite feature of the wire being replaced.
					if (reverseWire != null)
						msgs = ((org.eclipse.emf.ecore.InternalEObject) reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					return basicSetReverseWire((WireEditModel) otherEnd, msgs);
				case 41:
					if (forwardWire != null)
						msgs = ((org.eclipse.emf.ecore.InternalEObject) forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					return basicSetForwardWire((WireEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		// A negative ID is a container feature without an opposite, and it follows the same
		// leave-then-set steps as case 0.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public org.eclipse.emf.common.notify.NotificationChain eInverseRemove(org.eclipse.emf.ecore.InternalEObject otherEnd, int featureID, Class baseClass, org.eclipse.emf.common.notify.NotificationChain msgs)
	{
		// Clears only this side, after the other end has removed this object. Single references
		// are set to null, and lists drop it with basicRemove, which sends no inverse call back.
		if (featureID >= 0)
			switch (eDerivedStructuralFeatureID(featureID, baseClass))
			{
				case 0:
					// Leaving the container only clears the container pointer here; the former
					// container updates its own list.
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((org.eclipse.emf.ecore.util.InternalEList) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((org.eclipse.emf.ecore.util.InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((org.eclipse.emf.ecore.util.InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel) null, msgs);
				case 35:
					return ((org.eclipse.emf.ecore.util.InternalEList) getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire((WireEditModel) null, msgs);
				case 41:
					return basicSetForwardWire((WireEditModel) null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		// A container held through a feature without an opposite is cleared the same way.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(org.eclipse.emf.ecore.EStructuralFeature eFeature)
	{
		// Reports whether a feature differs from its default. Lists count as set only when they
		// exist and are non-empty, references when they are non-null, and flags by their own
		// value.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return (getParent() == null) ? false : true;
			case 1:
				return (children == null) ? false : !children.isEmpty();
			case 2:
				return (outputs == null) ? false : !outputs.isEmpty();
			case 3:
				return (inputs == null) ? false : !inputs.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				// Since null == "" is false, this reduces to !"".equals(name). An empty name
				// counts as unset, while null or any other text counts as set.
				return null == "" ? null != name : !"".equals(name);
			case 7:
				return null == this.defaultBackgroundRGB ? null != backgroundRGB : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8:
				return null == this.defaultForegroundRGB ? null != foregroundRGB : !defaultForegroundRGB.equals(foregroundRGB);
			case 9:
				return null == this.defaultLocation ? null != location : !defaultLocation.equals(location);
			case 10:
				return null == this.defaultSize ? null != size : !defaultSize.equals(size);
			case 11:
				return null == this.defaultFontInfo ? null != fontInfo : !defaultFontInfo.equals(fontInfo);
			case 12:
				return timestamp != -1;
			case 13:
				return viewFrozen;
			case 14:
				return null == this.defaultDisplayName ? null != displayName : !defaultDisplayName.equals(displayName);
			case 15:
				return null == this.defaultStereotype ? null != stereotype : !defaultStereotype.equals(stereotype);
			case 16:
				return null == this.defaultTaggedValues ? null != taggedValues : !defaultTaggedValues.equals(taggedValues);
			case 17:
				return null == this.defaultLinks ? null != links : !defaultLinks.equals(links);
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
				return modelElement != null;
			case 25:
				return null == this.DEFAULT_ID ? null != modelId : !DEFAULT_ID.equals(modelId);
			case 26:
				return null == this.DEFAULT_PROJECT ? null != project : !DEFAULT_PROJECT.equals(project);
			case 27:
				// Same reduction as case 6: only an empty package name counts as unset.
				return null == "" ? null != modelPackageName : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return null == this.DEFAULT_DOMAIN_FACTORY ? null != domainFactory : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return null == this.DEFAULT_DELEGATE_MODEL ? null != delegateModel : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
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
				return routerType != DEFAULT_ROUTER_TYPE;
			case 38:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 39:
				// Set when primary is false, so primary true is taken as the default; eUnset
				// passes true to setShowAttributes.
				return primary ? false : true;
			case 40:
				return reverseWire != null;
			case 41:
				return forwardWire != null;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public void eSet(org.eclipse.emf.ecore.EStructuralFeature eFeature, Object newValue)
	{
		// List features are replaced wholesale by clear then addAll, so newValue must be a
		// Collection. Scalar features cast newValue to their type, so a wrong type throws
		// ClassCastException, and a null Long or Boolean throws NullPointerException on unboxing.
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
				setSnapGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide) newValue);
				return;
			case 5:
				setGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide) newValue);
				return;
			case 6:
				setTitle((String) newValue);
				return;
			case 7:
				setForeground((org.eclipse.swt.graphics.RGB) newValue);
				return;
			case 8:
				setBackgroundRGB((org.eclipse.swt.graphics.RGB) newValue);
				return;
			case 9:
				setLocation((org.eclipse.draw2d.geometry.Point) newValue);
				return;
			case 10:
				setPreferredSize((org.eclipse.draw2d.geometry.Dimension) newValue);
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
				setExtraProperties((Properties) newValue);
				return;
			case 17:
				setProperties((Properties) newValue);
				return;
			case 18:
				setState((com.lorsator.uml.ui.editors.editmodel.EditModelState) newValue);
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
				setOwner((com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel) newValue);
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
				setProject((org.eclipse.core.resources.IProject) newValue);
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
				replaceDelegate((IDelegateModel) newValue);
				return;
			case 31:
				setSource((GraphicalEditModel) newValue);
				return;
			case 32:
				setTargetFor((GraphicalEditModel) newValue);
				return;
			case 33:
				setTargetEnd((WireEndEditModel) newValue);
				return;
			case 34:
				setLabel((WireLabelEditModel) newValue);
				return;
			case 35:
				getBendpoints().clear();
				getBendpoints().addAll((Collection) newValue);
				return;
			case 36:
				setSourceEnd((WireEndEditModel) newValue);
				return;
			case 37:
				setRouterType((RouterType) newValue);
				return;
			case 38:
				setAnchorType((AnchorType) newValue);
				return;
			case 39:
				setShowAttributes(((Boolean) newValue).booleanValue());
				return;
			case 40:
				setParentWire((WireEditModel) newValue);
				return;
			case 41:
				// Feature 41 goes through addChildWire rather than a plain setter.
				addChildWire((WireEditModel) newValue);
				return;
		}
		// IDs the switch does not list go to eDynamicSet.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(org.eclipse.emf.ecore.EStructuralFeature eFeature)
	{
		// Clears lists in place and passes null, empty text, false, -1, true or a default-named
		// field to the same setters that eSet uses. A list is emptied, never replaced, so anyone
		// holding a reference to it sees the change.
		switch (eDerivedStructuralFeatureID(eFeature))
		{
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
				setSnapGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide) null);
				return;
			case 5:
				setGuide((com.lorsator.uml.ui.editors.editmodel.board.Guide) null);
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
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				setSource((GraphicalEditModel) null);
				return;
			case 32:
				setTargetFor((GraphicalEditModel) null);
				return;
			case 33:
				setTargetEnd((WireEndEditModel) null);
				return;
			case 34:
				setLabel((WireLabelEditModel) null);
				return;
			case 35:
				getBendpoints().clear();
				return;
			case 36:
				setSourceEnd((WireEndEditModel) null);
				return;
			case 37:
				setRouterType(DEFAULT_ROUTER_TYPE);
				return;
			case 38:
				setAnchorType(DEFAULT_ANCHOR_TYPE);
				return;
			case 39:
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel) null);
				return;
			case 41:
				// Unsetting feature 41 passes null to addChildWire.
				addChildWire((WireEditModel) null);
				return;
		}
		// IDs the switch does not list go to eDynamicUnset.
		eDynamicUnset(eFeature);
	}

}
