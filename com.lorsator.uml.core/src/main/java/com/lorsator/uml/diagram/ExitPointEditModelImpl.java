/*
 * Gives an exit point edit model its EMF reflective behaviour. eGet, eSet, eIsSet and eUnset turn
 * an EStructuralFeature into a numeric ID with eDerivedStructuralFeatureID and switch on IDs 0 to
 * 31 to reach the typed accessors. eInverseAdd, eInverseRemove and eBasicRemoveFromContainer keep
 * both ends of the bidirectional references in step: parent, children, labels, diagram elements
 * and linked model. They build up a NotificationChain that the caller dispatches. IDs not handled
 * here fall through to the inherited eDynamic* methods. eStaticClass fixes the EClass that the
 * numbering refers to.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.ExitPointEditModel;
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
import org.eclipse.uml2.uml.Activity;

/**
 * An implementation of the model object '<em><b>Exit Point Edit Model</b></em>'.
 * <p>
 * The switch cases below use the numeric feature IDs of the edit model package.
 * </p>
 */
public class ExitPointEditModelImpl extends StateItemEditModelImpl implements
		ExitPointEditModel {
	/**
	 * This is specialized for the more specific element type known in this
	 * context.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(
			NotificationChain msgs) {
		// A non-negative eContainerFeatureID names one of this object's own features whose
		// opposite holds it. A negative value encodes the container's feature, which is how EMF
		// stores a containment that has no opposite.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			// Feature 0 is the parent, so the container is asked to drop this object from its
			// feature 1, as numbered within GraphicalEditModel.
			case 0:
				return eContainer.eInverseRemove(this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// Subtracting the negative ID from EOPPOSITE_FEATURE_BASE recovers the container's own
		// feature ID. For example, a stored -5 gives EOPPOSITE_FEATURE_BASE + 5. The null base
		// class means that ID is taken as the container's absolute feature ID.
		return eContainer.eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE
						- eContainerFeatureID, null, msgs);
	}

	@Override
	public Object eGet(EStructuralFeature eFeature,
			boolean resolve) {
		// The derived ID is this feature's index within the class, so the fixed case numbers stay
		// valid whatever the feature object is.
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
			// With resolve false the raw accessor is used, which under EMF's convention hands back
			// a reference without resolving a proxy. Cases 5, 22 and 24 follow the same pattern.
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
			// Primitive values are boxed because eGet returns Object. Cases 13, 23 and 28 return
			// the shared Boolean constants for the same reason.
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
			return getItemName();
		}
		// Any ID outside 0 to 31 belongs to a dynamically added feature and is served by the
		// generic dynamic store.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * This is specialized for the more specific feature ID known in this
	 * context.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			// baseClass lets eDerivedStructuralFeatureID translate an ID declared in a supertype
			// or interface into this class's numbering.
			switch (eDerivedStructuralFeatureID(featureID,
					baseClass)) {
			case 0:
				// Gaining a parent first detaches this object from any current container, so it is
				// never held by two containers. It then records otherEnd as the container under
				// feature 0.
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0,
						msgs);
			case 1:
				// basicAdd changes only this side and appends its notification to msgs. The other
				// end has already been updated, so a plain add would call back into the inverse
				// and recurse.
				return ((InternalEList) getChildren())
						.basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements())
						.basicAdd(otherEnd, msgs);
			case 22:
				// Before the new linked model is stored, this object is removed from the previous
				// linked model's feature 21, so the old side does not keep pointing here.
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel)
							.eInverseRemove(
									this,
									21,
									GraphicalEditModel.class, msgs);
				return basicSetLinkedModel(
						(GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID,
						baseClass, msgs);
			}
		}
		// A negative featureID is a containment from the container's side with no opposite here,
		// so the object is simply re-parented under that encoded ID.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * This is specialized for the more specific feature ID known in this
	 * context.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID,
					baseClass)) {
			case 0:
				// Losing the parent clears the container without calling back the old parent,
				// which is the end that started this removal.
				return eBasicSetContainer(null,
						0,
						msgs);
			case 1:
				// basicRemove mirrors basicAdd in eInverseAdd: only this side's list changes, and
				// notifications are queued on msgs.
				return ((InternalEList) getChildren())
						.basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(
						otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements())
						.basicRemove(otherEnd, msgs);
			case 22:
				return basicSetLinkedModel(
						(GraphicalEditModel) null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID,
						baseClass, msgs);
			}
		}
		// A negative ID clears the container in the same way as case 0.
		return eBasicSetContainer(null, featureID, msgs);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// A feature counts as set when it differs from its default: a list when it is non-empty, a
		// reference when it is non-null, and an attribute when it is not equal to its default
		// constant.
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
			return defaultBackgroundRGB == null ? backgroundRGB != null
					: !defaultBackgroundRGB.equals(backgroundRGB);
		case 8:
			return defaultForegroundRGB == null ? foregroundRGB != null
					: !defaultForegroundRGB.equals(foregroundRGB);
		case 9:
			return defaultLocation == null ? location != null
					: !defaultLocation.equals(location);
		case 10:
			return defaultSize == null ? size != null : !defaultSize
					.equals(size);
		case 11:
			return defaultFontInfo == null ? fontInfo != null
					: !defaultFontInfo.equals(fontInfo);
		case 12:
			// -1L is the unset value, and it is the same value eUnset writes back for feature 12.
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return defaultDisplayName == null ? displayName != null
					: !defaultDisplayName.equals(displayName);
		case 15:
			return defaultStereotype == null ? stereotype != null
					: !defaultStereotype.equals(stereotype);
		case 16:
			return defaultTaggedValues == null ? taggedValues != null
					: !defaultTaggedValues.equals(taggedValues);
		case 17:
			return defaultLinks == null ? links != null : !defaultLinks
					.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return defaultSorter == null ? viewSorter != null
					: !defaultSorter.equals(viewSorter);
		case 20:
			return defaultDescription == null ? description != null
					: !defaultDescription.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		case 24:
			return modelElement != null;
		case 25:
			return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID
					.equals(modelId);
		case 26:
			return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT
					.equals(project);
		case 27:
			return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
		case 28:
			return modelChanged;
		case 29:
			return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null
					: !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
		case 30:
			return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null
					: !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
		case 31:
			return "" == null ? itemName != null
					: !"".equals(itemName);
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// A many-valued feature is replaced wholesale by clearing its list and then adding every
		// element of newValue, which must be a Collection.
		switch (eDerivedStructuralFeatureID(eFeature)) {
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
			// Each cast assumes the caller passes the feature's declared type. A wrong type throws
			// ClassCastException, and a null for features 12, 23 or 28 throws NullPointerException
			// on unboxing.
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible((Boolean) newValue);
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
			setItemName((String) newValue);
			return;
		}
		// Dynamic features take their values through the generic store, as eGet does.
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// References are set to null and lists are cleared. Attributes get their default constants
		// or fixed literals such as "", -1L and false.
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
			setItemName("");
			return;
		}
		// Any ID outside 0 to 31 is unset in the dynamic store.
		eDynamicUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// The EClass returned here sets the feature numbering that eDerivedStructuralFeatureID
		// maps into, so the case numbers above depend on it.
		return EditmodelPackage.eINSTANCE.getExitPointEditModel();
	}

	public int indexIn(Activity elm) {
		return 0;
	}

}
// ExitPointEditModelImpl
