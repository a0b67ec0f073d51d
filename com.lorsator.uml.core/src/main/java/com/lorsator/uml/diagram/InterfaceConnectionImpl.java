/*
 * Edit model for a connection whose two ends are interface edit models, built on
 * WireEditModelBase. isProvided checks the ends to decide whether this is the only interface
 * connection attached to a provider end. The remaining methods are the EMF reflective layer. eGet,
 * eSet, eIsSet and eUnset dispatch on the same derived feature IDs 0 to 41 to the typed accessors,
 * and any other ID falls through to the dynamic variants. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep two-way references and the container link consistent by updating
 * the opposite object and collecting notifications in a NotificationChain.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;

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
 * Each numeric case in the reflective switches below stands for the same feature in every method,
 * so adding or reordering a feature means changing all of them together.
 */
public class InterfaceConnectionImpl extends WireEditModelBase implements InterfaceConnectionEditModel {

	/**
	 * @return true if one end of this connection is a provider interface
	 * and this is the only interface connection attached to it.
	 */
	public boolean isProvided() {
		// Both ends are cast to InterfaceEditModel, so a connection attached to anything else
		// throws ClassCastException.
		InterfaceEditModel source = (InterfaceEditModel)getSource();
		InterfaceEditModel target = (InterfaceEditModel)getTarget();
		// The source end is tested first: when both ends are providers, only the source end's
		// connections are examined.
		InterfaceEditModel provider = null;
		if (source.getKind() == InterfaceKind.PROVIDER)
			provider = source;
		else if (target.getKind() == InterfaceKind.PROVIDER)
			provider = target;
		if (provider == null)
			return false;
		// Connections that are not interface connections are ignored. For example, a provider with
		// connections [this, plainWire] gives true, but [this, otherInterfaceConnection] gives
		// false. An empty connection list also gives true.
		for (Iterator i = provider.getConnections().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof InterfaceConnectionEditModel)
				if (o != this)
					return false;
		}
		return true;
	}

public InterfaceConnectionImpl() {
	super();
}

@Override
public EClass eStaticClass() {
	return EditmodelPackage.eINSTANCE.getInterfaceConnectionEditModel();
}

/**
 * Reference features take the resolved getter when resolve is true and the raw stored value
 * otherwise. Boolean and long values are boxed, so callers always get an Object. An unknown ID
 * goes to eDynamicGet.
 */
@Override
public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
			if (resolve) return getSnapGuide();
			return getRawVerticalGuide();
		case 5:
			if (resolve) return getGuide();
			return getRawHorizontalGuide();
		case 6:
			return getTitle();
		case 7:
			return getForeground();
		case 8:
			return getBackgroundRGB();
		case 9:
			return getLocation();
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
			return getExtraProperties();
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
			if (resolve) return getOwnerDiagram();
			return getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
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
			return isVisible2() ? Boolean.TRUE : Boolean.FALSE;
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
			return parseProperties();
		case 39:
			return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
		case 40:
			return getParentWire();
		case 41:
			return getChildWire();
	}
	return eDynamicGet(eFeature, resolve);
}

@Override
public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	// A non-negative ID names one of this class's own features. A negative ID means the container
	// holds this object through a reference with no opposite, so only the container link changes.
	if (featureID >= 0) {
		switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				// The object first leaves its old container so that it never sits in two
				// containers, and then records the new one.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd, 0, msgs);
			case 1:
				return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
			case 22:
				// Before the new linked model is stored, this object is removed from the old one's
				// feature 21. Otherwise the old model would keep listing it while this side
				// already points elsewhere.
				if (linkedModel != null)
					msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			case 40:
				// Features 40 and 41 are opposites: setting one detaches this object from the
				// previous partner's other feature, so both sides stay paired.
				if (reverseWire != null)
					msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
				return basicSetReverseWire((WireEditModel)otherEnd, msgs);
			case 41:
				if (forwardWire != null)
					msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
				return basicSetForwardWire((WireEditModel)otherEnd, msgs);
		}
		return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
	}
	if (eContainer != null)
		msgs = eBasicRemoveFromContainer(msgs);
	return eBasicSetContainer(otherEnd, featureID, msgs);
}

@Override
public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
	// Removal only clears this side: single references become null and lists use basicRemove,
	// which does not call back into the other object, which is already updating its own side.
	// Labels and bendpoints are handled here but have no case in eInverseAdd.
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
			case 35:
				return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
			case 40:
				return basicSetReverseWire((WireEditModel)null, msgs);
			case 41:
				return basicSetForwardWire((WireEditModel)null, msgs);
		}
		return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
	}
	return eBasicSetContainer(null, featureID, msgs);
}

@Override
public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
	// Container feature 0 is paired with the container's feature 1, so leaving the container
	// removes this object from that list. This matches the children case in eInverseAdd.
	if (eContainerFeatureID >= 0) {
		switch (eContainerFeatureID) {
			case 0:
				return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
		}
	}
	// A negative container feature ID is turned into the container's own feature ID by subtracting
	// it from EOPPOSITE_FEATURE_BASE, with no base class to resolve against.
	return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
}

@Override
public boolean eIsSet(EStructuralFeature eFeature) {
	// Single references count as set when non-null. Lists count as set only when non-null and
	// non-empty, so a list that was filled and then cleared reports unset. Attributes are compared
	// with their defaults in a null-safe way: when the default is null, any non-null value counts
	// as set.
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			if (getContainer() != null)
				return true;
			return false;
		case 1:
			if (children != null && !children.isEmpty())
				return true;
			return false;
		case 2:
			if (outputs != null && !outputs.isEmpty())
				return true;
			return false;
		case 3:
			if (links != null && !links.isEmpty())
				return true;
			return false;
		case 4:
			if (verticalGuide != null)
				return true;
			return false;
		case 5:
			if (horizontalGuide != null)
				return true;
			return false;
		case 6:
			return "" == null ? name != null : !"".equals(name);
		case 7:
			return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return location == null ? defaultLocation != null : !location.equals(defaultLocation);
		case 10:
			return size == null ? defaultSize != null : !size.equals(defaultSize);
		case 11:
			return fontInfo == null ? defaultFontInfo != null : !fontInfo.equals(defaultFontInfo);
		case 12:
			// -1L is the identifier's unset value, so -1 gives false and 0 gives true; eUnset
			// restores -1L.
			if (timestamp != -1L)
				return true;
			return false;
		case 13:
			return viewFrozen;
		case 14:
			return displayName == null ? defaultDisplayName != null : !displayName.equals(defaultDisplayName);
		case 15:
			return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks.equals(links);
		case 18:
			if (state != defaultState)
				return true;
			return false;
		case 19:
			return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null : !defaultDescription.equals(description);
		case 21:
			if (referencingModels != null && !referencingModels.isEmpty())
				return true;
			return false;
		case 22:
			if (linkedModel != null)
				return true;
			return false;
		case 23:
			return autoLocated;
		case 24:
			if (modelElement != null)
				return true;
			return false;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
		case 26:
			return project != null;
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return domainFactory != null;
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			if (source != null)
				return true;
			return false;
		case 32:
			if (target != null)
				return true;
			return false;
		case 33:
			if (targetTerminal != null)
				return true;
			return false;
		case 34:
			if (label != null)
				return true;
			return false;
		case 35:
			if (bendpoints != null && !bendpoints.isEmpty())
				return true;
			return false;
		case 36:
			if (sourceTerminal != null)
				return true;
			return false;
		case 37:
			if (routerType != DEFAULT_ROUTER_TYPE)
				return true;
			return false;
		case 38:
			if (anchorType != DEFAULT_ANCHOR_TYPE)
				return true;
			return false;
		case 39:
			// The flag is inverted: the feature reports set only when primary is false. This fits
			// eUnset, which restores true.
			if (primary)
				return false;
			return true;
		case 40:
			if (reverseWire != null)
				return true;
			return false;
		case 41:
			if (forwardWire != null)
				return true;
			return false;
	}
	return eDynamicIsSet(eFeature);
}

@Override
public void eSet(EStructuralFeature eFeature, Object newValue) {
	// A value of the wrong type throws ClassCastException. A null value for a long or boolean
	// feature throws NullPointerException while it is unboxed.
	switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setContainer((GraphicalEditModel)newValue);
			return;
		case 1:
			// Multi-valued features are replaced as a whole: the list is cleared and then
			// refilled. A null collection would fail at addAll after the list had already been
			// emptied.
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
			setDelegate((IDelegateModel)newValue);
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
	eDynamicSet(eFeature, newValue);
}

@Override
public void eUnset(EStructuralFeature eFeature) {
	// Lists are cleared, references are set to null, and most boolean features go back to false.
	// The identifier returns to -1L and feature 39 returns to true, the values eIsSet treats as
	// unset.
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
			setForeground(defaultBackgroundRGB);
			return;
		case 8:
			setBackgroundRGB(defaultForegroundRGB);
			return;
		case 9:
			setLocation(location);
			return;
		case 10:
			setPreferredSize(size);
			return;
		case 11:
			setFontInfo(fontInfo);
			return;
		case 12:
			setIdentifier(-1L);
			return;
		case 13:
			setVisible(false);
			return;
		case 14:
			setDisplayName(displayName);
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
			setVisible2(false);
			return;
		case 29:
			setDomainFactory(DEFAULT_DOMAIN_FACTORY);
			return;
		case 30:
			setDelegate(DEFAULT_DELEGATE_MODEL);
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
			// Setting true restores the value for which eIsSet reports this feature unset.
			setShowAttributes(true);
			return;
		case 40:
			setParentWire((WireEditModel)null);
			return;
		case 41:
			addChildWire((WireEditModel)null);
			return;
	}
	// IDs outside 0 to 41 are passed to eDynamicUnset, just as the other reflective methods fall
	// back to their dynamic versions.
	eDynamicUnset(eFeature);
}

} //InterfaceConnectionImpl
