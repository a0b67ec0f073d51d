/*
 * Preference object with two kinds of state. Features 12 to 49 are EMF attributes, each with an
 * _EDEFAULT constant, a field, a getter and a notifying setter, and the reflective eGet, eIsSet,
 * eSet and eUnset switches address them by feature ID, passing lower IDs to ClassDiagramSettings.
 * The remaining fields are view filters and texts with bare setters and no events. Most
 * view-selection accessors are aliases that read or write a feature setter, so changing a view
 * option can fire a feature notification under a different name.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Preference of a UML class diagram. After the class diagram settings (features 0 to 11) it holds
 * 38 display options as features 12 to 49: the inner class sorter, which attributes, methods and
 * inner classes are shown by visibility and scope, the member details, the association,
 * inheritance and dependency computation, and the member kinds. The view selection reaches most
 * of them under the names of UMLClassDiagramPreference (for example the public attributes as
 * "primitives"); the view filters that have no feature are kept with the preference only.
 */
public class UMLClassDiagramPreferenceImpl extends ClassDiagramSettings implements UMLClassDiagramPreference {

	/**
	 * The sorter defaults to null, so on a fresh object eIsSet reports feature 12 unset until a
	 * non-null value is stored.
	 */
	public static final String INNER_CLASS_SORTER_EDEFAULT = null;

	public String innerClassSorter = INNER_CLASS_SORTER_EDEFAULT;

	/**
	 * The boolean options from here on are features 13 to 49 in declaration order, with feature 35
	 * the one int among them; each field starts at its _EDEFAULT constant.
	 */
	public static final boolean SHOW_PRIVATE_ATTRIBUTES_EDEFAULT = false;

	/**
	 * Feature 13, also read and written as the roles option; it defaults to false, so a fresh
	 * object reports it unset.
	 */
	public boolean showPrivateAttributes = SHOW_PRIVATE_ATTRIBUTES_EDEFAULT;

	public static final boolean SHOW_PROTECTED_ATTRIBUTES_EDEFAULT = false;

	/**
	 * Feature 14, shared with the subsystems option.
	 */
	public boolean showProtectedAttributes = SHOW_PROTECTED_ATTRIBUTES_EDEFAULT;

	public static final boolean SHOW_PUBLIC_ATTRIBUTES_EDEFAULT = false;

	/**
	 * Feature 15, shared with the primitives option.
	 */
	public boolean showPublicAttributes = SHOW_PUBLIC_ATTRIBUTES_EDEFAULT;

	public static final boolean SHOW_ATTRIBUTES_EDEFAULT = false;

	/**
	 * Feature 16, shared with the nodes option.
	 */
	public boolean showAttributes = SHOW_ATTRIBUTES_EDEFAULT;

	public static final boolean SHOW_METHODS_EDEFAULT = false;

	/**
	 * Feature 17, shared by both the members and the operations options, so those two always read
	 * the same value.
	 */
	public boolean showMethods = SHOW_METHODS_EDEFAULT;

	public static final boolean SHOW_LITERLAS_EDEFAULT = false;

	/**
	 * Feature 18; no view option aliases it.
	 */
	public boolean showLiterlas = SHOW_LITERLAS_EDEFAULT;

	public static final boolean SHOW_ATTRIBUTE_PARAMETER_TYPE_EDEFAULT = false;

	/**
	 * Features 19 to 22 cover attribute and method details; they have no view-selection alias and
	 * are reached only by their own accessors and the reflective switches.
	 */
	public boolean showAttributeParameterType = SHOW_ATTRIBUTE_PARAMETER_TYPE_EDEFAULT;

	public static final boolean SHOW_ATTRIBUTE_DEFAULT_VALUE_EDEFAULT = false;

	public boolean showAttributeDefaultValue = SHOW_ATTRIBUTE_DEFAULT_VALUE_EDEFAULT;

	public static final boolean SHOW_ATTRIBUTE_JAVA_STEREOTYPE_EDEFAULT = false;

	public boolean showAttributeJavaStereotype = SHOW_ATTRIBUTE_JAVA_STEREOTYPE_EDEFAULT;

	public static final boolean SHOW_METHOD_JAVA_STEREOTYPE_EDEFAULT = false;

	public boolean showMethodJavaStereotype = SHOW_METHOD_JAVA_STEREOTYPE_EDEFAULT;

	public static final boolean SHOW_PACKAGE_ATTRIBUTES_EDEFAULT = false;

	/**
	 * Feature 23, shared with the comments option.
	 */
	public boolean showPackageAttributes = SHOW_PACKAGE_ATTRIBUTES_EDEFAULT;

	public static final boolean SHOW_STATIC_ATTRIBUTES_EDEFAULT = false;

	/**
	 * Feature 24, shared with the actors option.
	 */
	public boolean showStaticAttributes = SHOW_STATIC_ATTRIBUTES_EDEFAULT;

	public static final boolean SHOW_PROTECTED_METHODS_EDEFAULT = false;

	/**
	 * Feature 25, shared with the profiles option.
	 */
	public boolean showProtectedMethods = SHOW_PROTECTED_METHODS_EDEFAULT;

	public static final boolean SHOW_PUBLIC_METHODS_EDEFAULT = false;

	/**
	 * Feature 26, shared with the events option.
	 */
	public boolean showPublicMethods = SHOW_PUBLIC_METHODS_EDEFAULT;

	public static final boolean SHOW_PACKAGE_METHODS_EDEFAULT = false;

	/**
	 * Feature 27, shared with the templates option.
	 */
	public boolean showPackageMethods = SHOW_PACKAGE_METHODS_EDEFAULT;

	public static final boolean SHOW_PRIVATE_METHODS_EDEFAULT = false;

	/**
	 * Feature 28, shared with the parts option.
	 */
	public boolean showPrivateMethods = SHOW_PRIVATE_METHODS_EDEFAULT;

	public static final boolean SHOW_STATIC_METHODS_EDEFAULT = false;

	/**
	 * Feature 29, shared with the artifacts option.
	 */
	public boolean showStaticMethods = SHOW_STATIC_METHODS_EDEFAULT;

	public static final boolean SHOW_PROTECTED_INNER_CLASSES_EDEFAULT = false;

	/**
	 * Feature 30, shared with the models option.
	 */
	public boolean showProtectedInnerClasses = SHOW_PROTECTED_INNER_CLASSES_EDEFAULT;

	public static final boolean SHOW_PUBLIC_INNER_CLASSES_EDEFAULT = false;

	/**
	 * Feature 31, shared with the signals option.
	 */
	public boolean showPublicInnerClasses = SHOW_PUBLIC_INNER_CLASSES_EDEFAULT;

	public static final boolean SHOW_PACKAGE_INNER_CLASSES_EDEFAULT = false;

	/**
	 * Feature 32, shared with the notes option.
	 */
	public boolean showPackageInnerClasses = SHOW_PACKAGE_INNER_CLASSES_EDEFAULT;

	public static final boolean SHOW_PRIVATE_INNER_CLASSES_EDEFAULT = false;

	/**
	 * Feature 33, shared with the ports option.
	 */
	public boolean showPrivateInnerClasses = SHOW_PRIVATE_INNER_CLASSES_EDEFAULT;

	public static final boolean SHOW_STATIC_INNER_CLASSES_EDEFAULT = false;

	/**
	 * Feature 34, shared with the use cases option.
	 */
	public boolean showStaticInnerClasses = SHOW_STATIC_INNER_CLASSES_EDEFAULT;

	/**
	 * The only int option. Its default is 0, so eIsSet reports feature 35 set for any other value,
	 * for example 1 or -1.
	 */
	public static final int PACKAGE_INDICATION_EDEFAULT = 0;

	/**
	 * Feature 35, also read and written as the layout mode.
	 */
	public int packageIndication = PACKAGE_INDICATION_EDEFAULT;

	public static final boolean SHOW_INTERFACE_STEREOTYPE_EDEFAULT = false;

	/**
	 * Feature 36, shared with the nesting option.
	 */
	public boolean showInterfaceStereotype = SHOW_INTERFACE_STEREOTYPE_EDEFAULT;

	/**
	 * Features 37 to 45 default to false and have no alias. Computing associations, inheritances
	 * and dependencies is kept apart from the plain showAssociations, showGeneralizations and
	 * showDependencies filters.
	 */
	public static final boolean COMPUTE_ASSOCIATIONS_EDEFAULT = false;

	public boolean computeAssociations = COMPUTE_ASSOCIATIONS_EDEFAULT;

	public static final boolean COMPUTE_INHERITANCES_EDEFAULT = false;

	public boolean computeInheritances = COMPUTE_INHERITANCES_EDEFAULT;

	public static final boolean COMPUTE_DEPENDENCIES_EDEFAULT = false;

	public boolean computeDependencies = COMPUTE_DEPENDENCIES_EDEFAULT;

	public static final boolean DEPENDENCY_CLASS_DETECTION_EDEFAULT = false;

	public boolean dependencyClassDetection = DEPENDENCY_CLASS_DETECTION_EDEFAULT;

	public static final boolean DEPENDENCY_PACKAGE_DETECTION_EDEFAULT = false;

	public boolean dependencyPackageDetection = DEPENDENCY_PACKAGE_DETECTION_EDEFAULT;

	public static final boolean DEPENDENCY_PACKAGE_SYNCHRONIZATION_EDEFAULT = false;

	public boolean dependencyPackageSynchronization = DEPENDENCY_PACKAGE_SYNCHRONIZATION_EDEFAULT;

	public static final boolean SHOW_INNER_ENTITY_EDEFAULT = false;

	public boolean showInnerEntity = SHOW_INNER_ENTITY_EDEFAULT;

	public static final boolean MODEL_PERSPECTIVE_EDEFAULT = false;

	public boolean modelPerspective = MODEL_PERSPECTIVE_EDEFAULT;

	public static final boolean SHOW_ATTRIBUTE_PROPERTY_EDEFAULT = false;

	public boolean showAttributeProperty = SHOW_ATTRIBUTE_PROPERTY_EDEFAULT;

	/**
	 * From here to feature 49 the defaults are true, so eIsSet reports these four set only once
	 * they are switched off, and eUnset turns them back on.
	 */
	public static final boolean SHOW_ASSOCIATION_MEMBER_EDEFAULT = true;

	public boolean showAssociationMember = SHOW_ASSOCIATION_MEMBER_EDEFAULT;

	public static final boolean SHOW_ENUMERATION_STEREOTYPE_EDEFAULT = true;

	/**
	 * Feature 47, shared with the usages option, so isShowUsages is true on a fresh object.
	 */
	public boolean showEnumerationStereotype = SHOW_ENUMERATION_STEREOTYPE_EDEFAULT;

	public static final boolean SHOW_METHOD_ASSOCIATION_MEMBER_EDEFAULT = true;

	public boolean showMethodAssociationMember = SHOW_METHOD_ASSOCIATION_MEMBER_EDEFAULT;

	public static final boolean SHOW_ACCESSORS_MEMBER_EDEFAULT = true;

	public boolean showAccessorsMember = SHOW_ACCESSORS_MEMBER_EDEFAULT;

	/**
	 * View filters and texts of the interface that the metamodel gives no feature; they are not
	 * saved.
	 */
	public boolean showPackages = true;
	/**
	 * These filters start true and the texts below start null. Their setters assign the field
	 * directly, send no notification, and cannot be reached through the reflective switches.
	 */
	public boolean showClasses = true;
	public boolean showInterfaces = true;
	public boolean showEnums = true;
	public boolean showDataTypes = true;
	public boolean showAssociations = true;
	/**
	 * diagramName, like author, version, rootPackage, title and modelName, stays null until its
	 * setter is called.
	 */
	public String diagramName;
	public boolean showDependencies = true;
	public boolean showGeneralizations = true;
	public boolean showRealizations = true;
	public boolean showComponents = true;
	public boolean showDeployments = true;
	public boolean showLabels = true;
	public boolean showOwned = true;
	public String author;
	public String version;
	public String rootPackage;
	public String title;
	public String modelName;

	public String getInnerClassSorter() {
		return innerClassSorter;
	}

	/**
	 * Sends a SET for feature 12 with the old and new values even when they are equal, leaving
	 * listeners to compare.
	 */
	public void setInnerClassSorter(String newValue) {
		String oldValue = innerClassSorter;
		innerClassSorter = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldValue, innerClassSorter));
	}

	public boolean isShowPrivateAttributes() {
		return showPrivateAttributes;
	}

	/**
	 * Each feature setter follows the same steps: keep the old value, store the new one, then send
	 * a SET for its feature ID only if an adapter listens. The ID used here must match this
	 * option's case in every reflective switch, or reflective and typed access would disagree.
	 */
	public void setShowPrivateAttributes(boolean newValue) {
		boolean oldValue = showPrivateAttributes;
		showPrivateAttributes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldValue, showPrivateAttributes));
	}

	public boolean isShowProtectedAttributes() {
		return showProtectedAttributes;
	}

	public void setShowProtectedAttributes(boolean newValue) {
		boolean oldValue = showProtectedAttributes;
		showProtectedAttributes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldValue, showProtectedAttributes));
	}

	public boolean isShowPublicAttributes() {
		return showPublicAttributes;
	}

	public void setShowPublicAttributes(boolean newValue) {
		boolean oldValue = showPublicAttributes;
		showPublicAttributes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldValue, showPublicAttributes));
	}

	public boolean isShowAttributes() {
		return showAttributes;
	}

	public void setShowAttributes(boolean newValue) {
		boolean oldValue = showAttributes;
		showAttributes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldValue, showAttributes));
	}

	public boolean isShowMethods() {
		return showMethods;
	}

	/**
	 * Also called by setShowMembers and setShowOperations, so one event for feature 17 covers all
	 * three names.
	 */
	public void setShowMethods(boolean newValue) {
		boolean oldValue = showMethods;
		showMethods = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 17, oldValue, showMethods));
	}

	public boolean isShowLiterlas() {
		return showLiterlas;
	}

	/**
	 * Feature 18 is reached only through this setter and the reflective switches.
	 */
	public void setShowLiterlas(boolean newValue) {
		boolean oldValue = showLiterlas;
		showLiterlas = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 18, oldValue, showLiterlas));
	}

	public boolean isShowAttributeParameterType() {
		return showAttributeParameterType;
	}

	public void setShowAttributeParameterType(boolean newValue) {
		boolean oldValue = showAttributeParameterType;
		showAttributeParameterType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 19, oldValue, showAttributeParameterType));
	}

	public boolean isShowAttributeDefaultValue() {
		return showAttributeDefaultValue;
	}

	public void setShowAttributeDefaultValue(boolean newValue) {
		boolean oldValue = showAttributeDefaultValue;
		showAttributeDefaultValue = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 20, oldValue, showAttributeDefaultValue));
	}

	public boolean isShowAttributeJavaStereotype() {
		return showAttributeJavaStereotype;
	}

	public void setShowAttributeJavaStereotype(boolean newValue) {
		boolean oldValue = showAttributeJavaStereotype;
		showAttributeJavaStereotype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 21, oldValue, showAttributeJavaStereotype));
	}

	public boolean isShowMethodJavaStereotype() {
		return showMethodJavaStereotype;
	}

	public void setShowMethodJavaStereotype(boolean newValue) {
		boolean oldValue = showMethodJavaStereotype;
		showMethodJavaStereotype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 22, oldValue, showMethodJavaStereotype));
	}

	public boolean isShowPackageAttributes() {
		return showPackageAttributes;
	}

	public void setShowPackageAttributes(boolean newValue) {
		boolean oldValue = showPackageAttributes;
		showPackageAttributes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 23, oldValue, showPackageAttributes));
	}

	public boolean isShowStaticAttributes() {
		return showStaticAttributes;
	}

	public void setShowStaticAttributes(boolean newValue) {
		boolean oldValue = showStaticAttributes;
		showStaticAttributes = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 24, oldValue, showStaticAttributes));
	}

	public boolean isShowProtectedMethods() {
		return showProtectedMethods;
	}

	public void setShowProtectedMethods(boolean newValue) {
		// Also the setter behind setShowProfiles.
		boolean oldValue = showProtectedMethods;
		showProtectedMethods = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 25, oldValue, showProtectedMethods));
	}

	public boolean isShowPublicMethods() {
		return showPublicMethods;
	}

	public void setShowPublicMethods(boolean newValue) {
		boolean oldValue = showPublicMethods;
		showPublicMethods = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 26, oldValue, showPublicMethods));
	}

	public boolean isShowPackageMethods() {
		return showPackageMethods;
	}

	public void setShowPackageMethods(boolean newValue) {
		boolean oldValue = showPackageMethods;
		showPackageMethods = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 27, oldValue, showPackageMethods));
	}

	public boolean isShowPrivateMethods() {
		return showPrivateMethods;
	}

	public void setShowPrivateMethods(boolean newValue) {
		boolean oldValue = showPrivateMethods;
		showPrivateMethods = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 28, oldValue, showPrivateMethods));
	}

	public boolean isShowStaticMethods() {
		return showStaticMethods;
	}

	public void setShowStaticMethods(boolean newValue) {
		boolean oldValue = showStaticMethods;
		showStaticMethods = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 29, oldValue, showStaticMethods));
	}

	public boolean isShowProtectedInnerClasses() {
		return showProtectedInnerClasses;
	}

	public void setShowProtectedInnerClasses(boolean newValue) {
		boolean oldValue = showProtectedInnerClasses;
		showProtectedInnerClasses = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 30, oldValue, showProtectedInnerClasses));
	}

	public boolean isShowPublicInnerClasses() {
		return showPublicInnerClasses;
	}

	/**
	 * Also the setter behind setShowSignals.
	 */
	public void setShowPublicInnerClasses(boolean newValue) {
		boolean oldValue = showPublicInnerClasses;
		showPublicInnerClasses = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 31, oldValue, showPublicInnerClasses));
	}

	public boolean isShowPackageInnerClasses() {
		return showPackageInnerClasses;
	}

	public void setShowPackageInnerClasses(boolean newValue) {
		boolean oldValue = showPackageInnerClasses;
		showPackageInnerClasses = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 32, oldValue, showPackageInnerClasses));
	}

	public boolean isShowPrivateInnerClasses() {
		return showPrivateInnerClasses;
	}

	public void setShowPrivateInnerClasses(boolean newValue) {
		boolean oldValue = showPrivateInnerClasses;
		showPrivateInnerClasses = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 33, oldValue, showPrivateInnerClasses));
	}

	public boolean isShowStaticInnerClasses() {
		return showStaticInnerClasses;
	}

	public void setShowStaticInnerClasses(boolean newValue) {
		boolean oldValue = showStaticInnerClasses;
		showStaticInnerClasses = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 34, oldValue, showStaticInnerClasses));
	}

	public int getPackageIndication() {
		return packageIndication;
	}

	/**
	 * Any int is stored as given; this setter checks no range. setLayoutMode also lands here.
	 */
	public void setPackageIndication(int newValue) {
		int oldValue = packageIndication;
		packageIndication = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 35, oldValue, packageIndication));
	}

	public boolean isShowInterfaceStereotype() {
		return showInterfaceStereotype;
	}

	/**
	 * Also the setter behind setShowNesting, so a nesting change arrives as a feature 36 event.
	 */
	public void setShowInterfaceStereotype(boolean newValue) {
		boolean oldValue = showInterfaceStereotype;
		showInterfaceStereotype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 36, oldValue, showInterfaceStereotype));
	}

	public boolean isComputeAssociations() {
		return computeAssociations;
	}

	/**
	 * Touches only feature 37; the showAssociations filter is unaffected.
	 */
	public void setComputeAssociations(boolean newValue) {
		boolean oldValue = computeAssociations;
		computeAssociations = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 37, oldValue, computeAssociations));
	}

	public boolean isComputeInheritances() {
		return computeInheritances;
	}

	public void setComputeInheritances(boolean newValue) {
		boolean oldValue = computeInheritances;
		computeInheritances = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 38, oldValue, computeInheritances));
	}

	public boolean isComputeDependencies() {
		return computeDependencies;
	}

	public void setComputeDependencies(boolean newValue) {
		boolean oldValue = computeDependencies;
		computeDependencies = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 39, oldValue, computeDependencies));
	}

	public boolean isDependencyClassDetection() {
		return dependencyClassDetection;
	}

	public void setDependencyClassDetection(boolean newValue) {
		boolean oldValue = dependencyClassDetection;
		dependencyClassDetection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 40, oldValue, dependencyClassDetection));
	}

	public boolean isDependencyPackageDetection() {
		return dependencyPackageDetection;
	}

	public void setDependencyPackageDetection(boolean newValue) {
		boolean oldValue = dependencyPackageDetection;
		dependencyPackageDetection = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 41, oldValue, dependencyPackageDetection));
	}

	public boolean isDependencyPackageSynchronization() {
		return dependencyPackageSynchronization;
	}

	public void setDependencyPackageSynchronization(boolean newValue) {
		boolean oldValue = dependencyPackageSynchronization;
		dependencyPackageSynchronization = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 42, oldValue, dependencyPackageSynchronization));
	}

	public boolean isShowInnerEntity() {
		return showInnerEntity;
	}

	public void setShowInnerEntity(boolean newValue) {
		boolean oldValue = showInnerEntity;
		showInnerEntity = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 43, oldValue, showInnerEntity));
	}

	public boolean isModelPerspective() {
		return modelPerspective;
	}

	public void setModelPerspective(boolean newValue) {
		boolean oldValue = modelPerspective;
		modelPerspective = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 44, oldValue, modelPerspective));
	}

	public boolean isShowAttributeProperty() {
		return showAttributeProperty;
	}

	public void setShowAttributeProperty(boolean newValue) {
		boolean oldValue = showAttributeProperty;
		showAttributeProperty = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 45, oldValue, showAttributeProperty));
	}

	public boolean isShowAssociationMember() {
		return showAssociationMember;
	}

	/**
	 * Storing false makes feature 46 count as set, because its default is true.
	 */
	public void setShowAssociationMember(boolean newValue) {
		boolean oldValue = showAssociationMember;
		showAssociationMember = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 46, oldValue, showAssociationMember));
	}

	public boolean isShowEnumerationStereotype() {
		return showEnumerationStereotype;
	}

	/**
	 * Also the setter behind setShowUsages, so a usages change arrives as a feature 47 event.
	 */
	public void setShowEnumerationStereotype(boolean newValue) {
		boolean oldValue = showEnumerationStereotype;
		showEnumerationStereotype = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 47, oldValue, showEnumerationStereotype));
	}

	public boolean isShowMethodAssociationMember() {
		return showMethodAssociationMember;
	}

	public void setShowMethodAssociationMember(boolean newValue) {
		boolean oldValue = showMethodAssociationMember;
		showMethodAssociationMember = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 48, oldValue, showMethodAssociationMember));
	}

	public boolean isShowAccessorsMember() {
		return showAccessorsMember;
	}

	public void setShowAccessorsMember(boolean newValue) {
		boolean oldValue = showAccessorsMember;
		showAccessorsMember = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 49, oldValue, showAccessorsMember));
	}

	/**
	 * Plain assignment: unlike the feature setters, no notification is sent.
	 */
	public void setShowPackages(boolean value) {
		showPackages = value;
	}

	public boolean isShowPackages() {
		return showPackages;
	}

	/**
	 * Forwards to setShowClasses, so both names write the same showClasses field.
	 */
	public void setShowClasses2(boolean show) {
		setShowClasses(show);
	}

	public boolean isShowClasses() {
		return showClasses;
	}

	public void setShowInterfaces(boolean value) {
		showInterfaces = value;
	}

	public boolean isShowInterfaces() {
		return showInterfaces;
	}

	public void setShowEnums(boolean value) {
		showEnums = value;
	}

	public boolean isShowEnums() {
		return showEnums;
	}

	public void setShowDataTypes(boolean value) {
		showDataTypes = value;
	}

	public boolean isShowDataTypes() {
		return showDataTypes;
	}

	/**
	 * Forwards to setShowAssociations and leaves computeAssociations, feature 37, unchanged.
	 */
	public void setShowAssociations2(boolean show) {
		setShowAssociations(show);
	}

	/**
	 * Reads the plain view filter, not feature 37.
	 */
	public boolean isShowAssociations() {
		return showAssociations;
	}

	public void setDiagramName(String value) {
		diagramName = value;
	}

	public String getDiagramName() {
		return diagramName;
	}

	/**
	 * Only the view filter changes; computeDependencies, feature 39, is left as it is.
	 */
	public void setShowDependencies(boolean value) {
		showDependencies = value;
	}

	public boolean isShowDependencies() {
		return showDependencies;
	}

	/**
	 * Writes feature 35 through setPackageIndication, so listeners see a packageIndication change.
	 * For example, setLayoutMode(2) followed by getPackageIndication() returns 2.
	 */
	public void setLayoutMode(int mode) {
		setPackageIndication(mode);
	}

	/**
	 * The layout mode is the package indication of the view selection.
	 */
	public int getLayoutMode() {
		return getPackageIndication();
	}

	/**
	 * Plain field; computeInheritances, feature 38, is separate.
	 */
	public void setShowGeneralizations(boolean value) {
		showGeneralizations = value;
	}

	public boolean isShowGeneralizations() {
		return showGeneralizations;
	}

	public void setShowRealizations(boolean value) {
		showRealizations = value;
	}

	public boolean isShowRealizations() {
		return showRealizations;
	}

	/**
	 * The enumeration stereotype of the view selection.
	 */
	public void setShowUsages(boolean show) {
		setShowEnumerationStereotype(show);
	}

	/**
	 * True on a fresh object, since feature 47 defaults to true.
	 */
	public boolean isShowUsages() {
		return isShowEnumerationStereotype();
	}

	/**
	 * The interface stereotype of the view selection.
	 */
	public void setShowNesting(boolean show) {
		setShowInterfaceStereotype(show);
	}

	/**
	 * False on a fresh object, from the default of feature 36.
	 */
	public boolean isShowNesting() {
		return isShowInterfaceStereotype();
	}

	/**
	 * The package attributes of the view selection.
	 */
	public void setShowComments(boolean show) {
		// The change goes out as a notification for feature 23.
		setShowPackageAttributes(show);
	}

	/**
	 * Reads feature 23, which is false until set.
	 */
	public boolean isShowComments() {
		return isShowPackageAttributes();
	}

	/**
	 * The package inner classes of the view selection.
	 */
	public void setShowNotes(boolean show) {
		setShowPackageInnerClasses(show);
	}

	/**
	 * Reads feature 32.
	 */
	public boolean isShowNotes() {
		return isShowPackageInnerClasses();
	}

	/**
	 * The package methods of the view selection.
	 */
	public void setShowTemplates(boolean show) {
		setShowPackageMethods(show);
	}

	/**
	 * Reads feature 27.
	 */
	public boolean isShowTemplates() {
		return isShowPackageMethods();
	}

	/**
	 * The private attributes of the view selection.
	 */
	public void setShowRoles(boolean show) {
		// A roles change is sent as a feature 13 event.
		setShowPrivateAttributes(show);
	}

	/**
	 * Reads feature 13.
	 */
	public boolean isShowRoles() {
		return isShowPrivateAttributes();
	}

	/**
	 * The private inner classes of the view selection.
	 */
	public void setShowPorts(boolean show) {
		setShowPrivateInnerClasses(show);
	}

	/**
	 * Reads feature 33.
	 */
	public boolean isShowPorts() {
		return isShowPrivateInnerClasses();
	}

	/**
	 * The private methods of the view selection.
	 */
	public void setShowParts(boolean show) {
		setShowPrivateMethods(show);
	}

	/**
	 * Reads feature 28.
	 */
	public boolean isShowParts() {
		return isShowPrivateMethods();
	}

	/**
	 * The protected attributes of the view selection.
	 */
	public void setShowSubsystems(boolean show) {
		setShowProtectedAttributes(show);
	}

	/**
	 * Reads feature 14.
	 */
	public boolean isShowSubsystems() {
		return isShowProtectedAttributes();
	}

	/**
	 * The protected inner classes of the view selection.
	 */
	public void setShowModels(boolean show) {
		setShowProtectedInnerClasses(show);
	}

	/**
	 * Reads feature 30.
	 */
	public boolean isShowModels() {
		return isShowProtectedInnerClasses();
	}

	/**
	 * The protected methods of the view selection.
	 */
	public void setShowProfiles(boolean show) {
		setShowProtectedMethods(show);
	}

	/**
	 * Reads feature 25.
	 */
	public boolean isShowProfiles() {
		return isShowProtectedMethods();
	}

	/**
	 * The public attributes of the view selection.
	 */
	public void setShowPrimitives(boolean show) {
		// A primitives change is sent as a feature 15 event.
		setShowPublicAttributes(show);
	}

	/**
	 * Reads feature 15.
	 */
	public boolean isShowPrimitives() {
		return isShowPublicAttributes();
	}

	/**
	 * The public inner classes of the view selection.
	 */
	public void setShowSignals(boolean show) {
		setShowPublicInnerClasses(show);
	}

	/**
	 * Reads feature 31.
	 */
	public boolean isShowSignals() {
		return isShowPublicInnerClasses();
	}

	/**
	 * The public methods of the view selection.
	 */
	public void setShowEvents(boolean show) {
		setShowPublicMethods(show);
	}

	/**
	 * Reads feature 26.
	 */
	public boolean isShowEvents() {
		return isShowPublicMethods();
	}

	/**
	 * The static attributes of the view selection.
	 */
	public void setShowActors(boolean show) {
		setShowStaticAttributes(show);
	}

	/**
	 * Reads feature 24.
	 */
	public boolean isShowActors() {
		return isShowStaticAttributes();
	}

	/**
	 * The static inner classes of the view selection.
	 */
	public void setShowUseCases(boolean show) {
		setShowStaticInnerClasses(show);
	}

	/**
	 * Reads feature 34.
	 */
	public boolean isShowUseCases() {
		return isShowStaticInnerClasses();
	}

	/**
	 * The static methods of the view selection.
	 */
	public void setShowArtifacts(boolean show) {
		setShowStaticMethods(show);
	}

	/**
	 * Reads feature 29.
	 */
	public boolean isShowArtifacts() {
		return isShowStaticMethods();
	}

	/**
	 * Reads feature 16, the attributes option.
	 */
	public boolean isShowNodes() {
		return isShowAttributes();
	}

	/**
	 * The fields of the view selection.
	 */
	public void setShowNodes(boolean show) {
		setShowAttributes(show);
	}

	/**
	 * Plain view filter, true until its setter stores false.
	 */
	public boolean isShowComponents() {
		return showComponents;
	}

	public void setShowComponents(boolean value) {
		showComponents = value;
	}

	/**
	 * Plain view filter, true until set otherwise.
	 */
	public boolean isShowDeployments() {
		return showDeployments;
	}

	public void setShowDeployments(boolean value) {
		showDeployments = value;
	}

	/**
	 * Plain assignment with no event, like the other filters.
	 */
	public void setShowLabels(boolean value) {
		showLabels = value;
	}

	public boolean isShowLabels() {
		return showLabels;
	}

	/**
	 * Plain assignment with no event.
	 */
	public void setShowOwned(boolean value) {
		showOwned = value;
	}

	public boolean isShowOwned() {
		return showOwned;
	}

	/**
	 * Returns the same value as isShowOperations, since both read feature 17.
	 */
	public boolean isShowMembers() {
		return isShowMethods();
	}

	/**
	 * The operations of the view selection.
	 */
	public void setShowMembers(boolean show) {
		setShowMethods(show);
	}

	/**
	 * The field setter that setShowClasses2 forwards to.
	 */
	public void setShowClasses(boolean value) {
		showClasses = value;
	}

	/**
	 * Stores the given reference; the text fields have no feature and send no notification.
	 */
	public void setAuthor(String value) {
		author = value;
	}

	public String getAuthor() {
		return author;
	}

	public void setVersion(String value) {
		version = value;
	}

	public String getVersion() {
		return version;
	}

	public void setRootPackage(String value) {
		rootPackage = value;
	}

	public String getRootPackage() {
		return rootPackage;
	}

	public void setTitle(String value) {
		title = value;
	}

	public String getTitle() {
		return title;
	}

	public void setModelName(String value) {
		modelName = value;
	}

	public String getModelName() {
		return modelName;
	}

	/**
	 * Same value as isShowMembers.
	 */
	public boolean isShowOperations() {
		return isShowMethods();
	}

	/**
	 * The operations of the view selection.
	 */
	public void setShowOperations(boolean show) {
		// Same effect as setShowMembers: for example, setShowOperations(true) followed by
		// isShowMembers() returns true.
		setShowMethods(show);
	}

	/**
	 * The field setter that setShowAssociations2 forwards to.
	 */
	public void setShowAssociations(boolean value) {
		showAssociations = value;
	}

	/**
	 * Booleans come back as the shared Boolean constants and the int as an Integer, so callers
	 * must unbox; resolve makes no difference for these attributes.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			// eDerivedStructuralFeatureID turns the feature into this class's numbering, and IDs
			// outside 12 to 49 fall through to ClassDiagramSettings.
			case 12 :
				return innerClassSorter;
			case 13 :
				return showPrivateAttributes ? Boolean.TRUE : Boolean.FALSE;
			case 14 :
				return showProtectedAttributes ? Boolean.TRUE : Boolean.FALSE;
			case 15 :
				return showPublicAttributes ? Boolean.TRUE : Boolean.FALSE;
			case 16 :
				return showAttributes ? Boolean.TRUE : Boolean.FALSE;
			case 17 :
				return showMethods ? Boolean.TRUE : Boolean.FALSE;
			case 18 :
				return showLiterlas ? Boolean.TRUE : Boolean.FALSE;
			case 19 :
				return showAttributeParameterType ? Boolean.TRUE : Boolean.FALSE;
			case 20 :
				return showAttributeDefaultValue ? Boolean.TRUE : Boolean.FALSE;
			case 21 :
				return showAttributeJavaStereotype ? Boolean.TRUE : Boolean.FALSE;
			case 22 :
				return showMethodJavaStereotype ? Boolean.TRUE : Boolean.FALSE;
			case 23 :
				return showPackageAttributes ? Boolean.TRUE : Boolean.FALSE;
			case 24 :
				return showStaticAttributes ? Boolean.TRUE : Boolean.FALSE;
			case 25 :
				return showProtectedMethods ? Boolean.TRUE : Boolean.FALSE;
			case 26 :
				return showPublicMethods ? Boolean.TRUE : Boolean.FALSE;
			case 27 :
				return showPackageMethods ? Boolean.TRUE : Boolean.FALSE;
			case 28 :
				return showPrivateMethods ? Boolean.TRUE : Boolean.FALSE;
			case 29 :
				return showStaticMethods ? Boolean.TRUE : Boolean.FALSE;
			case 30 :
				return showProtectedInnerClasses ? Boolean.TRUE : Boolean.FALSE;
			case 31 :
				return showPublicInnerClasses ? Boolean.TRUE : Boolean.FALSE;
			case 32 :
				return showPackageInnerClasses ? Boolean.TRUE : Boolean.FALSE;
			case 33 :
				return showPrivateInnerClasses ? Boolean.TRUE : Boolean.FALSE;
			case 34 :
				return showStaticInnerClasses ? Boolean.TRUE : Boolean.FALSE;
			case 35 :
				// Boxes the package indication: 3 comes back as Integer 3, and eSet reverses this
				// with intValue.
				return Integer.valueOf(packageIndication);
			case 36 :
				return showInterfaceStereotype ? Boolean.TRUE : Boolean.FALSE;
			case 37 :
				return computeAssociations ? Boolean.TRUE : Boolean.FALSE;
			case 38 :
				return computeInheritances ? Boolean.TRUE : Boolean.FALSE;
			case 39 :
				return computeDependencies ? Boolean.TRUE : Boolean.FALSE;
			case 40 :
				return dependencyClassDetection ? Boolean.TRUE : Boolean.FALSE;
			case 41 :
				return dependencyPackageDetection ? Boolean.TRUE : Boolean.FALSE;
			case 42 :
				return dependencyPackageSynchronization ? Boolean.TRUE : Boolean.FALSE;
			case 43 :
				return showInnerEntity ? Boolean.TRUE : Boolean.FALSE;
			case 44 :
				return modelPerspective ? Boolean.TRUE : Boolean.FALSE;
			case 45 :
				return showAttributeProperty ? Boolean.TRUE : Boolean.FALSE;
			case 46 :
				return showAssociationMember ? Boolean.TRUE : Boolean.FALSE;
			case 47 :
				return showEnumerationStereotype ? Boolean.TRUE : Boolean.FALSE;
			case 48 :
				return showMethodAssociationMember ? Boolean.TRUE : Boolean.FALSE;
			case 49 :
				return showAccessorsMember ? Boolean.TRUE : Boolean.FALSE;
		}
		return super.eGet(eFeature, resolve);
	}

	/**
	 * Set means different from the default, not written at some point: writing false to feature 13
	 * leaves it unset, while writing false to feature 46 makes it set.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 12 :
				// With a null default this reduces to innerClassSorter != null; the equals branch
				// matters only for a non-null default.
				return INNER_CLASS_SORTER_EDEFAULT == null ? innerClassSorter != null : !INNER_CLASS_SORTER_EDEFAULT.equals(innerClassSorter);
			case 13 :
				return showPrivateAttributes != SHOW_PRIVATE_ATTRIBUTES_EDEFAULT;
			case 14 :
				return showProtectedAttributes != SHOW_PROTECTED_ATTRIBUTES_EDEFAULT;
			case 15 :
				return showPublicAttributes != SHOW_PUBLIC_ATTRIBUTES_EDEFAULT;
			case 16 :
				return showAttributes != SHOW_ATTRIBUTES_EDEFAULT;
			case 17 :
				return showMethods != SHOW_METHODS_EDEFAULT;
			case 18 :
				return showLiterlas != SHOW_LITERLAS_EDEFAULT;
			case 19 :
				return showAttributeParameterType != SHOW_ATTRIBUTE_PARAMETER_TYPE_EDEFAULT;
			case 20 :
				return showAttributeDefaultValue != SHOW_ATTRIBUTE_DEFAULT_VALUE_EDEFAULT;
			case 21 :
				return showAttributeJavaStereotype != SHOW_ATTRIBUTE_JAVA_STEREOTYPE_EDEFAULT;
			case 22 :
				return showMethodJavaStereotype != SHOW_METHOD_JAVA_STEREOTYPE_EDEFAULT;
			case 23 :
				return showPackageAttributes != SHOW_PACKAGE_ATTRIBUTES_EDEFAULT;
			case 24 :
				return showStaticAttributes != SHOW_STATIC_ATTRIBUTES_EDEFAULT;
			case 25 :
				return showProtectedMethods != SHOW_PROTECTED_METHODS_EDEFAULT;
			case 26 :
				return showPublicMethods != SHOW_PUBLIC_METHODS_EDEFAULT;
			case 27 :
				return showPackageMethods != SHOW_PACKAGE_METHODS_EDEFAULT;
			case 28 :
				return showPrivateMethods != SHOW_PRIVATE_METHODS_EDEFAULT;
			case 29 :
				return showStaticMethods != SHOW_STATIC_METHODS_EDEFAULT;
			case 30 :
				return showProtectedInnerClasses != SHOW_PROTECTED_INNER_CLASSES_EDEFAULT;
			case 31 :
				return showPublicInnerClasses != SHOW_PUBLIC_INNER_CLASSES_EDEFAULT;
			case 32 :
				return showPackageInnerClasses != SHOW_PACKAGE_INNER_CLASSES_EDEFAULT;
			case 33 :
				return showPrivateInnerClasses != SHOW_PRIVATE_INNER_CLASSES_EDEFAULT;
			case 34 :
				return showStaticInnerClasses != SHOW_STATIC_INNER_CLASSES_EDEFAULT;
			case 35 :
				// packageIndication 0 counts as unset; any other int counts as set.
				return packageIndication != PACKAGE_INDICATION_EDEFAULT;
			case 36 :
				return showInterfaceStereotype != SHOW_INTERFACE_STEREOTYPE_EDEFAULT;
			case 37 :
				return computeAssociations != COMPUTE_ASSOCIATIONS_EDEFAULT;
			case 38 :
				return computeInheritances != COMPUTE_INHERITANCES_EDEFAULT;
			case 39 :
				return computeDependencies != COMPUTE_DEPENDENCIES_EDEFAULT;
			case 40 :
				return dependencyClassDetection != DEPENDENCY_CLASS_DETECTION_EDEFAULT;
			case 41 :
				return dependencyPackageDetection != DEPENDENCY_PACKAGE_DETECTION_EDEFAULT;
			case 42 :
				return dependencyPackageSynchronization != DEPENDENCY_PACKAGE_SYNCHRONIZATION_EDEFAULT;
			case 43 :
				return showInnerEntity != SHOW_INNER_ENTITY_EDEFAULT;
			case 44 :
				return modelPerspective != MODEL_PERSPECTIVE_EDEFAULT;
			case 45 :
				return showAttributeProperty != SHOW_ATTRIBUTE_PROPERTY_EDEFAULT;
			case 46 :
				// Features 46 to 49 default to true, so they report set only while false.
				return showAssociationMember != SHOW_ASSOCIATION_MEMBER_EDEFAULT;
			case 47 :
				return showEnumerationStereotype != SHOW_ENUMERATION_STEREOTYPE_EDEFAULT;
			case 48 :
				return showMethodAssociationMember != SHOW_METHOD_ASSOCIATION_MEMBER_EDEFAULT;
			case 49 :
				return showAccessorsMember != SHOW_ACCESSORS_MEMBER_EDEFAULT;
		}
		// Lower feature IDs are judged by ClassDiagramSettings.
		return super.eIsSet(eFeature);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		// Casting and unboxing come before the setter runs, so a null or wrongly typed value
		// throws NullPointerException or ClassCastException and leaves the field unchanged.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 12 :
				// Null is accepted here and stores the default.
				setInnerClassSorter((String) newValue);
				return;
			case 13 :
				setShowPrivateAttributes(((Boolean) newValue).booleanValue());
				return;
			case 14 :
				setShowProtectedAttributes(((Boolean) newValue).booleanValue());
				return;
			case 15 :
				setShowPublicAttributes(((Boolean) newValue).booleanValue());
				return;
			case 16 :
				setShowAttributes(((Boolean) newValue).booleanValue());
				return;
			case 17 :
				setShowMethods(((Boolean) newValue).booleanValue());
				return;
			case 18 :
				setShowLiterlas(((Boolean) newValue).booleanValue());
				return;
			case 19 :
				setShowAttributeParameterType(((Boolean) newValue).booleanValue());
				return;
			case 20 :
				setShowAttributeDefaultValue(((Boolean) newValue).booleanValue());
				return;
			case 21 :
				setShowAttributeJavaStereotype(((Boolean) newValue).booleanValue());
				return;
			case 22 :
				setShowMethodJavaStereotype(((Boolean) newValue).booleanValue());
				return;
			case 23 :
				setShowPackageAttributes(((Boolean) newValue).booleanValue());
				return;
			case 24 :
				setShowStaticAttributes(((Boolean) newValue).booleanValue());
				return;
			case 25 :
				setShowProtectedMethods(((Boolean) newValue).booleanValue());
				return;
			case 26 :
				setShowPublicMethods(((Boolean) newValue).booleanValue());
				return;
			case 27 :
				setShowPackageMethods(((Boolean) newValue).booleanValue());
				return;
			case 28 :
				setShowPrivateMethods(((Boolean) newValue).booleanValue());
				return;
			case 29 :
				setShowStaticMethods(((Boolean) newValue).booleanValue());
				return;
			case 30 :
				setShowProtectedInnerClasses(((Boolean) newValue).booleanValue());
				return;
			case 31 :
				setShowPublicInnerClasses(((Boolean) newValue).booleanValue());
				return;
			case 32 :
				setShowPackageInnerClasses(((Boolean) newValue).booleanValue());
				return;
			case 33 :
				setShowPrivateInnerClasses(((Boolean) newValue).booleanValue());
				return;
			case 34 :
				setShowStaticInnerClasses(((Boolean) newValue).booleanValue());
				return;
			case 35 :
				// Feature 35 expects an Integer; a Boolean here throws ClassCastException.
				setPackageIndication(((Integer) newValue).intValue());
				return;
			case 36 :
				setShowInterfaceStereotype(((Boolean) newValue).booleanValue());
				return;
			case 37 :
				setComputeAssociations(((Boolean) newValue).booleanValue());
				return;
			case 38 :
				setComputeInheritances(((Boolean) newValue).booleanValue());
				return;
			case 39 :
				setComputeDependencies(((Boolean) newValue).booleanValue());
				return;
			case 40 :
				setDependencyClassDetection(((Boolean) newValue).booleanValue());
				return;
			case 41 :
				setDependencyPackageDetection(((Boolean) newValue).booleanValue());
				return;
			case 42 :
				setDependencyPackageSynchronization(((Boolean) newValue).booleanValue());
				return;
			case 43 :
				setShowInnerEntity(((Boolean) newValue).booleanValue());
				return;
			case 44 :
				setModelPerspective(((Boolean) newValue).booleanValue());
				return;
			case 45 :
				setShowAttributeProperty(((Boolean) newValue).booleanValue());
				return;
			case 46 :
				setShowAssociationMember(((Boolean) newValue).booleanValue());
				return;
			case 47 :
				setShowEnumerationStereotype(((Boolean) newValue).booleanValue());
				return;
			case 48 :
				setShowMethodAssociationMember(((Boolean) newValue).booleanValue());
				return;
			case 49 :
				setShowAccessorsMember(((Boolean) newValue).booleanValue());
				return;
		}
		// IDs below 12 go to ClassDiagramSettings.
		super.eSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		// Writes each default through its setter, so unset also notifies, and afterwards eIsSet
		// returns false for that feature.
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 12 :
				// Stores null for the sorter.
				setInnerClassSorter(INNER_CLASS_SORTER_EDEFAULT);
				return;
			case 13 :
				setShowPrivateAttributes(SHOW_PRIVATE_ATTRIBUTES_EDEFAULT);
				return;
			case 14 :
				setShowProtectedAttributes(SHOW_PROTECTED_ATTRIBUTES_EDEFAULT);
				return;
			case 15 :
				setShowPublicAttributes(SHOW_PUBLIC_ATTRIBUTES_EDEFAULT);
				return;
			case 16 :
				setShowAttributes(SHOW_ATTRIBUTES_EDEFAULT);
				return;
			case 17 :
				setShowMethods(SHOW_METHODS_EDEFAULT);
				return;
			case 18 :
				setShowLiterlas(SHOW_LITERLAS_EDEFAULT);
				return;
			case 19 :
				setShowAttributeParameterType(SHOW_ATTRIBUTE_PARAMETER_TYPE_EDEFAULT);
				return;
			case 20 :
				setShowAttributeDefaultValue(SHOW_ATTRIBUTE_DEFAULT_VALUE_EDEFAULT);
				return;
			case 21 :
				setShowAttributeJavaStereotype(SHOW_ATTRIBUTE_JAVA_STEREOTYPE_EDEFAULT);
				return;
			case 22 :
				setShowMethodJavaStereotype(SHOW_METHOD_JAVA_STEREOTYPE_EDEFAULT);
				return;
			case 23 :
				setShowPackageAttributes(SHOW_PACKAGE_ATTRIBUTES_EDEFAULT);
				return;
			case 24 :
				setShowStaticAttributes(SHOW_STATIC_ATTRIBUTES_EDEFAULT);
				return;
			case 25 :
				setShowProtectedMethods(SHOW_PROTECTED_METHODS_EDEFAULT);
				return;
			case 26 :
				setShowPublicMethods(SHOW_PUBLIC_METHODS_EDEFAULT);
				return;
			case 27 :
				setShowPackageMethods(SHOW_PACKAGE_METHODS_EDEFAULT);
				return;
			case 28 :
				setShowPrivateMethods(SHOW_PRIVATE_METHODS_EDEFAULT);
				return;
			case 29 :
				setShowStaticMethods(SHOW_STATIC_METHODS_EDEFAULT);
				return;
			case 30 :
				setShowProtectedInnerClasses(SHOW_PROTECTED_INNER_CLASSES_EDEFAULT);
				return;
			case 31 :
				setShowPublicInnerClasses(SHOW_PUBLIC_INNER_CLASSES_EDEFAULT);
				return;
			case 32 :
				setShowPackageInnerClasses(SHOW_PACKAGE_INNER_CLASSES_EDEFAULT);
				return;
			case 33 :
				setShowPrivateInnerClasses(SHOW_PRIVATE_INNER_CLASSES_EDEFAULT);
				return;
			case 34 :
				setShowStaticInnerClasses(SHOW_STATIC_INNER_CLASSES_EDEFAULT);
				return;
			case 35 :
				// Puts the package indication, and so the layout mode, back to 0.
				setPackageIndication(PACKAGE_INDICATION_EDEFAULT);
				return;
			case 36 :
				setShowInterfaceStereotype(SHOW_INTERFACE_STEREOTYPE_EDEFAULT);
				return;
			case 37 :
				setComputeAssociations(COMPUTE_ASSOCIATIONS_EDEFAULT);
				return;
			case 38 :
				setComputeInheritances(COMPUTE_INHERITANCES_EDEFAULT);
				return;
			case 39 :
				setComputeDependencies(COMPUTE_DEPENDENCIES_EDEFAULT);
				return;
			case 40 :
				setDependencyClassDetection(DEPENDENCY_CLASS_DETECTION_EDEFAULT);
				return;
			case 41 :
				setDependencyPackageDetection(DEPENDENCY_PACKAGE_DETECTION_EDEFAULT);
				return;
			case 42 :
				setDependencyPackageSynchronization(DEPENDENCY_PACKAGE_SYNCHRONIZATION_EDEFAULT);
				return;
			case 43 :
				setShowInnerEntity(SHOW_INNER_ENTITY_EDEFAULT);
				return;
			case 44 :
				setModelPerspective(MODEL_PERSPECTIVE_EDEFAULT);
				return;
			case 45 :
				setShowAttributeProperty(SHOW_ATTRIBUTE_PROPERTY_EDEFAULT);
				return;
			case 46 :
				// Feature 46 goes back to true, not false.
				setShowAssociationMember(SHOW_ASSOCIATION_MEMBER_EDEFAULT);
				return;
			case 47 :
				setShowEnumerationStereotype(SHOW_ENUMERATION_STEREOTYPE_EDEFAULT);
				return;
			case 48 :
				setShowMethodAssociationMember(SHOW_METHOD_ASSOCIATION_MEMBER_EDEFAULT);
				return;
			case 49 :
				setShowAccessorsMember(SHOW_ACCESSORS_MEMBER_EDEFAULT);
				return;
		}
		super.eUnset(eFeature);
	}

	@Override
	public EClass eStaticClass() {
		// The metaclass is looked up on the EditmodelPackage instance on each call.
		return EditmodelPackage.eINSTANCE.getUMLClassDiagramPreference();
	}
}
