/*
 * Gives an activity edit model EMF reflective access by mapping feature IDs 0 to 31, as returned
 * by eDerivedStructuralFeatureID, onto the typed accessors inherited from
 * AbstractActivityItemEditModel; any other ID goes to the eDynamic methods. eGet, eSet, eUnset and
 * eIsSet share that numbering, and eStaticClass supplies the EClass from which EMF derives it.
 * eInverseAdd and eInverseRemove keep two-sided references consistent for the container (0),
 * children (1), labels (2, on removal), diagram elements (21) and the linked model (22), whose
 * opposite on a GraphicalEditModel is feature 21. Joining a new container first detaches this
 * object from its current one.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ActivityEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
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

public class ActivityEditModelImpl extends AbstractActivityItemEditModel
		implements ActivityEditModel {

	/**
	 * Removes this <code>EObject</code> from its container.
	 * @return the <code>NotificationChain</code> indicating which features changed when removing from the container
	 */
	@Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		// A non-negative eContainerFeatureID names the feature of this class that points back at
		// the container, so the container is asked to drop this object from the matching opposite.
		// For parent (0), that opposite is feature 1 of GraphicalEditModel, the number this class
		// uses for its children list.
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		// A negative ID encodes a container feature with no opposite as EOPPOSITE_FEATURE_BASE
		// minus that feature's ID. With the EMF base of -1, a stored -4 yields container feature
		// 3.
		return eContainer.eInverseRemove(
			this,
			EOPPOSITE_FEATURE_BASE - eContainerFeatureID,
			null,
			msgs);
	}

	/**
	 * @return the value of the <code>EStructuralFeature</code>
	 */
	@Override
	public Object eGet(EStructuralFeature sf, boolean resolve) {
		// When resolve is false, the guide, linked model and model element features (4, 5, 22, 24)
		// are read through their getRaw accessors instead of the resolving getters; every other
		// case ignores the flag.
		switch (eDerivedStructuralFeatureID(sf)) {
			case 0 :
				return getParent();
			case 1 :
				return getChildren();
			case 2 :
				return getLabels();
			case 3 :
				return getLinks();
			case 4 :
				if (resolve)
					return getSnapGuide();
				else
					return getRawVerticalGuide();
			case 5 :
				if (resolve)
					return getGuide();
				else
					return getRawHorizontalGuide();
			case 6 :
				return getTitle();
			case 7 :
				return getBackgroundRGB();
			case 8 :
				return getForegroundRGB();
			case 9 :
				return getCenter2();
			case 10 :
				return getPreferredSize();
			case 11 :
				return getFontInfo();
			case 12 :
				// eGet must return an Object, so the long identifier is boxed here; eSet expects
				// it back as a Long.
				return new Long(getIdentifier());
			case 13 :
				// Booleans come back as the shared Boolean constants rather than new instances.
				if (isVisible())
					return Boolean.TRUE;
				else
					return Boolean.FALSE;
			case 14 :
				return getDisplayName();
			case 15 :
				return getComment();
			case 16 :
				return getAttributes();
			case 17 :
				return getExtraProperties();
			case 18 :
				return getState();
			case 19 :
				return getStyle();
			case 20 :
				return getStatus();
			case 21 :
				return getDiagramElements();
			case 22 :
				if (resolve)
					return getOwnerDiagram();
				else
					return getRawLinkedModel();
			case 23 :
				if (isLocked())
					return Boolean.TRUE;
				else
					return Boolean.FALSE;
			case 24 :
				if (resolve)
					return getEObject();
				else
					return getRawModelElement();
			case 25 :
				return getDocumentation();
			case 26 :
				return getProject();
			case 27 :
				return getNote();
			case 28 :
				if (isLocked2())
					return Boolean.TRUE;
				else
					return Boolean.FALSE;
			case 29 :
				return getDomainFactory();
			case 30 :
				return getDelegate();
			case 31 :
				return getItemName();
		}
		// IDs outside 0 to 31 are not handled by this switch, so they go to the dynamic-feature
		// store.
		return eDynamicGet(sf, resolve);
	}

	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int higherFeatureID, Class inverseFeatureClass, NotificationChain msgs) {
		// A non-negative ID means the other end reaches this object through a bidirectional
		// feature. A negative one means it is a container holding this object through a feature
		// without an opposite.
		if (higherFeatureID >= 0) {
			switch (eDerivedStructuralFeatureID(higherFeatureID, inverseFeatureClass)) {
				case 0:
					// The old container must release this object before the new one is recorded,
					// otherwise the object would sit in two containments. The removal notification
					// is chained onto msgs.
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without sending the inverse update back, since the other
					// end has already set its side; a plain add would call back into this method.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The previous linked model first drops this object from its feature 21, the
					// diagram elements list, so this object is not listed by two linked models at
					// once.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, higherFeatureID, inverseFeatureClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			// The negative ID is stored unchanged so eBasicRemoveFromContainer can decode it
			// later.
			return eBasicSetContainer(otherEnd, higherFeatureID, msgs);
		}
	}


	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int higherFeatureID, Class inverseFeatureClass, NotificationChain msgs) {
		// Mirrors eInverseAdd but only clears this side, because the other end has already removed
		// its own reference. Labels (2) are handled here, while an inverse add for 2 goes to
		// eDynamicInverseAdd.
		if (higherFeatureID >= 0) {
			switch (eDerivedStructuralFeatureID(higherFeatureID, inverseFeatureClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					// Only the local field is cleared: the old linked model is the one dropping
					// this object, so it is not told again.
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, higherFeatureID, inverseFeatureClass, msgs);
		}
		else {
			return eBasicSetContainer(null, higherFeatureID, msgs);
		}
	}


	/**
	 * @return true if the value of the given <code>EStructuralFeature</code> is not equal to its default value
	 */
	@Override
	public boolean eIsSet(EStructuralFeature sf) {
		// Each case reports whether the field differs from its default. Lists count as set only
		// when non-null and non-empty. The pattern default == null ? field != null :
		// !default.equals(field) compares without failing on null; for example, a location equal
		// to defaultLocation reports false.
		switch (eDerivedStructuralFeatureID(sf)) {
			case 0 :
				return getParent() != null;
			case 1 :
				return children != null && !children.isEmpty();
			case 2 :
				return outputs != null && !outputs.isEmpty();
			case 3 :
				return inputs != null && !inputs.isEmpty();
			case 4 :
				return verticalGuide != null;
			case 5 :
				return horizontalGuide != null;
			case 6 :
				return "" == null ? name != null : !"".equals(name);
			case 7 :
				return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
			case 8 :
				return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
			case 9 :
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10 :
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11 :
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12 :
				// -1 marks an unset timestamp, the same value eUnset writes through setIdentifier.
				return timestamp != -1;
			case 13 :
				// Boolean features count as set only when true, and eUnset writes false for them.
				return viewFrozen;
			case 14 :
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15 :
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16 :
				return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
			case 17 :
				return defaultLinks == null ? links != null : !defaultLinks.equals(links);
			case 18 :
				// The state is compared by identity, not with equals.
				return state != defaultState;
			case 19 :
				return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
			case 20 :
				return defaultDescription == null ? description != null : !defaultDescription.equals(description);
			case 21 :
				return referencingModels != null && !referencingModels.isEmpty();
			case 22 :
				return linkedModel != null;
			case 23 :
				return autoLocated;
			case 24 :
				return modelElement != null;
			case 25 :
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26 :
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27 :
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28 :
				return modelChanged;
			case 29 :
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30 :
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31 :
				return "" == null ? itemName != null : !"".equals(itemName);
		}
		return eDynamicIsSet(sf);
	}

	@Override
	public void eSet(EStructuralFeature sf, Object newValue) {
		// Multi-valued features are replaced wholesale: the list is cleared and refilled from
		// newValue, which must be a Collection. A value of the wrong type fails its cast with
		// ClassCastException, and a null value for 12, 23 or 28 throws NullPointerException when
		// unboxed.
		switch (eDerivedStructuralFeatureID(sf)) {
			case 0 :
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1 :
				getChildren().clear();
				getChildren().addAll((Collection)newValue);
				return;
			case 2 :
				getLabels().clear();
				getLabels().addAll((Collection)newValue);
				return;
			case 3 :
				getLinks().clear();
				getLinks().addAll((Collection)newValue);
				return;
			case 4 :
				setSnapGuide((Guide)newValue);
				return;
			case 5 :
				setGuide((Guide)newValue);
				return;
			case 6 :
				setTitle((String)newValue);
				return;
			case 7 :
				setForeground((RGB)newValue);
				return;
			case 8 :
				setBackgroundRGB((RGB)newValue);
				return;
			case 9 :
				setLocation((Point)newValue);
				return;
			case 10 :
				setPreferredSize((Dimension)newValue);
				return;
			case 11 :
				setFontInfo((FontInfo)newValue);
				return;
			case 12 :
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13 :
				setVisible((Boolean)newValue);
				return;
			case 14 :
				getIntOption((String)newValue);
				return;
			case 15 :
				setComment((String)newValue);
				return;
			case 16 :
				setExtraProperties((Properties)newValue);
				return;
			case 17 :
				setProperties((Properties)newValue);
				return;
			case 18 :
				setState((EditModelState)newValue);
				return;
			case 19 :
				setStyle((ChainedComparator)newValue);
				return;
			case 20 :
				setStatus((String)newValue);
				return;
			case 21 :
				getDiagramElements().clear();
				getDiagramElements().addAll((Collection)newValue);
				return;
			case 22 :
				setOwner((GraphicalEditModel)newValue);
				return;
			case 23 :
				setLocked(((Boolean)newValue).booleanValue());
				return;
			case 24 :
				setEObject((EObject)newValue);
				return;
			case 25 :
				setDocumentation((String)newValue);
				return;
			case 26 :
				setProject((IProject)newValue);
				return;
			case 27 :
				setNote((String)newValue);
				return;
			case 28 :
				setVisible2(((Boolean)newValue).booleanValue());
				return;
			case 29 :
				setDomainFactory((IDomainFactory)newValue);
				return;
			case 30 :
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31 :
				setItemName((String)newValue);
				return;
		}
		eDynamicSet(sf, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature sf) {
		// Lists are cleared and references set to null. Other features are reset to a default
		// field or constant, the empty string, -1 or false. IDs outside 0 to 31 go to
		// eDynamicUnset.
		switch (eDerivedStructuralFeatureID(sf)) {
			case 0 :
				setContainer((GraphicalEditModel)null);
				return;
			case 1 :
				getChildren().clear();
				return;
			case 2 :
				getLabels().clear();
				return;
			case 3 :
				getLinks().clear();
				return;
			case 4 :
				setSnapGuide((Guide)null);
				return;
			case 5 :
				setGuide((Guide)null);
				return;
			case 6 :
				setTitle("");
				return;
			case 7 :
				setForeground(defaultBackgroundRGB);
				return;
			case 8 :
				setBackgroundRGB(defaultForegroundRGB);
				return;
			case 9 :
				setLocation(defaultLocation);
				return;
			case 10 :
				setPreferredSize(defaultSize);
				return;
			case 11 :
				setFontInfo(defaultFontInfo);
				return;
			case 12 :
				// -1 is the value eIsSet treats as unset for this feature.
				setIdentifier(-1);
				return;
			case 13 :
				setVisible(false);
				return;
			case 14 :
				getIntOption(defaultDisplayName);
				return;
			case 15 :
				setComment(defaultStereotype);
				return;
			case 16 :
				setExtraProperties(defaultTaggedValues);
				return;
			case 17 :
				setProperties(defaultLinks);
				return;
			case 18 :
				setState(defaultState);
				return;
			case 19 :
				setStyle(defaultSorter);
				return;
			case 20 :
				setStatus(defaultDescription);
				return;
			case 21 :
				getDiagramElements().clear();
				return;
			case 22 :
				setOwner((GraphicalEditModel)null);
				return;
			case 23 :
				setLocked(false);
				return;
			case 24 :
				setEObject((EObject)null);
				return;
			case 25 :
				setDocumentation(DEFAULT_ID);
				return;
			case 26 :
				setProject(DEFAULT_PROJECT);
				return;
			case 27 :
				setNote("");
				return;
			case 28 :
				setVisible2(false);
				return;
			case 29 :
				setDomainFactory(DEFAULT_DOMAIN_FACTORY);
				return;
			case 30 :
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31 :
				setItemName("");
				return;
		}
		eDynamicUnset(sf);
	}

	/**
	 * Returns the <code>EClass</code> for this object.
	 * 
	 * @return the EClass for this object
	 */
	@Override
	public EClass eStaticClass() {
		// The EClass comes from the package singleton. EMF derives the feature IDs used by every
		// switch above from it, so the case numbers depend on that class's feature order.
		return EditmodelPackage.eINSTANCE.getActivityEditModel();
	}

}
