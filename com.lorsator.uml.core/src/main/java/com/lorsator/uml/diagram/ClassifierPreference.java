/*
 * Stores the display settings of one classifier on a class diagram as an EMF object: sorter names
 * for attributes, methods and literals, flags for which parts of a method signature are shown, the
 * enumeration class mode and the highlighted flag, plus font, line and compartment style fields.
 * The nine EMF features use local IDs 0 to 8, and the same ID appears in each setter's SET
 * notification and in the eGet, eSet, eIsSet and eUnset switches, so renumbering one place means
 * renumbering all of them. copyFrom and applyPreference fill these features through the notifying
 * setters, and getDisplayFlags packs compartment visibility into a bit mask.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.DiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public abstract class ClassifierPreference extends AbstractClassDiagramPreference 
		implements ClassDiagramClassifierPreference, DisplayOptionsListener {

	/**
	 * Feature 5; its default is null, so eIsSet counts any non-null name as set.
	 */
	public String attributeSorter = DEFAULT_ATTRIBUTE_SORTER;

	public String methodSorter = DEFAULT_METHOD_SORTER;
	
	/**
	 * Feature 7; starts true, and only a false value counts as set in eIsSet.
	 */
	public boolean enumerationClassMode = DEFAULT_ENUMERATION_CLASS_MODE;
	
	/**
	 * The default value of the '{@link #getShowMethodsParameterKinds() <em>Show Methods Parameter Kinds</em>}' attribute.
	 * @see #getShowMethodsParameterKinds()
	 */
	public static final boolean DEFAULT_SHOW_METHODS_PARAMETER_KINDS = false;
	public static final boolean DEFAULT_SHOW_METHODS_PARAMETER_NAMES = false;
	public static final boolean DEFAULT_SHOW_METHODS_PARAMETER_TYPES = false;
	public static final boolean DEFAULT_SHOW_METHODS_RETURN_TYPE = false;

	public boolean showMethodsParameterKinds = DEFAULT_SHOW_METHODS_PARAMETER_KINDS;

	public boolean showMethodsParameterNames = DEFAULT_SHOW_METHODS_PARAMETER_NAMES;

	public boolean showMethodsParameterTypes = DEFAULT_SHOW_METHODS_PARAMETER_TYPES;

	public boolean showMethodsReturnType = DEFAULT_SHOW_METHODS_RETURN_TYPE;

	/**
	 * The instance field initializers above read these defaults, which are assigned when the class
	 * initializes, before any instance exists, so declaring them further down does not change the
	 * starting values.
	 */
	public static final String DEFAULT_ATTRIBUTE_SORTER = null;

	public static final String DEFAULT_METHOD_SORTER = null;	
	
	public static final boolean DEFAULT_ENUMERATION_CLASS_MODE = true;	

	/**
	 * Stores the new value first and then, only when adapters are listening, sends one SET
	 * notification with feature ID 5 and the old and new values; no comparison is made, so setting
	 * the same value still notifies, and the other notifying setters follow the same pattern.
	 */
	public void setAttributeSorter(String newAttributeSorter) {
		String oldAttributeSorter = attributeSorter;
		attributeSorter = newAttributeSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAttributeSorter, attributeSorter));
	}

	public String getAttributeSorter() {
		return attributeSorter;
	}

	public static final String DEFAULT_LITERAL_SORTER = null;

	public String literalSorter = DEFAULT_LITERAL_SORTER;	

	/**
	 * Feature 7; the primitive old and new values are boxed when passed to the notification.
	 */
	public void setEnumerationClassMode(boolean newEnumerationClassMode) {
		boolean oldEnumerationClassMode = enumerationClassMode;
		enumerationClassMode = newEnumerationClassMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldEnumerationClassMode, enumerationClassMode));
	}

	public boolean getEnumerationClassMode() {
		return enumerationClassMode;
	}

	/**
	 * Feature 8, the literal sorter, which shares the null default rule of the other sorters.
	 */
	public void setLiteralSorter(String newLiteralSorter) {
		String oldLiteralSorter = literalSorter;
		literalSorter = newLiteralSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLiteralSorter, literalSorter));
	}

	public String getLiteralSorter() {
		return literalSorter;
	}

	/**
	 * Feature 6, the method sorter.
	 */
	public void setMethodSorter(String newMethodSorter) {
		String oldMethodSorter = methodSorter;
		methodSorter = newMethodSorter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldMethodSorter, methodSorter));
	}

	public String getMethodSorter() {
		return methodSorter;
	}
	
	/**
	 * Feature 4; defaults to false like the other three method signature flags.
	 */
	public void setShowMethodsParameterKinds(boolean newShowMethodsParameterKinds) {
		boolean oldShowMethodsParameterKinds = showMethodsParameterKinds;
		showMethodsParameterKinds = newShowMethodsParameterKinds;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldShowMethodsParameterKinds, showMethodsParameterKinds));
	}

	public boolean getShowMethodsParameterKinds() {
		return showMethodsParameterKinds;
	}

	/**
	 * Feature 3.
	 */
	public void setShowMethodsParameterNames(boolean newShowMethodsParameterNames) {
		boolean oldShowMethodsParameterNames = showMethodsParameterNames;
		showMethodsParameterNames = newShowMethodsParameterNames;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldShowMethodsParameterNames, showMethodsParameterNames));
	}

	public boolean getShowMethodsParameterNames() {
		return showMethodsParameterNames;
	}

	/**
	 * Feature 1; note the IDs of the four signature flags do not follow their declaration order.
	 */
	public void setShowMethodsParameterTypes(boolean newShowMethodsParameterTypes) {
		boolean oldShowMethodsParameterTypes = showMethodsParameterTypes;
		showMethodsParameterTypes = newShowMethodsParameterTypes;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShowMethodsParameterTypes, showMethodsParameterTypes));
	}

	public boolean getShowMethodsParameterTypes() {
		return showMethodsParameterTypes;
	}

	/**
	 * Feature 2.
	 */
	public void setShowMethodsReturnType(boolean newShowMethodsReturnType) {
		boolean oldShowMethodsReturnType = showMethodsReturnType;
		showMethodsReturnType = newShowMethodsReturnType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShowMethodsReturnType, showMethodsReturnType));
	}

	public boolean getShowMethodsReturnType() {
		return showMethodsReturnType;
	}

	/**
	 * The abstract flag of the classifier this preference is attached to.
	 */
	public boolean abstract_ = false;

	/**
	 * Plain assignment with no notification; abstract_ is not one of the nine features, so eGet,
	 * eSet and copyFrom never touch it.
	 */
	public void setAbstract(boolean newAbstract) {
		abstract_ = newAbstract;
	}

	public boolean isAbstract() {
		return abstract_;
	}

	/**
	 * Font and line style of the classifier figure; colors are kept as strings.
	 */
	public String fontName;

	public String fontColor;

	public String lineColor;

	public boolean bold;

	public boolean italic;

	public boolean underline;

	public boolean strikeThrough;

	public boolean shadow;

	/**
	 * The names compartment flag and the properties flag.
	 */
	public boolean showNames;

	public boolean showProperties;

	/**
	 * This and the style setters below only assign their field: they send no notification, are not
	 * reached through eGet or eSet, and copyFrom does not copy them.
	 */
	public void setFontName(String newFontName) {
		fontName = newFontName;
	}

	public String getFontName() {
		return fontName;
	}

	public void setBold(boolean newBold) {
		bold = newBold;
	}

	public boolean isBold() {
		return bold;
	}

	public void setFontColor(String newFontColor) {
		fontColor = newFontColor;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setLineColor(String newLineColor) {
		lineColor = newLineColor;
	}

	public String getLineColor() {
		return lineColor;
	}

	public void setItalic(boolean newItalic) {
		italic = newItalic;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setUnderline(boolean newUnderline) {
		underline = newUnderline;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setStrikeThrough(boolean newStrikeThrough) {
		strikeThrough = newStrikeThrough;
	}

	public boolean isStrikeThrough() {
		return strikeThrough;
	}

	public void setShadow(boolean newShadow) {
		shadow = newShadow;
	}

	public boolean isShadow() {
		return shadow;
	}

	public void setShowNames(boolean newShowNames) {
		showNames = newShowNames;
	}

	public boolean isShowNames() {
		return showNames;
	}

	/**
	 * Whether the compartments are shown under the default label, see setLabelsShown.
	 */
	public boolean labelsShown = true;

	/**
	 * Assigns without notification, like the style setters.
	 */
	public void setLabelsShown(boolean newLabelsShown) {
		labelsShown = newLabelsShown;
	}

	public void setShowProperties(boolean newShowProperties) {
		showProperties = newShowProperties;
	}

	public boolean isShowProperties() {
		return showProperties;
	}

	/**
	 * Every property is copied through its setter so that each change fires its own notification.
	 * A null p throws NullPointerException; every implementation extends ClassifierPreference.
	 */
	public void copyFrom(ClassDiagramClassifierPreference preference) {
		// An argument that is not a ClassifierPreference fails here with ClassCastException before
		// any field changes.
		ClassifierPreference p = (ClassifierPreference)preference;
		// Each setter may fire its own notification, so listeners can see up to nine separate SET
		// events in this order rather than one combined change.
		setLiteralSorter(p.getLiteralSorter());
		setAttributeSorter(p.getAttributeSorter());
		setMethodSorter(p.getMethodSorter());		
		setShowMethodsParameterKinds(p.getShowMethodsParameterKinds());	
		setShowMethodsParameterNames(p.getShowMethodsParameterNames());	
		setShowMethodsParameterTypes(p.getShowMethodsParameterTypes());	
		setShowMethodsReturnType(p.getShowMethodsReturnType());	
		setHighlighted(p.isHighlighted());
		setEnumerationClassMode(p.getEnumerationClassMode());
	}

	/**
	 * Maps the feature to its local ID; booleans come back as the shared Boolean.TRUE or
	 * Boolean.FALSE, sorters as stored (possibly null), and any feature outside 0 to 8 falls
	 * through to the dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
			case 1:
				return getShowMethodsParameterTypes() ? Boolean.TRUE : Boolean.FALSE;
			case 2:
				return getShowMethodsReturnType() ? Boolean.TRUE : Boolean.FALSE;
			case 3:
				return getShowMethodsParameterNames() ? Boolean.TRUE : Boolean.FALSE;
			case 4:
				return getShowMethodsParameterKinds() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return getAttributeSorter();
			case 6:
				return getMethodSorter();
			case 7:
				return getEnumerationClassMode() ? Boolean.TRUE : Boolean.FALSE;
			case 8:
				return getLiteralSorter();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * Tells whether a feature differs from its default, which decides whether EMF treats it as
	 * explicitly set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return !showStereotype;
			case 1:
				return showMethodsParameterTypes != DEFAULT_SHOW_METHODS_PARAMETER_TYPES;
			case 2:
				return showMethodsReturnType != DEFAULT_SHOW_METHODS_RETURN_TYPE;
			case 3:
				return showMethodsParameterNames != DEFAULT_SHOW_METHODS_PARAMETER_NAMES;
			case 4:
				return showMethodsParameterKinds != DEFAULT_SHOW_METHODS_PARAMETER_KINDS;
			case 5:
				// With the null default this reduces to attributeSorter != null: a sorter name
				// such as "name" gives true, null gives false.
				return DEFAULT_ATTRIBUTE_SORTER == null ? attributeSorter != null : !DEFAULT_ATTRIBUTE_SORTER.equals(attributeSorter);
			case 6:
				return DEFAULT_METHOD_SORTER == null ? methodSorter != null : !DEFAULT_METHOD_SORTER.equals(methodSorter);
			case 7:
				return enumerationClassMode != DEFAULT_ENUMERATION_CLASS_MODE;
			case 8:
				return DEFAULT_LITERAL_SORTER == null ? literalSorter != null : !DEFAULT_LITERAL_SORTER.equals(literalSorter);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Writes go through the same setters, so generic EMF writes notify too; for boolean features a
	 * null value fails on unboxing with NullPointerException and any non-Boolean fails with
	 * ClassCastException.
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHighlighted(((Boolean)newValue).booleanValue());
				return;
			case 1:
				setShowMethodsParameterTypes(((Boolean)newValue).booleanValue());
				return;
			case 2:
				setShowMethodsReturnType(((Boolean)newValue).booleanValue());
				return;
			case 3:
				setShowMethodsParameterNames(((Boolean)newValue).booleanValue());
				return;
			case 4:
				setShowMethodsParameterKinds(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setAttributeSorter((String)newValue);
				return;
			case 6:
				setMethodSorter((String)newValue);
				return;
			case 7:
				// Auto-unboxing here does the same as the booleanValue() calls in the other cases.
				setEnumerationClassMode((Boolean)newValue);
				return;
			case 8:
				setLiteralSorter((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * Resets go through the setters so they are notified; features 1 to 8 return to their DEFAULT_
	 * constants.
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setHighlighted(true);
				return;
			case 1:
				setShowMethodsParameterTypes(DEFAULT_SHOW_METHODS_PARAMETER_TYPES);
				return;
			case 2:
				setShowMethodsReturnType(DEFAULT_SHOW_METHODS_RETURN_TYPE);
				return;
			case 3:
				setShowMethodsParameterNames(DEFAULT_SHOW_METHODS_PARAMETER_NAMES);
				return;
			case 4:
				setShowMethodsParameterKinds(DEFAULT_SHOW_METHODS_PARAMETER_KINDS);
				return;
			case 5:
				setAttributeSorter(DEFAULT_ATTRIBUTE_SORTER);
				return;
			case 6:
				setMethodSorter(DEFAULT_METHOD_SORTER);
				return;
			case 7:
				setEnumerationClassMode(DEFAULT_ENUMERATION_CLASS_MODE);
				return;
			case 8:
				setLiteralSorter(DEFAULT_LITERAL_SORTER);
				return;				
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Supplies the EClass whose features eDerivedStructuralFeatureID numbers for the switches
	 * above.
	 */
	public EClass eStaticClass() {
		return EditmodelPackage.eINSTANCE.getClassDiagramClassifierPreference();
	}

	/**
	 * p must be a ClassDiagramPreference, whose implementations all extend ClassDiagramSettings,
	 * otherwise the cast throws ClassCastException. The classifier shows its stereotype when the
	 * diagram shows class stereotypes.
	 */
	public void applyPreference(DiagramPreference p, GraphicalEditModel editModel) {
		// Copies the same nine features as copyFrom, from the diagram-wide settings and in a
		// different order, each through its notifying setter.
		ClassDiagramSettings preference = (ClassDiagramSettings)p;
		setShowMethodsParameterNames(preference.isShowMethodsParameterNames());	
		setShowMethodsParameterTypes(preference.isShowMethodsParameterTypes());	
		setShowMethodsParameterKinds(preference.isShowMethodsParameterKinds());	
		setShowMethodsReturnType(preference.isShowMethodsReturnType());
		setLiteralSorter(preference.getLiteralSorter());
		setAttributeSorter(preference.getAttributeSorter());
		setMethodSorter(preference.getMethodSorter());		
		setHighlighted(preference.isShowClassStereotype());
		setEnumerationClassMode(preference.isEnumerationClassMode());
	}

	/**
	 * The attributes, operations and names (literals) compartments map to 1, 2 and 4, the
	 * encoding of ShowHideCompartmentsOption, so the result is 0 to 7. For example, attributes
	 * plus names gives 1 | 4 = 5.
	 */
	public int getDisplayFlags() {
		// Starts at 0, so a classifier showing no compartment returns 0; with all three shown the
		// result is 1 | 2 | 4 = 7, and operations alone give 2.
		int flags = 0;
		if (isShowAttributes()) {
			flags |= 1;
		}
		if (isShowOperations()) {
			flags |= 2;
		}
		if (isShowNames()) {
			flags |= 4;
		}
		
		return flags;
	}

	public String toString() {
		// A proxy holds no loaded values, so only the inherited text is returned.
		if (eIsProxy()) return super.toString();

		// Appends the eight features other than highlighted, e.g. " (showMethodsParameterTypes:
		// false, ..., literalSorter: null)"; unset sorters print as "null".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (showMethodsParameterTypes: "); //$NON-NLS-1$
		result.append(showMethodsParameterTypes);
		result.append(", showMethodsReturnType: "); //$NON-NLS-1$
		result.append(showMethodsReturnType);
		result.append(", showMethodsParameterNames: "); //$NON-NLS-1$
		result.append(showMethodsParameterNames);
		result.append(", showMethodsParameterKinds: "); //$NON-NLS-1$
		result.append(showMethodsParameterKinds);
		result.append(", attributeSorter: "); //$NON-NLS-1$
		result.append(attributeSorter);
		result.append(", methodSorter: "); //$NON-NLS-1$
		result.append(methodSorter);
		result.append(", enumerationClassMode: "); //$NON-NLS-1$
		result.append(enumerationClassMode);
		result.append(", literalSorter: "); //$NON-NLS-1$
		result.append(literalSorter);
		result.append(')');
		return result.toString();
	}
	
}
