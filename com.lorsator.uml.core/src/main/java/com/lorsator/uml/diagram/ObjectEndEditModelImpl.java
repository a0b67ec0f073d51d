/*
 * Reflective EMF access for an object-end edit model: each feature is mapped to a class-relative
 * ID from 0 to 32 and routed to a typed getter or setter. Any other ID goes to the dynamic
 * handlers. The inverse add and remove methods keep the bidirectional ends in step: the containing
 * parent, the children, labels and diagram-element lists, and the single linked model.
 * eStaticClass supplies the EClass those IDs are relative to.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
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
 * An implementation of the model object '<em><b>Object End Edit Model</b></em>'.
 * 
 */
public class ObjectEndEditModelImpl extends WireEndEditModelBase implements ObjectEndEditModel {
	/**
	 * A non-negative container feature ID means this object sits in a navigable feature of its
	 * container. ID 0 is held by the container's feature 1 on GraphicalEditModel, so the container
	 * is asked to drop it from there. A negative ID encodes a non-navigable containment, and
	 * EOPPOSITE_FEATURE_BASE minus the ID recovers the container's own feature ID. With that base
	 * at -1, an ID of -3 maps to container feature 2.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if ( eContainerFeatureID >= 0 ) {
			switch ( eContainerFeatureID ) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * eDerivedStructuralFeatureID turns the feature into an ID relative to this class, and the
	 * switch picks the getter for it. For reference features 4, 5, 22 and 24, a false resolve
	 * returns the raw stored value through the getRaw methods instead of the resolving getter.
	 * Primitive values are boxed because the method returns Object. IDs outside 0–32 fall through
	 * to eDynamicGet.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case 0:
				return getParent();
			case 1:
				return getChildren();
			case 2:
				return getLabels();
			case 3:
				return getLinks();
			case 4:
				if ( resolve ) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if ( resolve ) return getGuide();
				return getRawHorizontalGuide();
			case 6:
				return getTitle();
			case 7:
				return getBackgroundRGB();
			case 8:
				return getForegroundRGB();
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
				if ( resolve ) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if ( resolve ) return getEObject();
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
				return getAnchorType();
			case 32:
				return isVisible5() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the opposite end adds this object, so only this side is updated, without
	 * re-triggering the other end. All notifications are gathered in msgs for the caller to
	 * dispatch.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if ( featureID >= 0 ) {
			switch ( eDerivedStructuralFeatureID(featureID, baseClass) ) {
				case 0:
					// An object can have one container only, so any current container is detached
					// first, and its removal notifications join the chain.
					if ( eContainer != null )
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The linked model is single-valued, and its opposite is feature 21 on
					// GraphicalEditModel. The old model must drop this object from that list
					// before the new one is recorded, or both would still list it.
					if ( linkedModel != null )
						msgs = ((InternalEObject) linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// A negative feature ID is a containment through a non-navigable feature, treated like
		// case 0 but storing the raw ID.
		if ( eContainer != null )
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirror of eInverseAdd: only this side is cleared, using basic operations so the other end is
	 * not called back. A null container or linked model ends the relation.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if ( featureID >= 0 ) {
			switch ( eDerivedStructuralFeatureID(featureID, baseClass) ) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel(null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count when non-empty and
	 * references when non-null. Attributes are compared with their default fields in a null-safe
	 * way, by checking which side is null before calling equals. For example, a location equal to
	 * defaultLocation reports false. Boolean features report set only while true.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case 0:
				return getParent() != null;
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
				// The test '"" == null' is always false, so this reduces to the name differing
				// from the empty string; a null name counts as set.
				return "" == null ? name != null : !"".equals(name);
			case 7:
				return backgroundRGB == null ? defaultBackgroundRGB != null : !backgroundRGB.equals(defaultBackgroundRGB);
			case 8:
				return foregroundRGB == null ? defaultForegroundRGB != null : !foregroundRGB.equals(defaultForegroundRGB);
			case 9:
				return location == null ? defaultLocation != null : !location.equals(defaultLocation);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return fontInfo == null ? defaultFontInfo != null : !fontInfo.equals(defaultFontInfo);
			case 12:
				// -1 is the value eUnset passes to setIdentifier, so it is the unset marker here.
				return timestamp != -1L;
			case 13:
				return visible;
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
				return modelElement != null;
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
				return anchorType != DEFAULT_ANCHOR;
			case 32:
				return visible;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Each ID is routed to its typed setter, and newValue must match the cast type. For IDs 12,
	 * 23, 28 and 32, the value is unboxed, so null throws a NullPointerException and another type
	 * throws a ClassCastException. IDs outside 0–32 go to eDynamicSet.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
			case 0:
				setContainer((GraphicalEditModel) newValue);
				return;
			case 1:
				// Clearing before addAll makes the list equal the given collection instead of
				// appending to it.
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
				setSnapGuide((Guide) newValue);
				return;
			case 5:
				setGuide((Guide) newValue);
				return;
			case 6:
				setTitle((String) newValue);
				return;
			case 7:
				setForeground((RGB) newValue);
				return;
			case 8:
				setBackgroundRGB((RGB) newValue);
				return;
			case 9:
				setLocation((Point) newValue);
				return;
			case 10:
				setPreferredSize((Dimension) newValue);
				return;
			case 11:
				setFontInfo((FontInfo) newValue);
				return;
			case 12:
				setIdentifier(((Long) newValue).longValue());
				return;
			case 13:
				setVisible((Boolean) newValue);
				return;
			case 14:
				setLabel((String) newValue);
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
				setState((EditModelState) newValue);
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
				setOwner((GraphicalEditModel) newValue);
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
				setProject((IProject) newValue);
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
				setAnchorType((AnchorType) newValue);
				return;
			case 32:
				setVisible4(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature to what eIsSet treats as unset. Lists are cleared, references are set
	 * to null, and attributes get their default fields or literals: "" for IDs 6 and 27, -1 for
	 * the identifier, and false for the booleans. Unknown IDs go to eDynamicUnset.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch ( eDerivedStructuralFeatureID(eFeature) ) {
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
				setIdentifier(-1L);
				return;
			case 13:
				setVisible(false);
				return;
			case 14:
				setLabel(defaultDisplayName);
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
				setEObject((EObject) null);
				return;
			case 25:
				setDocumentation(DEFAULT_ID);
				return;
			case 26:
				setProject(null);
				return;
			case 27:
				setNote("");
				return;
			case 28:
				setVisible2(false);
				return;
			case 29:
				setDomainFactory(null);
				return;
			case 30:
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				setAnchorType(DEFAULT_ANCHOR);
				return;
			case 32:
				setVisible4(false);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * The class-relative feature IDs in the switches above are counted against the EClass returned
	 * here from the package singleton.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getObjectEndEditModel();
	}

}
