/*
 * Keeps a diagram classifier's edit state: its abstract flag lives in a classifier preference
 * rebuilt from the enclosing class diagram's preference, and its compartments are its children,
 * addressed by position. The reflective methods map EMF feature IDs 0 to 38 onto typed accessors.
 * eGet reads, eSet and eUnset write, and eIsSet compares each field against its default.
 * eInverseAdd and eInverseRemove keep the near side of two-way references in step: container,
 * children, labels, diagram elements, linked model and preference. IDs these switches do not
 * handle fall through to the dynamic EMF handlers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentKind;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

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
 * Edit model of an enumeration shown in a class diagram.
 */
public class ClassifierEditModelImpl extends PrimitiveTypeEditModelImpl implements EnumerationEditModel {
 
	/**
	 * Shows four compartments when abstract and one otherwise, then stores the flag
	 * in a new classifier preference derived from the diagram preference.
	 */
	public void setAbstract(boolean b) {
		// Returning early when the flag is unchanged keeps the current preference object and
		// compartment count untouched; with no preference, isAbstract is false, so
		// setAbstract(false) does nothing.
		if( b == isAbstract() )
			return;		
		// Four compartments match the four kinds findCompartment can address (positions 0 to 3); a
		// non-abstract classifier asks for just the first.
		if( b )
			ensureCompartmentCount(4);
		else
			ensureCompartmentCount(1);
		// Only a class diagram container can supply the diagram preference; null also fails the
		// instanceof test and throws, and by then the compartment count has already been adjusted.
		GraphicalEditModel model = getContainer();
		if( model instanceof ClassDiagramEditModel == false)
			throw new IllegalStateException();
		ClassDiagramPreference diagramPref = ((ClassDiagramEditModel)model).getPreference();
		// A new preference is built on each change rather than editing the old one.
		// applyPreference seeds it from the diagram preference and this model, it is attached with
		// setPreference, and only then is the flag written into it.
		ClassDiagramClassifierPreference pref = EditmodelFactory.INSTANCE.createUMLClassDiagramClassifierPreference();
		pref.applyPreference(diagramPref,this);
		this.setPreference(pref);
		pref.setAbstract(b);
	}

	public boolean isAbstract() {
		// A model without a preference reports false.
		return getPreference()!=null?getPreference().isAbstract():false;
	}

	
	
	
	/**
	 * A container feature ID of 0 or more names one of this object's own features. Case 0 is the
	 * parent reference, whose opposite is feature 1 on GraphicalEditModel. A negative ID encodes
	 * the container's feature as -1 - id, so -3 means container feature 2.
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
		return eContainer.eInverseRemove(this, -1 - eContainerFeatureID, null, msgs);
	}

	/**
	 * eDerivedStructuralFeatureID turns the feature into this class's numbering. For features 4,
	 * 5, 22 and 24, resolve picks between the resolving getter and the raw field.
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
				// Primitive values are boxed because eGet returns Object; 12, 13, 23, 28, 31, 33,
				// 36 and 38 are boxed this way.
				return new Long(getIdentifier());
			case 13:
				return isVisible() ? Boolean.TRUE : Boolean.FALSE;
			case 14:
				return getDisplayName();
			case 15:
				return getCaption();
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
		// IDs outside 0 to 38 go to the dynamic lookup.
		return eDynamicGet(eFeature, resolve);
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					// The object is first detached from any current container so it never sits in
					// two containers at once.
					if (eContainer != null) msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					// basicAdd inserts without calling back into the other end, which has already
					// recorded its half of the link.
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					// The old linked model drops this object from its feature 21 (diagram
					// elements) before the new link is set, so both sides stay consistent.
					if (linkedModel != null)
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		// A negative ID means the container holds this object through one of its own features; the
		// same detach-then-set order applies.
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * Undoes one side of a two-way link after the other end has already changed its half, so only
	 * basic operations are used here.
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
					// Feature 32 is the preference; it is cleared through setPreferenceChain so
					// notifications join msgs.
					return setPreferenceChain((ClassDiagramClassifierPreference)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * A feature counts as set when it differs from its default. Lists count only when non-empty,
	 * and references count when non-null.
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
				// A null name also counts as set, because "".equals(null) is false.
				return !"".equals(name);
			case 7:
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
				// -1 is the unset timestamp, the same value eUnset(12) writes back.
				return timestamp != -1;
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
				// State is compared with != against defaultState, that is, by reference.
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
				return !"".equals(modelPackageName);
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
				// 0x3F is 63, the same value eUnset(38) restores, so after eUnset this reports
				// false.
				return compartmentMask != 0x3F;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * List features are replaced wholesale by clearing them and then adding the whole collection.
	 * A value of the wrong type fails its cast with ClassCastException, and null for a primitive
	 * feature fails when it is unboxed.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setContainer((GraphicalEditModel)newValue);
				return;
			case 1:
				// The value must be a Collection; clearing first keeps the list from holding old
				// and new entries together.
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
				// A null Long throws NullPointerException on longValue().
				setIdentifier(((Long)newValue).longValue());
				return;
			case 13:
				setVisible(((Boolean)newValue).booleanValue());
				return;
			case 14:
				setLabel((String)newValue);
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
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Restores each feature's default: lists are emptied, references set to null, and primitives
	 * reset to 0, false, -1 or 63, the values eIsSet treats as unset.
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
				// -1 matches the timestamp check in eIsSet.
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
				// 63 equals the 0x3F that eIsSet checks against.
				setDefaultStereotypeIndex(63);
				return;
		}
		eDynamicUnset(eFeature);
	}	
	
	
	
	
	
	/**
	 * Returns the compartment of the given kind, first creating the missing
	 * compartments when requested.
	 */
	public CompartmentEditModel findCompartment(CompartmentKind kind, boolean ensureCompartmentExist) {
		// Kind value n maps to child position n and needs at least n + 1 children. For example,
		// kind 2 with one child and ensureCompartmentExist true calls ensureCompartmentCount(3)
		// and then returns child 2.
		List compartments = getChildren();
		switch (kind.getValue()) {
		case 0:
			// With ensureCompartmentExist false and too few children, null is returned.
			if( ensureCompartmentExist && compartments.size()<1 )
				ensureCompartmentCount(1);
			// The second size check also returns null if the list is still too short after
			// ensureCompartmentCount.
			if( compartments.size()<1 )
				return null;
			return (CompartmentEditModel)compartments.get(0);
		case 1:
			if( ensureCompartmentExist && compartments.size()<2 )
				ensureCompartmentCount(2);
			if( compartments.size()<2 )
				return null;
			return (CompartmentEditModel)compartments.get(1);
		case 2:
			if( ensureCompartmentExist && compartments.size()<3 )
				ensureCompartmentCount(3);
			if( compartments.size()<3 )
				return null;
			return (CompartmentEditModel)compartments.get(2);
		case 3:
			if( ensureCompartmentExist && compartments.size()<4 )
				ensureCompartmentCount(4);
			if( compartments.size()<4 )
				return null;
			return (CompartmentEditModel)compartments.get(3);
		}
		// Reached only for a kind value outside 0 to 3.
		throw new IllegalStateException();
	}
	
	
	


	/**
	 * Returns the intrinsic eClass for this object.
	 */	
	public EClass eStaticClass() {
		// The feature IDs used by the switches above are relative to this EClass through
		// eDerivedStructuralFeatureID.
		return EditmodelPackage.eINSTANCE.getClassifierEditModel();
	}	



	
	
}
