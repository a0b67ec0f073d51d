/*
 * Gives the edit model EMF reflective access: eGet, eIsSet, eSet and eUnset each switch on the
 * derived feature ID, 0 to 23, and route to the typed getter, setter, list or container operation,
 * while IDs outside the switch go to the matching eDynamic method. The inverse add and remove
 * methods update only this side of a bidirectional reference, the container link, a list or the
 * linked model, so the other end is not told again. eIsSet and eUnset share the default values a
 * feature is compared against and reset to.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.TreeGroupEditModel;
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

public class TreeGroupEditModelImpl extends GroupEditModelImpl implements
		TreeGroupEditModel {

	/**
	 * Detaches this object by asking its container to drop it from the reference on the
	 * container's side.
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			// Feature 0 is the container reference; its opposite on the GraphicalEditModel
			// container is feature 1, so the container removes this object from that feature.
			case 0:
				return eContainer.eInverseRemove(this,
						1,
						GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative eContainerFeatureID encodes a containment with no opposite here; subtracting
		// it from EOPPOSITE_FEATURE_BASE recovers the container's own feature ID. With EMF's base
		// of -1, a stored -4 gives -1 - (-4) = 3.
		return eContainer.eInverseRemove(this,
				EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * resolve matters only for features 4, 5 and 22, where false selects the raw accessor instead
	 * of the normal getter; ID 12 comes back as a Long and IDs 13 and 23 as Boolean.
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
			return resolve ? getSnapGuide() : getRawVerticalGuide();
		case 5:
			return resolve ? getGuide() : getRawHorizontalGuide();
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
			return resolve ? getOwnerDiagram() : getRawLinkedModel();
		case 23:
			return isLocked() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			// An object has one container, so it is first removed from the current one before the
			// container reference is set to otherEnd as feature 0.
			case 0:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						0, msgs);
			case 1:
				// basicAdd adds without calling back into the other end, which is what has just
				// added this object.
				return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicAdd(otherEnd,
						msgs);
			// Before relinking, this object is removed from the old linked model's feature 21, so
			// the old model stops listing it.
			case 22:
				if (linkedModel != null)
					msgs = ((InternalEObject) linkedModel).eInverseRemove(this,
							21,
							GraphicalEditModel.class, msgs);
				return basicSetLinkedModel((GraphicalEditModel) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		// Negative IDs mark containments with no opposite; the same detach-then-set order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return eBasicSetContainer(null,
						0, msgs);
			// Feature 2 has a case here but none in eInverseAdd, where it goes to
			// eDynamicInverseAdd.
			case 1:
				return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
			case 2:
				return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
			case 21:
				return ((InternalEList) getDiagramElements()).basicRemove(otherEnd,
						msgs);
			case 22:
				return basicSetLinkedModel((GraphicalEditModel) null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		// For a containment without opposite only the container pointer is cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Lists count as set only when non-empty, references only when non-null, and value features
	 * only when unequal to their default constant.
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
			return ("" == null) ? name != null : !"".equals(name);
		case 7:
			return (defaultBackgroundRGB == null) ? backgroundRGB != null : !defaultBackgroundRGB
					.equals(backgroundRGB);
		case 8:
			return (defaultForegroundRGB == null) ? foregroundRGB != null : !defaultForegroundRGB
					.equals(foregroundRGB);
		case 9:
			return (defaultLocation == null) ? location != null : !defaultLocation
					.equals(location);
		case 10:
			return (defaultSize == null) ? size != null : !defaultSize.equals(size);
		case 11:
			return (defaultFontInfo == null) ? fontInfo != null : !defaultFontInfo
					.equals(fontInfo);
		// The identifier counts as unset at -1, the value eUnset writes back.
		case 12:
			return timestamp != -1L;
		case 13:
			return viewFrozen;
		case 14:
			return (defaultDisplayName == null) ? displayName != null : !defaultDisplayName
					.equals(displayName);
		case 15:
			return (defaultStereotype == null) ? stereotype != null : !defaultStereotype
					.equals(stereotype);
		case 16:
			return (defaultTaggedValues == null) ? taggedValues != null : !defaultTaggedValues
					.equals(taggedValues);
		case 17:
			return (defaultLinks == null) ? links != null : !defaultLinks
					.equals(links);
		case 18:
			return state != defaultState;
		case 19:
			return (defaultSorter == null) ? viewSorter != null : !defaultSorter
					.equals(viewSorter);
		case 20:
			return (defaultDescription == null) ? description != null : !defaultDescription
					.equals(description);
		case 21:
			return referencingModels != null && !referencingModels.isEmpty();
		case 22:
			return linkedModel != null;
		case 23:
			return autoLocated;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * List features are replaced wholesale by clearing and then adding all of newValue, so passing
	 * the live list itself leaves it empty. For IDs 12 and 23 a null newValue throws
	 * NullPointerException on unboxing.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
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
			setIdentifier(((Long) newValue).longValue());
			return;
		case 13:
			setVisible((Boolean) newValue);
			return;
		case 14:
			getIntOption((String) newValue);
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
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Lists are cleared, references nulled, the title set to the empty string, the identifier to
	 * -1, flags 13 and 23 to false, and other values to their default constants.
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
			getIntOption(defaultDisplayName);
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
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Names the metaclass whose feature numbering the switches depend on;
	 * eDerivedStructuralFeatureID maps features to IDs by this class.
	 */
	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getTreeGroupEditModel();
	}

} //TreeGroupEditModelImpl
