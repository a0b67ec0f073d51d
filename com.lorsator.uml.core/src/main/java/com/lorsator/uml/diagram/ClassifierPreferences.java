/*
 * Holds a classifier's display flags for a class diagram and exposes them through EMF's reflective
 * eGet, eIsSet, eSet and eUnset, each switching on the derived feature ID. IDs 0 to 8 go to the
 * accessors and fields inherited from ClassifierPreference, and IDs 9 to 13 go to the five show
 * flags declared here. Each setter for 9 to 13 stores the new value and then, when
 * eNotificationRequired() holds, sends a SET notification carrying the same ID that eGet uses. IDs
 * outside 0 to 13 fall through to EMF's dynamic feature handling. showClasses and showAssociations
 * have no feature ID, so reflective calls never reach them.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EMFClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ClassifierPreferences extends ClassifierPreference implements EMFClassDiagramClassifierPreference {

	/**
	 * Feature 10. It starts false, the same value eUnset writes, so a fresh instance reports it as
	 * not set.
	 */
	public boolean showAttributes = DEFAULT_SHOW_ATTRIBUTES;

	/**
	 * Feature 9.
	 */
	public boolean showOperations = DEFAULT_SHOW_OPERATIONS;

	/**
	 * Feature 11.
	 */
	public boolean showStereotypes = DEFAULT_SHOW_STEREOTYPES;

	/**
	 * Feature 12.
	 */
	public boolean showVisibility = DEFAULT_SHOW_VISIBILITY;

	/**
	 * Feature 13.
	 */
	public boolean showTags = DEFAULT_SHOW_TAGS;

	/**
	 * Display toggles that the metamodel gives no feature; they are not saved.
	 */
	public boolean showClasses = true;

	/**
	 * Like showClasses, it can only be changed through its own setter, and that setter sends no
	 * notification.
	 */
	public boolean showAssociations = true;

	/**
	 * These constants seed the five feature fields above. eUnset writes false and eIsSet tests for
	 * true, so these constants have to stay false for the three to agree.
	 */
	public static final boolean DEFAULT_SHOW_ATTRIBUTES = false;
	public static final boolean DEFAULT_SHOW_OPERATIONS = false;
	public static final boolean DEFAULT_SHOW_STEREOTYPES = false;
	public static final boolean DEFAULT_SHOW_VISIBILITY = false;
	public static final boolean DEFAULT_SHOW_TAGS = false;

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		// Each boolean feature is returned as Boolean.TRUE or Boolean.FALSE, so callers get the
		// shared constants. For example, ID 10 with showAttributes true returns Boolean.TRUE.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 1 :
				return getShowMethodsParameterTypes() ? Boolean.TRUE : Boolean.FALSE;
			case 2 :
				return getShowMethodsReturnType() ? Boolean.TRUE : Boolean.FALSE;
			case 3 :
				return getShowMethodsParameterNames() ? Boolean.TRUE : Boolean.FALSE;
			case 4 :
				return getShowMethodsParameterKinds() ? Boolean.TRUE : Boolean.FALSE;
			case 5 :
				// Sorters are returned as stored, without boxing. The value can be null, since
				// eIsSet allows for a null default.
				return getAttributeSorter();
			case 6 :
				return getMethodSorter();
			case 7 :
				return getEnumerationClassMode() ? Boolean.TRUE : Boolean.FALSE;
			case 8 :
				return getLiteralSorter();
			case 9 :
				return (isShowOperations() ? Boolean.TRUE : Boolean.FALSE);
			case 10 :
				return (isShowAttributes() ? Boolean.TRUE : Boolean.FALSE);
			case 11 :
				return (isShowStereotypes() ? Boolean.TRUE : Boolean.FALSE);
			case 12 :
				return (isShowVisibility() ? Boolean.TRUE : Boolean.FALSE);
			case 13 :
				return (isShowTags() ? Boolean.TRUE : Boolean.FALSE);
		}
		// Any ID outside 0 to 13 is handled as a dynamic feature.
		return eDynamicGet(eFeature, resolve);
	}


	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		// Features 0 to 8 are those of ClassifierPreference; showStereotype counts as set when
		// false. Features 9 to 13 count as set when true.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				return !showStereotype;
			case 1 :
				return showMethodsParameterTypes != DEFAULT_SHOW_METHODS_PARAMETER_TYPES;
			case 2 :
				return showMethodsReturnType != DEFAULT_SHOW_METHODS_RETURN_TYPE;
			case 3 :
				return showMethodsParameterNames != DEFAULT_SHOW_METHODS_PARAMETER_NAMES;
			case 4 :
				return showMethodsParameterKinds != DEFAULT_SHOW_METHODS_PARAMETER_KINDS;
			case 5 :
				// The test is null-safe. When the default is null, any non-null sorter counts as
				// set. Otherwise, any value unequal to the default counts as set, and that
				// includes null.
				return DEFAULT_ATTRIBUTE_SORTER == null ? attributeSorter != null : !DEFAULT_ATTRIBUTE_SORTER.equals(attributeSorter);
			case 6 :
				return DEFAULT_METHOD_SORTER == null ? methodSorter != null : !DEFAULT_METHOD_SORTER.equals(methodSorter);
			case 7 :
				return enumerationClassMode != DEFAULT_ENUMERATION_CLASS_MODE;
			case 8 :
				return DEFAULT_LITERAL_SORTER == null ? literalSorter != null : !DEFAULT_LITERAL_SORTER.equals(literalSorter);
			case 9 :
				// Set only when true. For example, showOperations false, which is the initial and
				// unset value, reports not set.
				return this.showOperations;
			case 10 :
				return this.showAttributes;
			case 11 :
				return this.showStereotypes;
			case 12 :
				return this.showVisibility;
			case 13 :
				return this.showTags;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Set the value of the structural feature specified by eFeature to newValue.
	 */
	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Each case casts newValue to its feature's type. A null or wrongly typed value throws
		// NullPointerException or ClassCastException before any field changes.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setHighlighted(((Boolean)newValue).booleanValue());
				return;
			case 1 :
				setShowMethodsParameterTypes(((Boolean)newValue).booleanValue());
				return;
			case 2 :
				setShowMethodsReturnType(((Boolean)newValue).booleanValue());
				return;
			case 3 :
				setShowMethodsParameterNames(((Boolean)newValue).booleanValue());
				return;
			case 4 :
				setShowMethodsParameterKinds(((Boolean)newValue).booleanValue());
				return;
			case 5 :
				setAttributeSorter((String)newValue);
				return;
			case 6 :
				setMethodSorter((String)newValue);
				return;
			case 7 :
				setEnumerationClassMode((Boolean)newValue);
				return;
			case 8 :
				setLiteralSorter((String)newValue);
				return;
			case 9 :
				setShowOperations(((Boolean) newValue).booleanValue());
				return;
			case 10 :
				// setShowAttributes takes a boolean, so the Boolean is auto-unboxed here, with the
				// same result as the explicit booleanValue() calls in the other cases.
				setShowAttributes((Boolean) newValue);
				return;
			case 11 :
				setShowStereotypes(((Boolean) newValue).booleanValue());
				return;
			case 12 :
				setShowVisibility(((Boolean) newValue).booleanValue());
				return;
			case 13 :
				setShowTags(((Boolean) newValue).booleanValue());
				return;
		}
		// Any ID outside 0 to 13 is written as a dynamic feature.
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Unsets the value of the structural feature specified by eFeature.
	 */
	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Each case writes the value eIsSet compares against: true for 0, the ClassifierPreference
		// defaults for 1 to 8, and false for the other flags.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0 :
				setHighlighted(true);
				return;
			case 1 :
				setShowMethodsParameterTypes(DEFAULT_SHOW_METHODS_PARAMETER_TYPES);
				return;
			case 2 :
				setShowMethodsReturnType(DEFAULT_SHOW_METHODS_RETURN_TYPE);
				return;
			case 3 :
				setShowMethodsParameterNames(DEFAULT_SHOW_METHODS_PARAMETER_NAMES);
				return;
			case 4 :
				setShowMethodsParameterKinds(DEFAULT_SHOW_METHODS_PARAMETER_KINDS);
				return;
			case 5 :
				setAttributeSorter(DEFAULT_ATTRIBUTE_SORTER);
				return;
			case 6 :
				setMethodSorter(DEFAULT_METHOD_SORTER);
				return;
			case 7 :
				setEnumerationClassMode(DEFAULT_ENUMERATION_CLASS_MODE);
				return;
			case 8 :
				setLiteralSorter(DEFAULT_LITERAL_SORTER);
				return;				
			case 9 :
				// Writing false puts the field back to its initial value, and eIsSet for ID 9 then
				// returns false.
				setShowOperations(false);
				return;
			case 10 :
				setShowAttributes(false);
				return;
			case 11 :
				setShowStereotypes(false);
				return;
			case 12 :
				setShowVisibility(false);
				return;
			case 13 :
				setShowTags(false);
				return;
		}
		// Any ID outside 0 to 13 is unset as a dynamic feature.
		eDynamicUnset(eFeature);
	}

	/**
	 * Returns the meta object for this class.
	 */
	@Override
	public EClass eStaticClass() {
		// The feature IDs used in the switches are resolved against this EClass, which comes from
		// the package singleton.
		return EditmodelPackage.eINSTANCE.getEMFClassDiagramClassifierPreference();
	}


	/**
	 * The getters read the fields directly, and eGet boxes their results.
	 */
	public boolean isShowVisibility() {
		return this.showVisibility;
	}

	public boolean isShowAttributes() {
		return this.showAttributes;
	}

	public boolean isShowStereotypes() {
		return this.showStereotypes;
	}

	public boolean isShowOperations() {
		return this.showOperations;
	}

	/**
	 * The old value is captured before the assignment so that the notification can report both
	 * values. Notification ID 12 matches case 12 in eGet and eSet. A notification is sent even
	 * when the old and new values are equal.
	 */
	public void setShowVisibility(boolean newShowVisibility) {
		boolean oldShowVisibility = this.showVisibility;
		this.showVisibility = newShowVisibility;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 12,
					oldShowVisibility, this.showVisibility));
		}
	}

	/**
	 * The same pattern applies, with ID 10.
	 */
	public void setShowAttributes(boolean newShowAttributes) {
		boolean oldShowAttributes = this.showAttributes;
		this.showAttributes = newShowAttributes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 10,
					oldShowAttributes, this.showAttributes));
		}
	}

	/**
	 * The same pattern applies, with ID 11.
	 */
	public void setShowStereotypes(boolean newShowStereotypes) {
		boolean oldShowStereotypes = this.showStereotypes;
		this.showStereotypes = newShowStereotypes;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 11,
					oldShowStereotypes, this.showStereotypes));
		}
	}

	/**
	 * The same pattern applies, with ID 9.
	 */
	public void setShowOperations(boolean newShowOperations) {
		boolean oldShowOperations = this.showOperations;
		this.showOperations = newShowOperations;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 9,
					oldShowOperations, this.showOperations));
		}
	}

	public boolean isShowTags() {
		return this.showTags;
	}

	/**
	 * This setter sends no notification, so adapters are not told of the change.
	 */
	public void setShowClasses(boolean newShowClasses) {
		this.showClasses = newShowClasses;
	}

	public void setShowAssociations(boolean newShowAssociations) {
		this.showAssociations = newShowAssociations;
	}

	/**
	 * This preference holds no package indication, so it always reports the default one.
	 */
	public int getFontSize() {
		return ClassDiagramClassifierPreferenceImpl.DEFAULT_PACKAGE_INDICATION;
	}

	/**
	 * The same pattern applies, with ID 13.
	 */
	public void setShowTags(boolean newShowTags) {
		boolean oldShowTags = this.showTags;
		this.showTags = newShowTags;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, 13,
					oldShowTags, this.showTags));
		}
	}

	public void setUmlPreference(UMLClassDiagramPreference preferences) {
		// This method always throws, so an instance of this class can't take a
		// UMLClassDiagramPreference.
		throw new UnsupportedOperationException("can't be called");
	}

}
