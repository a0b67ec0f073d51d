/*
 * Implements EMF's reflective access for the deployment specification edit model by turning each
 * feature into a numeric ID with eDerivedStructuralFeatureID and switching on it to call the typed
 * accessors inherited from BaseClassifierEditModel. eGet, eSet, eIsSet and eUnset each handle IDs
 * 0 to 38 and pass any other ID to the matching eDynamic method. eInverseAdd, eInverseRemove and
 * eBasicRemoveFromContainer keep both ends of bidirectional references in step for the container,
 * the children and diagram-element lists and the linked model. The switches share one numbering,
 * so adding or reordering a feature means updating them together.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.DeploymentSpecificationEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;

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
 * EMF implementation of {@link DeploymentSpecificationEditModel}. The
 * reflective accessors below switch on the numeric feature IDs of this class.
 */
public class DeploymentSpecificationEditModelImpl extends BaseClassifierEditModel implements DeploymentSpecificationEditModel {

	/**
	 * EMF resolves features against the EClass returned here, so it fixes the IDs that the
	 * switches below rely on.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getDeploymentSpecificationEditModel();
	}

	/**
	 * Detaches this object from its current container by asking the container to run its inverse
	 * removal, with notifications collected in msgs. A non-negative eContainerFeatureID names the
	 * feature of this object that points at the container.
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 0:
				// ID 0 is the parent reference, so the container, a GraphicalEditModel, removes
				// this object from its feature 1, which in this class's numbering is the children
				// list.
				return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
		}
		}
		// A negative ID records containment through a one-way reference as EOPPOSITE_FEATURE_BASE
		// minus the container's feature ID, and subtracting again recovers it: with EMF's base of
		// -1, a stored -4 gives -1 - (-4) = 3.
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * Reads a feature reflectively. Primitive values are boxed: the identifier as a Long, features
	 * 31, 33 and 38 as Integers, and the boolean features as the shared Boolean constants, so
	 * callers must unbox with the matching type.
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
			// Features 4, 5, 22 and 24 honour the resolve flag: true goes through the resolving
			// getter, while false returns the raw stored reference.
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
			if (resolve) return getEObject();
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
			return new Integer(getVisibility());
		case 32:
			return getPreference();
		case 33:
			return new Integer(getPackageIndication());
		case 34:
			return getSecondaryFontInfo();
		case 35:
			return getQualifiedLabel();
		case 36:
			return isShortShow() ? Boolean.TRUE : Boolean.FALSE;
		case 37:
			return getRunTimeClasses();
		case 38:
			return new Integer(getStereotypeCount());
		}
		// IDs outside 0 to 38 fall through to EMF's dynamic feature lookup.
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Called when the other end of a bidirectional reference has just added this object, so only
	 * this side's field or list is updated here.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// An object has at most one container, so any existing container is detached
					// first, which also sends it an inverse removal. Only then is the new
					// container stored with feature ID 0.
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without triggering another inverse call back to otherEnd,
					// which would otherwise bounce between the two ends.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The old linked model is told to drop this object from its feature 21, the
					// diagram-elements list in this numbering, before the new one is set, so the
					// previous owner keeps no stale reference.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		}
		// A negative featureID means the container holds this object through a reference with no
		// opposite. The same detach-then-set order applies, and the encoded ID is stored
		// unchanged.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Mirrors eInverseAdd for the case where the other end drops this object. The container is
	 * cleared, list entries are taken out with basicRemove, and the linked model and preference
	 * are nulled through setters that take and return the notification chain msgs.
	 */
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
				case 32:
					return setPreferenceChain((ClassDiagramClassifierPreference)null, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		}
		// Negative IDs come from one-way containment, so only this object's container pointer is
		// cleared.
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * Reports whether a feature differs from its default, which EMF uses when deciding what to
	 * serialise. Lists count as set only when non-empty and plain references only when non-null.
	 * Most other features compare the field null-safely with a default constant, so a null default
	 * makes any non-null value count as set.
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
				return links != null && !links.isEmpty();
			case 4:
				return verticalGuide != null;
			case 5:
				return horizontalGuide != null;
			case 6:
				return name == null ? "" != null : !"".equals(name);
			case 7:
				return defaultBackgroundRGB == null ? foregroundRGB != null : !defaultBackgroundRGB.equals(foregroundRGB);
			case 8:
				return defaultForegroundRGB == null ? backgroundRGB != null : !defaultForegroundRGB.equals(backgroundRGB);
			case 9:
				return defaultLocation == null ? location != null : !defaultLocation.equals(location);
			case 10:
				return defaultSize == null ? size != null : !defaultSize.equals(size);
			case 11:
				return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
			case 12:
				// Counts as unset only at -1, the value eUnset passes for feature 12, so a stored
				// 0 counts as set.
				return timestamp != -1L;
			case 13:
				return viewFrozen;
			case 14:
				return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
			case 15:
				return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
			case 16:
				return defaultTaggedValues == null ? attributes != null : !defaultTaggedValues.equals(attributes);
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
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return modelPackageName == null ? "" != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return modifiers != 0;
			case 32:
				return preference != null;
			case 33:
				return packageIndication != 0;
			case 34:
				return DEFAULT_SECONDARY_FONT_INFO == null ? secondaryFontInfo != null : !DEFAULT_SECONDARY_FONT_INFO.equals(secondaryFontInfo);
			case 35:
				return DEFAULT_SUB_TITLE == null ? subTitle != null : !DEFAULT_SUB_TITLE.equals(subTitle);
			case 36:
				return shortShow;
			case 37:
				return DEFAULT_RUN_TIME_CLASSES == null ? runTimeClasses != null : !DEFAULT_RUN_TIME_CLASSES.equals(runTimeClasses);
			case 38:
				// Compares against 63, the same value eUnset passes for feature 38.
				return compartmentMask != 63;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Writes a feature reflectively. Each case casts newValue to the feature's type, so a wrong
	 * type throws ClassCastException, and a null for a primitive feature (12, 13, 23, 28, 31, 33,
	 * 36, 38) throws NullPointerException on unboxing.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// Many-valued features are replaced wholesale: clearing first leaves the list
				// holding only newValue's elements, in their iteration order, instead of old and
				// new together.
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
				replaceDelegate((IDelegateModel)newValue);
				return;
			case 31:
				setVisibility(((Integer)newValue).intValue());
				return;
			case 32:
				setPreference((ClassDiagramClassifierPreference)newValue);
				return;
			case 33:
				setPackageIndication(((Integer)newValue).intValue());
				return;
			case 34:
				setSecondaryFontInfo((FontInfo)newValue);
				return;
			case 35:
				setSubTitle((String)newValue);
				return;
			case 36:
				setShortShow(((Boolean)newValue).booleanValue());
				return;
			case 37:
				setRunTimeClasses((HashSet)newValue);
				return;
			case 38:
				setDefaultStereotypeIndex(((Integer)newValue).intValue());
				return;
		}
		// IDs outside 0 to 38 are stored through EMF's dynamic settings.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets a feature to a default: lists are cleared, references set to null, and the other
	 * features given a default constant or literal such as -1, 0, false or "".
	 */
	public void eUnset(EStructuralFeature eFeature) {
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
				replaceDelegate(DEFAULT_DELEGATE_MODEL);
				return;
			case 31:
				setVisibility(0);
				return;
			case 32:
				setPreference((ClassDiagramClassifierPreference)null);
				return;
			case 33:
				setPackageIndication(0);
				return;
			case 34:
				setSecondaryFontInfo(DEFAULT_SECONDARY_FONT_INFO);
				return;
			case 35:
				setSubTitle(DEFAULT_SUB_TITLE);
				return;
			case 36:
				setShortShow(false);
				return;
			case 37:
				setRunTimeClasses(DEFAULT_RUN_TIME_CLASSES);
				return;
			case 38:
				setDefaultStereotypeIndex(63);
				return;
		}
		// Unknown IDs go to EMF's dynamic unset.
		eDynamicUnset(eFeature);
	}

}
