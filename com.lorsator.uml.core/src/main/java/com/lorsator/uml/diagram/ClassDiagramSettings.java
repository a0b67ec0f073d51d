package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * A representation of the model object '<em><b>Preference</b></em>'.
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link ClassDiagramSettings#isShowMethodsReturnType <em>Show Methods Return Type</em>}</li>
 *   <li>{@link ClassDiagramSettings#isShowMethodsParameterNames <em>Show Methods Parameter Names</em>}</li>
 *   <li>{@link ClassDiagramSettings#isShowMethodsParameterKinds <em>Show Methods Parameter Kinds</em>}</li>
 *   <li>{@link ClassDiagramSettings#getAttributeSorter <em>Attribute Sorter</em>}</li>
 *   <li>{@link ClassDiagramSettings#getMethodSorter <em>Method Sorter</em>}</li>
 *   <li>{@link ClassDiagramSettings#isShortPackageNameFormat <em>Short Package Name Format</em>}</li>
 *   <li>{@link ClassDiagramSettings#isShowClassStereotype <em>Show Class Stereotype</em>}</li>
 *   <li>{@link ClassDiagramSettings#isShowMethodsParameterTypes <em>Show Methods Parameter Types</em>}</li>
 *   <li>{@link ClassDiagramSettings#isShowPackageStereotype <em>Show Package Stereotype</em>}</li>
 *   <li>{@link ClassDiagramSettings#isEnumerationClassMode <em>Enumeration Class Mode</em>}</li>
 *   <li>{@link ClassDiagramSettings#getLiteralSorter <em>Literal Sorter</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.lorsator.uml.ui.editors.editmodel.EditmodelPackage#getClassDiagramSettings()
 */
public abstract class ClassDiagramSettings extends AbstractDiagramPreference implements ClassDiagramPreference {
	/**
	 * The default value of the '{@link #isShowMethodsParameterTypes() <em>Show Methods Parameter Types</em>}' attribute.
	 * @see #isShowMethodsParameterTypes()
	 */
	public static final boolean DEFAULT_SHOW_METHODS_PARAMETER_TYPES = false;

	/**
	 * The default value of the '{@link #isShowMethodsReturnType() <em>Show Methods Return Type</em>}' attribute.
	 * @see #isShowMethodsReturnType()
	 */
	public static final boolean DEFAULT_SHOW_METHODS_RETURN_TYPE = false;

	/**
	 * The default value of the '{@link #isShowMethodsParameterNames() <em>Show Methods Parameter Names</em>}' attribute.
	 * @see #isShowMethodsParameterNames()
	 */
	public static final boolean DEFAULT_SHOW_METHODS_PARAMETER_NAMES = false;

	/**
	 * The default value of the '{@link #isShowMethodsParameterKinds() <em>Show Methods Parameter Kinds</em>}' attribute.
	 * @see #isShowMethodsParameterKinds()
	 */
	public static final boolean DEFAULT_SHOW_METHODS_PARAMETER_KINDS = false;

	/**
	 * The default value of the '{@link #getAttributeSorter() <em>Attribute Sorter</em>}' attribute.
	 * @see #getAttributeSorter()
	 */
	public static final String DEFAULT_ATTRIBUTE_SORTER = null;

	/**
	 * The default value of the '{@link #getMethodSorter() <em>Method Sorter</em>}' attribute.
	 * @see #getMethodSorter()
	 */
	public static final String DEFAULT_METHOD_SORTER = null;

	/**
	 * The default value of the '{@link #isShortPackageNameFormat() <em>Short Package Name Format</em>}' attribute.
	 * @see #isShortPackageNameFormat()
	 */
	public static final boolean DEFAULT_SHORT_PACKAGE_NAME_FORMAT = false;

	/**
	 * The default value of the '{@link #isShowClassStereotype() <em>Show Class Stereotype</em>}' attribute.
	 * @see #isShowClassStereotype()
	 */
	public static final boolean DEFAULT_SHOW_CLASS_STEREOTYPE = false;

	/**
	 * The default value of the '{@link #isShowPackageStereotype() <em>Show Package Stereotype</em>}' attribute.
	 * @see #isShowPackageStereotype()
	 */
	public static final boolean DEFAULT_SHOW_PACKAGE_STEREOTYPE = false;

	/**
	 * The default value of the '{@link #isEnumerationClassMode() <em>Enumeration Class Mode</em>}' attribute.
	 * @see #isEnumerationClassMode()
	 */
	public static final boolean DEFAULT_ENUMERATION_CLASS_MODE = true;

	/**
	 * The default value of the '{@link #getLiteralSorter() <em>Literal Sorter</em>}' attribute.
	 * @see #getLiteralSorter()
	 */
	public static final String DEFAULT_LITERAL_SORTER = null;

	/**
	 * The default value of the '{@link #isFeatureFlag() <em>Feature Flag</em>}' attribute.
	 * @see #isFeatureFlag()
	 */
	public static final boolean DEFAULT_FEATURE_FLAG = false;

	/**
	 * The flag representing the value of the '{@link #isShowMethodsParameterTypes() <em>Show Methods Parameter Types</em>}' attribute.
	 * @see #isShowMethodsParameterTypes()
	 */
	public boolean showMethodsParameterTypes = DEFAULT_SHOW_METHODS_PARAMETER_TYPES;

	/**
	 * The flag representing the value of the '{@link #isShowMethodsReturnType() <em>Show Methods Return Type</em>}' attribute.
	 * @see #isShowMethodsReturnType()
	 */
	public boolean showMethodsReturnType = DEFAULT_SHOW_METHODS_RETURN_TYPE;

	/**
	 * The flag representing the value of the '{@link #isShowMethodsParameterNames() <em>Show Methods Parameter Names</em>}' attribute.
	 * @see #isShowMethodsParameterNames()
	 */
	public boolean showMethodsParameterNames = DEFAULT_SHOW_METHODS_PARAMETER_NAMES;

	/**
	 * The flag representing the value of the '{@link #isShowMethodsParameterKinds() <em>Show Methods Parameter Kinds</em>}' attribute.
	 * @see #isShowMethodsParameterKinds()
	 */
	public boolean showMethodsParameterKinds = DEFAULT_SHOW_METHODS_PARAMETER_KINDS;

	/**
	 * The cached value of the '{@link #getAttributeSorter() <em>Attribute Sorter</em>}' attribute.
	 * @see #getAttributeSorter()
	 */
	public String attributeSorter = DEFAULT_ATTRIBUTE_SORTER;

	/**
	 * The cached value of the '{@link #getMethodSorter() <em>Method Sorter</em>}' attribute.
	 * @see #getMethodSorter()
	 */
	public String methodSorter = DEFAULT_METHOD_SORTER;

	/**
	 * The flag representing the value of the '{@link #isShortPackageNameFormat() <em>Short Package Name Format</em>}' attribute.
	 * @see #isShortPackageNameFormat()
	 */
	public boolean shortPackageNameFormat = DEFAULT_SHORT_PACKAGE_NAME_FORMAT;

	/**
	 * The flag representing the value of the '{@link #isShowClassStereotype() <em>Show Class Stereotype</em>}' attribute.
	 * @see #isShowClassStereotype()
	 */
	public boolean showClassStereotype = DEFAULT_SHOW_CLASS_STEREOTYPE;

	/**
	 * The flag representing the value of the '{@link #isShowPackageStereotype() <em>Show Package Stereotype</em>}' attribute.
	 * @see #isShowPackageStereotype()
	 */
	public boolean showPackageStereotype = DEFAULT_SHOW_PACKAGE_STEREOTYPE;

	/**
	 * The flag representing the value of the '{@link #isEnumerationClassMode() <em>Enumeration Class Mode</em>}' attribute.
	 * @see #isEnumerationClassMode()
	 */
	public boolean enumerationClassMode = DEFAULT_ENUMERATION_CLASS_MODE;

	/**
	 * The cached value of the '{@link #getLiteralSorter() <em>Literal Sorter</em>}' attribute.
	 * @see #getLiteralSorter()
	 */
	public String literalSorter = DEFAULT_LITERAL_SORTER;

	/**
	 * The flag representing the value of the '{@link #isFeatureFlag() <em>Feature Flag</em>}' attribute.
	 * @see #isFeatureFlag()
	 */
	private boolean featureFlag = DEFAULT_FEATURE_FLAG;

	/**
	 * Feature ID 4. Each setter notifies only when listeners require it, and sends SET even if the
	 * old and new values are equal. The IDs here must match those in eIsSet, eSet, eUnset and
	 * eGet.
	 */
	public void setAttributeSorter(String newAttributeSorter) {
		String oldAttributeSorter = attributeSorter;
		attributeSorter = newAttributeSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldAttributeSorter, attributeSorter));
	}

	public String getAttributeSorter() {
		return attributeSorter;
	}

	/**
	 * Feature ID 9. This is the only flag whose default is true, so false counts as set.
	 */
	public void setEnumerationClassMode(boolean newEnumerationClassMode) {
		boolean oldEnumerationClassMode = enumerationClassMode;
		enumerationClassMode = newEnumerationClassMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldEnumerationClassMode, enumerationClassMode));
	}

	public boolean isEnumerationClassMode() {
		return enumerationClassMode;
	}

	/**
	 * Feature ID 10. A null value means the sorter is unset, because the default is null.
	 */
	public void setLiteralSorter(String newLiteralSorter) {
		String oldLiteralSorter = literalSorter;
		literalSorter = newLiteralSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 10, oldLiteralSorter, literalSorter));
	}

	public String getLiteralSorter() {
		return literalSorter;
	}

	/**
	 * Feature ID 5. A null value means the sorter is unset.
	 */
	public void setMethodSorter(String newMethodSorter) {
		String oldMethodSorter = methodSorter;
		methodSorter = newMethodSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldMethodSorter, methodSorter));
	}

	public String getMethodSorter() {
		return methodSorter;
	}

	/**
	 * Feature ID 6.
	 */
	public void setShortPackageNameFormat(boolean newShortPackageNameFormat) {
		boolean oldShortPackageNameFormat = shortPackageNameFormat;
		shortPackageNameFormat = newShortPackageNameFormat;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldShortPackageNameFormat, shortPackageNameFormat));
	}

	public boolean isShortPackageNameFormat() {
		return shortPackageNameFormat;
	}

	/**
	 * Feature ID 7.
	 */
	public void setShowClassStereotype(boolean newShowClassStereotype) {
		boolean oldShowClassStereotype = showClassStereotype;
		showClassStereotype = newShowClassStereotype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldShowClassStereotype, showClassStereotype));
	}

	public boolean isShowClassStereotype() {
		return showClassStereotype;
	}

	/**
	 * Feature ID 3.
	 */
	public void setShowMethodsParameterKinds(boolean newShowMethodsParameterKinds) {
		boolean oldShowMethodsParameterKinds = showMethodsParameterKinds;
		showMethodsParameterKinds = newShowMethodsParameterKinds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShowMethodsParameterKinds, showMethodsParameterKinds));
	}

	public boolean isShowMethodsParameterKinds() {
		return showMethodsParameterKinds;
	}

	/**
	 * Feature ID 2.
	 */
	public void setShowMethodsParameterNames(boolean newShowMethodsParameterNames) {
		boolean oldShowMethodsParameterNames = showMethodsParameterNames;
		showMethodsParameterNames = newShowMethodsParameterNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShowMethodsParameterNames, showMethodsParameterNames));
	}

	public boolean isShowMethodsParameterNames() {
		return showMethodsParameterNames;
	}

	/**
	 * Feature ID 0.
	 */
	public void setShowMethodsParameterTypes(boolean newShowMethodsParameterTypes) {
		boolean oldShowMethodsParameterTypes = showMethodsParameterTypes;
		showMethodsParameterTypes = newShowMethodsParameterTypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldShowMethodsParameterTypes, showMethodsParameterTypes));
	}

	public boolean isShowMethodsParameterTypes() {
		return showMethodsParameterTypes;
	}

	/**
	 * Feature ID 1.
	 */
	public void setShowMethodsReturnType(boolean newShowMethodsReturnType) {
		boolean oldShowMethodsReturnType = showMethodsReturnType;
		showMethodsReturnType = newShowMethodsReturnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShowMethodsReturnType, showMethodsReturnType));
	}

	public boolean isShowMethodsReturnType() {
		return showMethodsReturnType;
	}

	/**
	 * Feature ID 8.
	 */
	public void setShowPackageStereotype(boolean newShowPackageStereotype) {
		boolean oldShowPackageStereotype = showPackageStereotype;
		showPackageStereotype = newShowPackageStereotype;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldShowPackageStereotype, showPackageStereotype));
	}

	public boolean isShowPackageStereotype() {
		return showPackageStereotype;
	}

	/**
	 * Whether the literals compartment is shown.
	 */
	public abstract boolean isShowLiterlas();

	/**
	 * The settings bit mask, in the encoding of ShowHideCompartmentsOption: attributes 0x1,
	 * methods 0x2, literals 0x4.
	 */
	public int getSettingsMask() {
		// Each bit is added independently. For example, bits 0x1 and 0x4 present give 5. The
		// result ranges from 0 to 7.
		int s = 0;
		if (isShowAttributes())
			s |= 0x1;
		if (isShowOperations())
			s |= 0x2;
		if (isShowLiterlas())
			s |= 0x4;
		return s;
	}

	/**
	 * Set means the value differs from its default. For the three sorters, whose default is null,
	 * that means non-null. IDs outside 0 to 11 go to the dynamic feature store.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return showMethodsParameterTypes != DEFAULT_SHOW_METHODS_PARAMETER_TYPES;
			case 1:
				return showMethodsReturnType != DEFAULT_SHOW_METHODS_RETURN_TYPE;
			case 2:
				return showMethodsParameterNames != DEFAULT_SHOW_METHODS_PARAMETER_NAMES;
			case 3:
				return showMethodsParameterKinds != DEFAULT_SHOW_METHODS_PARAMETER_KINDS;
			case 4:
				// The default is null, so this reduces to attributeSorter being non-null. The
				// equals branch applies only if the default changes.
				return DEFAULT_ATTRIBUTE_SORTER == null ? attributeSorter != null : !DEFAULT_ATTRIBUTE_SORTER.equals(attributeSorter);
			case 5:
				return DEFAULT_METHOD_SORTER == null ? methodSorter != null : !DEFAULT_METHOD_SORTER.equals(methodSorter);
			case 6:
				return shortPackageNameFormat != DEFAULT_SHORT_PACKAGE_NAME_FORMAT;
			case 7:
				return showClassStereotype != DEFAULT_SHOW_CLASS_STEREOTYPE;
			case 8:
				return showPackageStereotype != DEFAULT_SHOW_PACKAGE_STEREOTYPE;
			case 9:
				return enumerationClassMode != DEFAULT_ENUMERATION_CLASS_MODE;
			case 10:
				return DEFAULT_LITERAL_SORTER == null ? literalSorter != null : !DEFAULT_LITERAL_SORTER.equals(literalSorter);
			case 11:
				return isFeatureFlag() != DEFAULT_FEATURE_FLAG;
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Boolean features need a non-null Boolean value, because a null value throws on unboxing.
	 * String features accept null.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setShowMethodsParameterTypes(((Boolean) newValue).booleanValue());
				return;
			case 1:
				setShowMethodsReturnType(((Boolean) newValue).booleanValue());
				return;
			case 2:
				setShowMethodsParameterNames(((Boolean) newValue).booleanValue());
				return;
			case 3:
				setShowMethodsParameterKinds(((Boolean) newValue).booleanValue());
				return;
			case 4:
				setAttributeSorter((String) newValue);
				return;
			case 5:
				setMethodSorter((String) newValue);
				return;
			case 6:
				setShortPackageNameFormat(((Boolean) newValue).booleanValue());
				return;
			case 7:
				setShowClassStereotype(((Boolean) newValue).booleanValue());
				return;
			case 8:
				setShowPackageStereotype(((Boolean) newValue).booleanValue());
				return;
			case 9:
				setEnumerationClassMode(((Boolean) newValue).booleanValue());
				return;
			case 10:
				setLiteralSorter((String) newValue);
				return;
			case 11:
				setFeatureFlag(((Boolean) newValue).booleanValue());
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Defaults are restored through the setters, so features 0 to 10 still notify listeners.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setShowMethodsParameterTypes(DEFAULT_SHOW_METHODS_PARAMETER_TYPES);
				return;
			case 1:
				setShowMethodsReturnType(DEFAULT_SHOW_METHODS_RETURN_TYPE);
				return;
			case 2:
				setShowMethodsParameterNames(DEFAULT_SHOW_METHODS_PARAMETER_NAMES);
				return;
			case 3:
				setShowMethodsParameterKinds(DEFAULT_SHOW_METHODS_PARAMETER_KINDS);
				return;
			case 4:
				setAttributeSorter(DEFAULT_ATTRIBUTE_SORTER);
				return;
			case 5:
				setMethodSorter(DEFAULT_METHOD_SORTER);
				return;
			case 6:
				setShortPackageNameFormat(DEFAULT_SHORT_PACKAGE_NAME_FORMAT);
				return;
			case 7:
				setShowClassStereotype(DEFAULT_SHOW_CLASS_STEREOTYPE);
				return;
			case 8:
				setShowPackageStereotype(DEFAULT_SHOW_PACKAGE_STEREOTYPE);
				return;
			case 9:
				setEnumerationClassMode(DEFAULT_ENUMERATION_CLASS_MODE);
				return;
			case 10:
				setLiteralSorter(DEFAULT_LITERAL_SORTER);
				return;
			case 11:
				setFeatureFlag(DEFAULT_FEATURE_FLAG);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Boolean features return the shared Boolean constants. The resolve flag only matters for
	 * features handled dynamically.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isShowMethodsParameterTypes() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return isShowMethodsReturnType() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return isShowMethodsParameterNames() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return isShowMethodsParameterKinds() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getAttributeSorter();
			case 5:
				return getMethodSorter();
			case 6:
				return isShortPackageNameFormat() ? Boolean.TRUE : Boolean.FALSE;
			case 7:
				return isShowClassStereotype() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return isShowPackageStereotype() ? Boolean.TRUE : Boolean.FALSE;
			case 9:
				return isEnumerationClassMode() ? Boolean.TRUE : Boolean.FALSE;
			case 10:
				return getLiteralSorter();
			case 11:
				return isFeatureFlag() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Reloads the settings from the UML preferences.
	 */
	public void resetDefaults() {
		// Only nine settings are reloaded. Enumeration class mode, the literal sorter and the
		// feature flag keep their current values. Each call may send its own notification.
		setShowMethodsParameterNames(UMLPreferences.showMethodArgumentNames());
		setShowMethodsParameterTypes(UMLPreferences.showMethodArguments());
		setShowMethodsParameterKinds(UMLPreferences.showMethodArgumentKinds());
		setShowMethodsReturnType(UMLPreferences.showMethodReturnType());
		setAttributeSorter(UMLPreferences.getAttributeSorter());
		setMethodSorter(UMLPreferences.getMethodSorter());
		setShortPackageNameFormat(UMLPreferences.isShortPackageNameFormat());
		setShowClassStereotype(UMLPreferences.isShowClassStereotype());
		setShowPackageStereotype(UMLPreferences.isShowPackageStereotype());
	}

	@Override
	public String toString() {
		// A proxy prints only the base text. The feature flag is never printed.
		if (eIsProxy())
			return super.toString();
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showMethodsParameterTypes: ");
		result.append(showMethodsParameterTypes);
		result.append(", showMethodsReturnType: ");
		result.append(showMethodsReturnType);
		result.append(", showMethodsParameterNames: ");
		result.append(showMethodsParameterNames);
		result.append(", showMethodsParameterKinds: ");
		result.append(showMethodsParameterKinds);
		result.append(", attributeSorter: ");
		result.append(attributeSorter);
		result.append(", methodSorter: ");
		result.append(methodSorter);
		result.append(", shortPackageNameFormat: ");
		result.append(shortPackageNameFormat);
		result.append(", showClassStereotype: ");
		result.append(showClassStereotype);
		result.append(", showPackageStereotype: ");
		result.append(showPackageStereotype);
		result.append(", enumerationClassMode: ");
		result.append(enumerationClassMode);
		result.append(", literalSorter: ");
		result.append(literalSorter);
		result.append(')');
		return result.toString();
	}

	@Override
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getClassDiagramPreference();
	}

	/**
	 * Sets the cached value of the '{@link #isFeatureFlag() <em>Feature Flag</em>}' attribute.
	 * @param featureFlag the new cached value of the '{@link #isFeatureFlag() <em>Feature Flag</em>}' attribute.
	 */
	public void setFeatureFlag(boolean featureFlag) {
		// Unlike the other setters this sends no notification. Changes to feature 11 through eSet
		// or eUnset therefore reach no listeners.
		this.featureFlag = featureFlag;
	}

	public boolean isFeatureFlag() {
		return featureFlag;
	}

}
