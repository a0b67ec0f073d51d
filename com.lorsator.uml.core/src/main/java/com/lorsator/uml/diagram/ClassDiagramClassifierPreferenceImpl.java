/*
 * Keeps the display options of one classifier in a class diagram as EMF model features. Thirty
 * public fields hold features 9 to 38, while features 0 to 8 are reached through inherited
 * accessors. Each setter declared here stores its value and, when notification is required, fires
 * a SET notification that carries the feature ID. The reflective eGet, eSet, eIsSet and eUnset
 * switches route each ID to those getters, setters or fields. Values arrive through copyFrom from
 * another classifier preference, through applyPreference and setDiagramPreference from a
 * diagram-level UMLClassDiagramPreference, and through setUmlPreference for four more flags.
 * Setter names differ from the fields they write, so the feature ID is what ties a setter, a field
 * and a switch case together.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.preferences.GeneralPreferenceConstants;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The literal IDs in the four reflective switches and in each setter's notification must match the
 * feature IDs of the EClass returned by eStaticClass. IDs 0 to 8 reach inherited accessors, 9 to
 * 38 reach the fields below, and any other ID goes to the eDynamic methods.
 */
public class ClassDiagramClassifierPreferenceImpl extends ClassifierPreference implements UMLClassDiagramClassifierPreference {

    /**
     * Each field starts at its DEFAULT_ constant. Those constants are static, so they are already
     * assigned when these instance initializers run, even though they are declared further down.
     * The fields are public, and writing one directly bypasses its setter, so no notification is
     * sent.
     */
    public boolean showAssociationMember = DEFAULT_SHOW_ASSOCIATION_MEMBER;
    public boolean showAttributeProperty = DEFAULT_SHOW_ATTRIBUTE_PROPERTY;
    public boolean showAttributeTypes = DEFAULT_SHOW_ATTRIBUTE_TYPES;
    public boolean showAttributeVisibility = DEFAULT_SHOW_ATTRIBUTE_VISIBILITY;
    public boolean showPackageAttributes = DEFAULT_SHOW_PACKAGE_ATTRIBUTES;
    public boolean showPackageInnerClasses = DEFAULT_SHOW_PACKAGE_INNER_CLASSES;
    public boolean showPackageMethods = DEFAULT_SHOW_PACKAGE_METHODS;
    public boolean showPrivateAttributes = DEFAULT_SHOW_PRIVATE_ATTRIBUTES;
    public boolean showPrivateInnerClasses = DEFAULT_SHOW_PRIVATE_INNER_CLASSES;
    public boolean showPrivateMethods = DEFAULT_SHOW_PRIVATE_METHODS;
    public boolean showProtectedAttributes = DEFAULT_SHOW_PROTECTED_ATTRIBUTES;
    public boolean showProtectedInnerClasses = DEFAULT_SHOW_PROTECTED_INNER_CLASSES;
    public boolean showProtectedMethods = DEFAULT_SHOW_PROTECTED_METHODS;
    public boolean showPublicAttributes = DEFAULT_SHOW_PUBLIC_ATTRIBUTES;
    public boolean showPublicInnerClasses = DEFAULT_SHOW_PUBLIC_INNER_CLASSES;
    public boolean showPublicMethods = DEFAULT_SHOW_PUBLIC_METHODS;
    public boolean showStaticAttributes = DEFAULT_SHOW_STATIC_ATTRIBUTES;
    public boolean showStaticInnerClasses = DEFAULT_SHOW_STATIC_INNER_CLASSES;
    public boolean showStaticMethods = DEFAULT_SHOW_STATIC_METHODS;
    public boolean showOperationReturnTypes = DEFAULT_SHOW_OPERATION_RETURN_TYPES;
    public boolean showAssociationNames = DEFAULT_SHOW_ASSOCIATION_NAMES;
    public boolean showOperationParameters = DEFAULT_SHOW_OPERATION_PARAMETERS;
    public boolean showOperationVisibility = DEFAULT_SHOW_OPERATION_VISIBILITY;
    public boolean showInheritedMembers = DEFAULT_SHOW_INHERITED_MEMBERS;
    public boolean showInheritedAttributes = DEFAULT_SHOW_INHERITED_ATTRIBUTES;
    public boolean showInheritedMethods = DEFAULT_SHOW_INHERITED_METHODS;
    public boolean showConstraints = DEFAULT_SHOW_CONSTRAINTS;
    public boolean showNotes = DEFAULT_SHOW_NOTES;
    /**
     * Feature 9, written by setTitleFormat. Its default is null, and eIsSet counts any non-null
     * value as set.
     */
    public String innerClassSorter = DEFAULT_INNER_CLASS_SORTER;
    /**
     * Feature 25, written by setFontSize. Any int is stored without a range check, and only a
     * value equal to the default counts as unset.
     */
    public int packageIndication = DEFAULT_PACKAGE_INDICATION;

    /**
     * Null, so eIsSet case 9 takes its null branch and eUnset case 9 writes null back.
     */
    public static final String DEFAULT_INNER_CLASS_SORTER = null;
    public static final boolean DEFAULT_SHOW_ATTRIBUTE_PROPERTY = false;
    public static final boolean DEFAULT_SHOW_PACKAGE_ATTRIBUTES = false;
    public static final boolean DEFAULT_SHOW_PACKAGE_INNER_CLASSES = false;
    public static final boolean DEFAULT_SHOW_PACKAGE_METHODS = false;
    public static final boolean DEFAULT_SHOW_PRIVATE_ATTRIBUTES = false;
    public static final boolean DEFAULT_SHOW_PRIVATE_INNER_CLASSES = false;
    public static final boolean DEFAULT_SHOW_PRIVATE_METHODS = false;
    public static final boolean DEFAULT_SHOW_PROTECTED_ATTRIBUTES = false;
    public static final boolean DEFAULT_SHOW_PROTECTED_INNER_CLASSES = false;
    public static final boolean DEFAULT_SHOW_PROTECTED_METHODS = false;
    public static final boolean DEFAULT_SHOW_PUBLIC_ATTRIBUTES = false;
    public static final boolean DEFAULT_SHOW_PUBLIC_INNER_CLASSES = false;
    public static final boolean DEFAULT_SHOW_PUBLIC_METHODS = false;
    public static final boolean DEFAULT_SHOW_STATIC_ATTRIBUTES = false;
    public static final boolean DEFAULT_SHOW_STATIC_INNER_CLASSES = false;
    public static final boolean DEFAULT_SHOW_STATIC_METHODS = false;
    public static final boolean DEFAULT_SHOW_ASSOCIATION_NAMES = false;
    public static final boolean DEFAULT_SHOW_OPERATION_RETURN_TYPES = false;
    public static final boolean DEFAULT_SHOW_OPERATION_PARAMETERS = false;
    public static final boolean DEFAULT_SHOW_OPERATION_VISIBILITY = false;
    /**
     * eIsSet case 25 compares against this constant, but eUnset case 25 writes the literal 0. The
     * two must stay equal, or unsetting would leave the feature reported as set.
     */
    public static final int DEFAULT_PACKAGE_INDICATION = 0;
    public static final boolean DEFAULT_SHOW_INHERITED_MEMBERS = false;
    /**
     * This and the next two defaults are true, so features 27, 36 and 37 count as set when false,
     * and eUnset restores them to true. Every other boolean default in this list is false, which
     * matches the eIsSet cases that return the field itself.
     */
    public static final boolean DEFAULT_SHOW_ASSOCIATION_MEMBER = true;
    public static final boolean DEFAULT_SHOW_ATTRIBUTE_TYPES = true;
    public static final boolean DEFAULT_SHOW_ATTRIBUTE_VISIBILITY = true;
    public static final boolean DEFAULT_SHOW_INHERITED_ATTRIBUTES = false;
    public static final boolean DEFAULT_SHOW_INHERITED_METHODS = false;
    public static final boolean DEFAULT_SHOW_CONSTRAINTS = false;
    public static final boolean DEFAULT_SHOW_NOTES = false;

    /**
     * Writes innerClassSorter, feature 9, and accepts null, which eUnset uses to restore the
     * default. Like each setter in this class, it notifies even when the new value equals the old
     * one. copyFrom and setDiagramPreference (from getDiagramName) both feed it.
     */
    public void setTitleFormat(String newTitleFormat)
    {
        // The old value is captured before the assignment so that the notification can carry both
        // the old and the new value.
        final String oldTitleFormat = this.innerClassSorter;
        this.innerClassSorter = newTitleFormat;
        // The value is stored either way; only building and sending the notification is skipped
        // when no listener needs it.
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    9, oldTitleFormat, innerClassSorter));
        }
    }

    /**
     * Returns feature 9, and both eGet and copyFrom read it through here.
     */
    public String getTitleFormat()
    {
        return innerClassSorter;
    }

    /**
     * Writes packageIndication, feature 25. applyPreference feeds it the diagram preference's
     * layout mode, eSet unboxes an Integer into it, and eUnset passes 0.
     */
    public void setFontSize(int newFontSize)
    {
        final int oldFontSize = this.packageIndication;
        packageIndication = newFontSize;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    25, oldFontSize, packageIndication));
        }
    }

    /**
     * eGet boxes this value for feature 25.
     */
    public int getFontSize()
    {
        return packageIndication;
    }

    /**
     * Writes showAssociationMember, feature 27, whose default is true. setDiagramPreference fills
     * it from isShowGeneralizations, and eUnset passes true.
     */
    public void setShowStereotypes(boolean newSs)
    {
        final boolean oldSs = this.showAssociationMember;
        this.showAssociationMember = newSs;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    27, oldSs, showAssociationMember));
        }
    }

    public boolean isShowStereotypes()
    {
        return showAssociationMember;
    }

    /**
     * Writes showAttributeTypes, feature 36, default true. setDiagramPreference fills it from
     * isShowLabels.
     */
    public void setShowPorts(boolean newPorts)
    {
        final boolean oldPorts = this.showAttributeTypes;
        this.showAttributeTypes = newPorts;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    36, oldPorts, showAttributeTypes));
        }
    }

    /**
     * Writes showAttributeVisibility, feature 37, default true. setDiagramPreference fills it from
     * isShowOwned.
     */
    public void setShowRoles(boolean newRoles)
    {
        final boolean oldRoles = this.showAttributeVisibility;
        this.showAttributeVisibility = newRoles;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    37, oldRoles, showAttributeVisibility));
        }
    }

    public boolean isShowPorts()
    {
        return showAttributeTypes;
    }

    public boolean isShowRoles()
    {
        return showAttributeVisibility;
    }

    /**
     * Writes showAttributeProperty, feature 26, which isShowAttributes reads back.
     * setShowAttributes is a separate setter that writes feature 28.
     */
    public void setShowAttributes2(boolean newAttributes)
    {
        final boolean oldAttributes = this.showAttributeProperty;
        this.showAttributeProperty = newAttributes;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    26, oldAttributes, showAttributeProperty));
        }
    }

    /**
     * Reads feature 26, the counterpart of setShowAttributes2; copyFrom relies on this pairing.
     */
    public boolean isShowAttributes()
    {
        return showAttributeProperty;
    }

    /**
     * Writes showPackageAttributes, feature 13, which isShowOperations reads back;
     * setShowOperations writes feature 29 instead. eSet case 13 passes a Boolean that is unboxed
     * here, so a null value throws NullPointerException.
     */
    public void setShowOperations2(boolean newOperations2) {
        final boolean oldOperations2 = this.showPackageAttributes;
        this.showPackageAttributes = newOperations2;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    13, oldOperations2, showPackageAttributes));
        }
    }

    /**
     * Reads feature 13, the counterpart of setShowOperations2.
     */
    public boolean isShowOperations() {
        return showPackageAttributes;
    }

    /**
     * Writes showPackageInnerClasses, feature 22. setDiagramPreference fills it from isShowNotes.
     */
    public void setShowVisibility(boolean newVisibility) {
        final boolean oldVisibility = this.showPackageInnerClasses;
        this.showPackageInnerClasses = newVisibility;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    22, oldVisibility, showPackageInnerClasses));
        }
    }

    public boolean isShowVisibility() {
        return showPackageInnerClasses;
    }

    /**
     * Writes showPackageMethods, feature 17. setDiagramPreference fills it from isShowTemplates.
     */
    public void setShowNamespace(boolean newNs) {
        final boolean oldNs = this.showPackageMethods;
        this.showPackageMethods = newNs;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    17, oldNs, showPackageMethods));
        }
    }

    public boolean isShowNamespace() {
        return showPackageMethods;
    }

    /**
     * Writes showPrivateAttributes, feature 10. setDiagramPreference fills it from isShowRoles.
     */
    public void setShowSignature(boolean newSignature) {
        final boolean oldSignature = this.showPrivateAttributes;
        this.showPrivateAttributes = newSignature;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    10, oldSignature, showPrivateAttributes));
        }
    }

    public boolean isShowSignature() {
        return showPrivateAttributes;
    }

    /**
     * Writes showPrivateInnerClasses, feature 23. setDiagramPreference fills it from isShowPorts.
     */
    public void setShowMultiplicity(boolean newMultiplicity) {
        final boolean oldMultiplicity = this.showPrivateInnerClasses;
        this.showPrivateInnerClasses = newMultiplicity;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    23, oldMultiplicity, showPrivateInnerClasses));
        }
    }

    public boolean isShowMultiplicity() {
        return showPrivateInnerClasses;
    }

    /**
     * Writes showPrivateMethods, feature 18. setDiagramPreference fills it from isShowParts.
     */
    public void setShowInitial(boolean newInitial) {
        final boolean oldInitial = this.showPrivateMethods;
        this.showPrivateMethods = newInitial;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    18, oldInitial, showPrivateMethods));
        }
    }

    public boolean isShowInitial() {
        return showPrivateMethods;
    }

    /**
     * Writes showProtectedAttributes, feature 11. setDiagramPreference fills it from
     * isShowSubsystems.
     */
    public void setShowAbstract(boolean newAbstract) {
        final boolean oldAbstract = this.showProtectedAttributes;
        this.showProtectedAttributes = newAbstract;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    11, oldAbstract, showProtectedAttributes));
        }
    }

    public boolean isShowAbstract() {
        return showProtectedAttributes;
    }

    /**
     * Writes showProtectedInnerClasses, feature 20. setDiagramPreference fills it from
     * isShowModels.
     */
    public void setShowStatic(boolean newStatic) {
        final boolean oldStatic = this.showProtectedInnerClasses;
        this.showProtectedInnerClasses = newStatic;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    20, oldStatic, showProtectedInnerClasses));
        }
    }

    public boolean isShowStatic() {
        return showProtectedInnerClasses;
    }

    /**
     * Writes showProtectedMethods, feature 15. setDiagramPreference fills it from isShowProfiles.
     */
    public void setShowFinal(boolean newFinal) {
        final boolean oldFinal = this.showProtectedMethods;
        this.showProtectedMethods = newFinal;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    15, oldFinal, showProtectedMethods));
        }
    }

    public boolean isShowFinal() {
        return showProtectedMethods;
    }

    /**
     * Writes showPublicAttributes, feature 12. setDiagramPreference fills it from
     * isShowPrimitives.
     */
    public void setShowDerived(boolean newDerived) {
        final boolean oldDerived = this.showPublicAttributes;
        this.showPublicAttributes = newDerived;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    12, oldDerived, showPublicAttributes));
        }
    }

    public boolean isShowDerived() {
        return showPublicAttributes;
    }

    /**
     * Writes showPublicInnerClasses, feature 21. setDiagramPreference fills it from isShowSignals.
     */
    public void setShowOrdered(boolean newOrdered) {
        final boolean oldOrdered = this.showPublicInnerClasses;
        this.showPublicInnerClasses = newOrdered;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    21, oldOrdered, showPublicInnerClasses));
        }
    }

    public boolean isShowOrdered() {
        return showPublicInnerClasses;
    }

    /**
     * Writes showPublicMethods, feature 16. setDiagramPreference fills it from isShowEvents.
     */
    public void setShowUnique(boolean newUnique) {
        final boolean oldUnique = this.showPublicMethods;
        this.showPublicMethods = newUnique;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    16, oldUnique, showPublicMethods));
        }
    }

    public boolean isShowUnique() {
        return showPublicMethods;
    }

    /**
     * Writes showStaticAttributes, feature 14. setDiagramPreference fills it from isShowActors.
     */
    public void setShowNavigable(boolean newNavigable) {
        final boolean oldNavigable = this.showStaticAttributes;
        this.showStaticAttributes = newNavigable;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    14, oldNavigable, showStaticAttributes));
        }
    }

    public boolean isShowNavigable() {
        return showStaticAttributes;
    }

    /**
     * Writes showStaticInnerClasses, feature 24. setDiagramPreference fills it from
     * isShowUseCases.
     */
    public void setShowAggregation(boolean newAggregation) {
        final boolean oldAggregation = this.showStaticInnerClasses;
        this.showStaticInnerClasses = newAggregation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    24, oldAggregation, showStaticInnerClasses));
        }
    }

    public boolean isShowAggregation() {
        return showStaticInnerClasses;
    }

    /**
     * Writes showStaticMethods, feature 19. setDiagramPreference fills it from isShowArtifacts.
     */
    public void setShowComposite(boolean newComposite) {
        final boolean oldComposite = this.showStaticMethods;
        this.showStaticMethods = newComposite;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    19, oldComposite, showStaticMethods));
        }
    }

    public boolean isShowComposite() {
        return showStaticMethods;
    }

    /**
     * Writes showInheritedAttributes, feature 33, which isShowNotes reads back. The field named
     * showNotes belongs to setShowTags. setDiagramPreference fills this one from isShowNodes.
     */
    public void setShowNotes(boolean newNotes) {
        final boolean oldNotes = this.showInheritedAttributes;
        this.showInheritedAttributes = newNotes;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    33, oldNotes, showInheritedAttributes));
        }
    }

    /**
     * Writes showConstraints, feature 34. setDiagramPreference fills it from isShowComponents.
     */
    public void setShowConstraints(boolean newConstraints) {
        final boolean oldConstraints = this.showConstraints;
        this.showConstraints = newConstraints;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    34, oldConstraints, showConstraints));
        }
    }

    /**
     * Returns feature 33, so it mirrors setShowNotes rather than the showNotes field.
     */
    public boolean isShowNotes() {
        return showInheritedAttributes;
    }

    /**
     * Writes the showNotes field, feature 35, which isShowTags reads back. setDiagramPreference
     * fills it from isShowDeployments.
     */
    public void setShowTags(boolean newTags) {
        final boolean oldTags = this.showNotes;
        this.showNotes = newTags;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    35, oldTags, showNotes));
        }
    }

    public boolean isShowConstraints() {
        return showConstraints;
    }

    public boolean isShowTags() {
        return showNotes;
    }

    /**
     * Writes showAssociationNames, feature 28, which isShowAssociationNames reads back. Within
     * this class only eSet, eUnset and setUmlPreference call it, so copyFrom and
     * setDiagramPreference leave feature 28 unchanged.
     */
    public void setShowAttributes(boolean newAttributes) {
        final boolean oldAttributes = this.showAssociationNames;
        this.showAssociationNames = newAttributes;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    28, oldAttributes, showAssociationNames));
        }
    }

    public boolean isShowAssociationNames() {
        return showAssociationNames;
    }

    /**
     * Writes showOperationReturnTypes, feature 29, which isShowOperationReturnTypes reads back.
     * setUmlPreference fills it from isShowOperations.
     */
    public void setShowOperations(boolean newOperations) {
        final boolean oldOperations = this.showOperationReturnTypes;
        this.showOperationReturnTypes = newOperations;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    29, oldOperations, showOperationReturnTypes));
        }
    }

    public boolean isShowOperationReturnTypes() {
        return showOperationReturnTypes;
    }

    /**
     * Writes showOperationParameters, feature 30. setUmlPreference fills it from isShowClasses.
     */
    public void setShowClasses(boolean newClasses) {
        final boolean oldClasses = this.showOperationParameters;
        this.showOperationParameters = newClasses;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    30, oldClasses, showOperationParameters));
        }
    }

    public boolean isShowOperationParameters() {
        return showOperationParameters;
    }

    /**
     * Writes feature 31. Within this class only eSet and eUnset call it, so none of the
     * preference-copying methods changes this feature.
     */
    public void setShowOperationVisibility(boolean newOperationVisibility) {
        final boolean oldOperationVisibility = this.showOperationVisibility;
        this.showOperationVisibility = newOperationVisibility;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    31, oldOperationVisibility, showOperationVisibility));
        }
    }

    public boolean isShowOperationVisibility() {
        return showOperationVisibility;
    }

    /**
     * Writes showInheritedMembers, feature 32. setUmlPreference fills it from isShowAssociations.
     */
    public void setShowAssociations(boolean newAssociations) {
        final boolean oldAssociations = showInheritedMembers;
        showInheritedMembers = newAssociations;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    32, oldAssociations, showInheritedMembers));
        }
    }

    public boolean isShowInheritedMembers() {
        return showInheritedMembers;
    }

    /**
     * Writes showInheritedMethods, feature 38, which isShowEvents reads back. setDiagramPreference
     * fills it from isShowMembers.
     */
    public void setShowEvents(boolean newEvents) {
        final boolean oldEvents = showInheritedMethods;
        showInheritedMethods = newEvents;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    38, oldEvents, showInheritedMethods));
        }
    }

    public boolean isShowEvents() {
        return showInheritedMethods;
    }

    /**
     * Lets the superclass copy its part first, then copies features 9 to 27, 36 and 37 from the
     * source through the setters, so each copied value notifies separately. Features 28 to 35 and
     * 38 keep their current values. A source that is not a UMLClassDiagramClassifierPreference
     * throws ClassCastException at the cast, after super has already run.
     */
    @Override
    public void copyFrom(ClassDiagramClassifierPreference source)
    {
        super.copyFrom( source );
        UMLClassDiagramClassifierPreference preference = ( UMLClassDiagramClassifierPreference ) source;
        setShowOperations2( preference.isShowOperations() );
        setShowNamespace( preference.isShowNamespace() );
        setShowVisibility( preference.isShowVisibility() );
        setShowAbstract( preference.isShowAbstract() );
        setShowAttributes2( preference.isShowAttributes() );
        setShowStereotypes( preference.isShowStereotypes() );
        setShowPorts( preference.isShowPorts() );
        setShowRoles( preference.isShowRoles() );
        setShowFinal( preference.isShowFinal() );
        setShowStatic( preference.isShowStatic() );
        setShowDerived( preference.isShowDerived() );
        setShowUnique( preference.isShowUnique() );
        setShowOrdered( preference.isShowOrdered() );
        setShowSignature( preference.isShowSignature() );
        setShowInitial( preference.isShowInitial() );
        setShowMultiplicity( preference.isShowMultiplicity() );
        setShowNavigable( preference.isShowNavigable() );
        setShowComposite( preference.isShowComposite() );
        setShowAggregation( preference.isShowAggregation() );
        setFontSize( preference.getFontSize() );
        setTitleFormat( preference.getTitleFormat() );
    }

    /**
     * Reflective read in which the derived feature ID picks the getter. Booleans come back as the
     * shared Boolean.TRUE or Boolean.FALSE, the sorters and feature 9 as String, and feature 25 as
     * an Integer. For example, ID 36 returns Boolean.TRUE while showAttributeTypes still holds its
     * default true. The resolve flag matters only for IDs that fall through to eDynamicGet.
     */
    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve)
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                return isHighlighted() ? Boolean.TRUE : Boolean.FALSE;
            case 1:
                return getShowMethodsParameterTypes() ?  Boolean.TRUE : Boolean.FALSE;
            case 2:
                return getShowMethodsReturnType() ?  Boolean.TRUE : Boolean.FALSE;
            case 3:
                return getShowMethodsParameterNames() ?  Boolean.TRUE : Boolean.FALSE;
            case 4:
                return getShowMethodsParameterKinds() ?  Boolean.TRUE : Boolean.FALSE;
            case 5:
                return getAttributeSorter() ;
            case 6:
                return getMethodSorter() ;
            case 7:
                return getEnumerationClassMode() ?  Boolean.TRUE : Boolean.FALSE;
            case 8:
                return getLiteralSorter() ;
            case 9:
                return getTitleFormat();
            case 10:
                return isShowSignature() ? Boolean.TRUE : Boolean.FALSE;
            case 11:
                return isShowAbstract() ? Boolean.TRUE : Boolean.FALSE;
            case 12:
                return isShowDerived() ? Boolean.TRUE : Boolean.FALSE;
            case 13:
                return isShowOperations() ? Boolean.TRUE : Boolean.FALSE;
            case 14:
                return isShowNavigable() ? Boolean.TRUE : Boolean.FALSE;
            case 15:
                return isShowFinal() ? Boolean.TRUE : Boolean.FALSE;
            case 16:
                return isShowUnique() ? Boolean.TRUE : Boolean.FALSE;
            case 17:
                return isShowNamespace() ? Boolean.TRUE : Boolean.FALSE;
            case 18:
                return isShowInitial() ? Boolean.TRUE : Boolean.FALSE;
            case 19:
                return isShowComposite() ? Boolean.TRUE : Boolean.FALSE;
            case 20:
                return isShowStatic() ? Boolean.TRUE : Boolean.FALSE;
            case 21:
                return isShowOrdered() ? Boolean.TRUE : Boolean.FALSE;
            case 22:
                return isShowVisibility() ? Boolean.TRUE : Boolean.FALSE;
            case 23:
                return isShowMultiplicity() ? Boolean.TRUE : Boolean.FALSE;
            case 24:
                return isShowAggregation() ? Boolean.TRUE : Boolean.FALSE;
            case 25:
                // The Integer constructor creates a new object on each call, so results must be
                // compared with equals, not ==.
                return new Integer( getFontSize() );
            case 26:
                return isShowAttributes() ? Boolean.TRUE : Boolean.FALSE;
            case 27:
                return isShowStereotypes() ? Boolean.TRUE : Boolean.FALSE;
            case 28:
                return isShowAssociationNames() ? Boolean.TRUE : Boolean.FALSE;
            case 29:
                return isShowOperationReturnTypes() ? Boolean.TRUE : Boolean.FALSE;
            case 30:
                return isShowOperationParameters() ? Boolean.TRUE : Boolean.FALSE;
            case 31:
                return isShowOperationVisibility() ? Boolean.TRUE : Boolean.FALSE;
            case 32:
                return isShowInheritedMembers() ? Boolean.TRUE : Boolean.FALSE;
            case 33:
                return isShowNotes() ? Boolean.TRUE : Boolean.FALSE;
            case 34:
                return isShowConstraints() ? Boolean.TRUE : Boolean.FALSE;
            case 35:
                return isShowTags() ? Boolean.TRUE : Boolean.FALSE;
            case 36:
                return isShowPorts() ? Boolean.TRUE : Boolean.FALSE;
            case 37:
                return isShowRoles() ? Boolean.TRUE : Boolean.FALSE;
            case 38:
                return isShowEvents() ? Boolean.TRUE : Boolean.FALSE;
        }
        // IDs outside 0 to 38 fall through to EMF's dynamic feature lookup.
        return eDynamicGet(eFeature, resolve);
    }


    /**
     * Reports whether a feature differs from its default by reading fields directly rather than
     * through getters. Boolean features that default to false return the field itself. Features 0,
     * 7, 27, 36 and 37 return the negation of their field. The sorters are compared null-safely
     * with their DEFAULT_ constants, and feature 25 is compared with DEFAULT_PACKAGE_INDICATION.
     */
    @Override
    public boolean eIsSet(EStructuralFeature eFeature)
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            // the stereotype is shown by default,
            // thus, NOT shown means set.
            case 0:
                return showStereotype == false ? true : false;
            case 1:
                return showMethodsParameterTypes;
            case 2:
                return showMethodsReturnType;
            case 3:
                return showMethodsParameterNames;
            case 4:
                return showMethodsParameterKinds;
            case 5:
                // When the default is null, any non-null sorter counts as set. Otherwise equals is
                // called on the default, so a null field also counts as set. Cases 6, 8 and 9
                // follow the same pattern.
                return DEFAULT_ATTRIBUTE_SORTER == null ? attributeSorter != null : !DEFAULT_ATTRIBUTE_SORTER.equals( attributeSorter );
            case 6:
                return DEFAULT_METHOD_SORTER == null ? methodSorter != null : !DEFAULT_METHOD_SORTER.equals( methodSorter );
            case 7:
                return enumerationClassMode == false ? true : false;
            case 8:
                return DEFAULT_LITERAL_SORTER == null ? literalSorter != null : !DEFAULT_LITERAL_SORTER.equals( literalSorter );
            case 9:
                // With DEFAULT_INNER_CLASS_SORTER null, this reduces to innerClassSorter != null.
                return DEFAULT_INNER_CLASS_SORTER == null ? innerClassSorter != null : !DEFAULT_INNER_CLASS_SORTER.equals( innerClassSorter );
            case 10:
                return showPrivateAttributes;
            case 11:
                return showProtectedAttributes;
            case 12:
                return showPublicAttributes;
            case 13:
                return showPackageAttributes;
            case 14:
                return showStaticAttributes;
            case 15:
                return showProtectedMethods;
            case 16:
                return showPublicMethods;
            case 17:
                return showPackageMethods;
            case 18:
                return showPrivateMethods;
            case 19:
                return showStaticMethods;
            case 20:
                return showProtectedInnerClasses;
            case 21:
                return showPublicInnerClasses;
            case 22:
                return showPackageInnerClasses;
            case 23:
                return showPrivateInnerClasses;
            case 24:
                return showStaticInnerClasses;
            case 25:
                // Any value other than 0 counts as set. For example, after setFontSize(3) this
                // returns true, and eUnset brings it back to 0.
                return packageIndication != DEFAULT_PACKAGE_INDICATION;
            case 26:
                return showAttributeProperty;
            case 27:
                return showAssociationMember == false ? true : false;
            case 28:
                return showAssociationNames;
            case 29:
                return showOperationReturnTypes;
            case 30:
                return showOperationParameters;
            case 31:
                return showOperationVisibility;
            case 32:
                return showInheritedMembers;
            case 33:
                return showInheritedAttributes;
            case 34:
                return showConstraints;
            case 35:
                return showNotes;
            case 36:
                // The default is true, so false means set, as for case 37 below.
                return showAttributeTypes == false ? true : false;
            case 37:
                return showAttributeVisibility == false ? true : false;
            case 38:
                return showInheritedMethods;
        }
        return eDynamicIsSet( eFeature );
    }

    /**
     * Reflective write routed through the setters, so it notifies exactly as a direct call would.
     * Boolean features need a Boolean and feature 25 needs an Integer: a value of another type
     * throws ClassCastException, and null throws NullPointerException when unboxed. The String
     * features 5, 6, 8 and 9 accept null.
     */
    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue)
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            case 0:
                setHighlighted( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 1:
                setShowMethodsParameterTypes( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 2:
                setShowMethodsReturnType(  ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 3:
                setShowMethodsParameterNames(  ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 4:
                setShowMethodsParameterKinds(  ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 5:
                setAttributeSorter( ( String ) newValue );
                return;
            case 6:
                setMethodSorter( ( String ) newValue );
                return;
            case 7:
                setEnumerationClassMode( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 8:
                setLiteralSorter( ( String ) newValue );
                return;
            case 9:
                setTitleFormat( ( String ) newValue );
                return;
            case 10:
                setShowSignature( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 11:
                setShowAbstract( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 12:
                setShowDerived( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 13:
                // Passes the Boolean itself and relies on auto-unboxing into the boolean
                // parameter, which behaves like the explicit booleanValue() calls in the
                // neighbouring cases.
                setShowOperations2( ( Boolean ) newValue );
                return;
            case 14:
                setShowNavigable( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 15:
                setShowFinal( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 16:
                setShowUnique( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 17:
                setShowNamespace( ( Boolean ) newValue );
                return;
            case 18:
                setShowInitial( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 19:
                setShowComposite( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 20:
                setShowStatic( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 21:
                setShowOrdered( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 22:
                setShowVisibility( ( Boolean ) newValue );
                return;
            case 23:
                setShowMultiplicity( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 24:
                setShowAggregation( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 25:
                setFontSize( ( ( Integer ) newValue ).intValue() );
                return;
            case 26:
                setShowAttributes2( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 27:
                setShowStereotypes( ( Boolean ) newValue );
                return;
            case 28:
                setShowAttributes( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 29:
                setShowOperations( ( Boolean ) newValue );
                return;
            case 30:
                setShowClasses( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 31:
                setShowOperationVisibility( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 32:
                setShowAssociations( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 33:
                setShowNotes( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 34:
                setShowConstraints( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 35:
                setShowTags( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 36:
                setShowPorts( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 37:
                setShowRoles( ( ( Boolean ) newValue ).booleanValue() );
                return;
            case 38:
                setShowEvents( ( ( Boolean ) newValue ).booleanValue() );
                return;
        }
        eDynamicSet( eFeature, newValue );
    }


    /**
     * Restores each feature to the value eIsSet treats as default: true for 0, 7, 27, 36 and 37, 0 for
     * 25, the DEFAULT_ constants for the sorters, and false otherwise. Each restore goes through
     * the setter, so it notifies like any other change. IDs with no case here are passed to
     * eDynamicUnset.
     */
    @Override
    public void eUnset(EStructuralFeature eFeature)
    {
        switch ( eDerivedStructuralFeatureID( eFeature ) )
        {
            // default is always sorted attr/oper.
            case 0:
                setHighlighted( true );
                return;
            case 1:
                setShowMethodsParameterTypes(  false );
                return;
            case 2:
                setShowMethodsReturnType(  false  );
                return;
            case 3:
                setShowMethodsParameterNames( false );
                return;
            case 4:
                setShowMethodsParameterKinds(  false  );
                return;
            case 5:
                setAttributeSorter( DEFAULT_ATTRIBUTE_SORTER );
                return;
            case 6:
                setMethodSorter( DEFAULT_METHOD_SORTER );
                return;
            case 7:
                setEnumerationClassMode( true );
                return;
            case 8:
                setLiteralSorter( DEFAULT_LITERAL_SORTER );
                return;
            case 9:
                setTitleFormat( DEFAULT_INNER_CLASS_SORTER );
                return;
            case 10:
                setShowSignature( false );
                return;
            case 11:
                setShowAbstract( false );
                return;
            case 12:
                setShowDerived( false );
                return;
            case 13:
                setShowOperations2( false );
                return;
            case 14:
                setShowNavigable( false );
                return;
            case 15:
                setShowFinal( false );
                return;
            case 16:
                setShowUnique( false );
                return;
            case 17:
                setShowNamespace( false );
                return;
            case 18:
                setShowInitial( false );
                return;
            case 19:
                setShowComposite( false );
                return;
            case 20:
                setShowStatic( false );
                return;
            case 21:
                setShowOrdered( false );
                return;
            case 22:
                setShowVisibility( false );
                return;
            case 23:
                setShowMultiplicity( false );
                return;
            case 24:
                setShowAggregation( false );
                return;
            case 25:
                setFontSize( 0 );
                return;
            case 26:
                setShowAttributes2( false );
                return;
            case 27:
                setShowStereotypes( true );
                return;
            case 28:
                setShowAttributes( false );
                return;
            case 29:
                setShowOperations( false );
                return;
            case 30:
                setShowClasses( false );
                return;
            case 31:
                setShowOperationVisibility( false );
                return;
            case 32:
                setShowAssociations( false );
                return;
            case 33:
                setShowNotes( false );
                return;
            case 34:
                setShowConstraints( false );
                return;
            case 35:
                setShowTags( false );
                return;
            case 36:
                setShowPorts( true );
                return;
            case 37:
                setShowRoles( true );
                return;
            case 38:
                setShowEvents( false );
                return;
        }
        eDynamicUnset( eFeature );
    }

    /**
     * Order matters. super runs first. setDiagramPreference then overwrites this class's features
     * from the diagram preference. Font size and the show-stereotype flag come last. The preference must be a
     * UMLClassDiagramPreference, otherwise ClassCastException.
     */
    @Override
    public void applyPreference(DiagramPreference diagramPreference, GraphicalEditModel editModel) {
        super.applyPreference(diagramPreference, editModel);
        // setDiagramPreference casts the same argument, so a preference of the wrong type fails
        // there, after super has already applied its part.
        setDiagramPreference(diagramPreference);
        UMLClassDiagramPreference udp = ((UMLClassDiagramPreference) diagramPreference);
        // Feature 25 takes the diagram preference's layout mode. setDiagramPreference does not
        // touch feature 25, so this is where applyPreference fills it.
        setFontSize(udp.getLayoutMode());
        // The edit model type picks which diagram flag drives showStereotype, and the first matching
        // instanceof wins. For any other edit model, including null, showStereotype keeps its current
        // value.
        if (editModel instanceof InterfaceEditModel)
            setHighlighted(((UMLClassDiagramPreference)diagramPreference).isShowNesting());
        else if (editModel instanceof EnumerationEditModel)
            setHighlighted(((UMLClassDiagramPreference)diagramPreference).isShowUsages());
        else if (editModel instanceof ClassEditModel)
            setHighlighted(((ClassDiagramSettings)diagramPreference).isShowClassStereotype());
    }

    /**
     * Copies 24 diagram-level flags into features 9 to 24, 26, 27 and 33 to 38, one setter each,
     * so listeners receive one notification per feature. Features 25 and 28 to 32 are not touched
     * here; applyPreference and setUmlPreference fill 25, 28, 29, 30 and 32. The argument must be
     * a UMLClassDiagramPreference, and null throws NullPointerException at the first getter.
     */
    public void setDiagramPreference(DiagramPreference diagramPreference) {
        UMLClassDiagramPreference udp = ((UMLClassDiagramPreference) diagramPreference);
        setTitleFormat(udp.getDiagramName());
        setShowOperations2(udp.isShowComments());
        setShowSignature(udp.isShowRoles());
        setShowDerived(udp.isShowPrimitives());
        setShowAbstract(udp.isShowSubsystems());
        setShowNavigable(udp.isShowActors());
        setShowAttributes2(udp.isShowRealizations());
        setShowStereotypes(udp.isShowGeneralizations());
        setShowPorts(udp.isShowLabels());
        setShowRoles(udp.isShowOwned());
        setShowNamespace(udp.isShowTemplates());
        setShowInitial(udp.isShowParts());
        setShowUnique(udp.isShowEvents());
        setShowFinal(udp.isShowProfiles());
        setShowComposite(udp.isShowArtifacts());
        setShowVisibility(udp.isShowNotes());
        setShowMultiplicity(udp.isShowPorts());
        setShowOrdered(udp.isShowSignals());
        setShowStatic(udp.isShowModels());
        setShowAggregation(udp.isShowUseCases());
        setShowNotes(udp.isShowNodes());
        setShowEvents(udp.isShowMembers());
        setShowConstraints(udp.isShowComponents());
        setShowTags(udp.isShowDeployments());
    }

    /**
     * A proxy returns only the superclass text. Otherwise the method appends features 9 to 27 in
     * ID order as name: value pairs inside parentheses, and features 28 to 38 do not appear in the
     * text.
     */
    @Override
    public String toString()
    {
        if (eIsProxy())
            return super.toString();

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (innerClassSorter: ");
        result.append(innerClassSorter);
        result.append(", showPrivateAttributes: ");
        result.append(showPrivateAttributes);
        result.append(", showProtectedAttributes: ");
        result.append(showProtectedAttributes);
        result.append(", showPublicAttributes: ");
        result.append(showPublicAttributes);
        result.append(", showPackageAttributes: ");
        result.append(showPackageAttributes);
        result.append(", showStaticAttributes: ");
        result.append(showStaticAttributes);
        result.append(", showProtectedMethods: ");
        result.append(showProtectedMethods);
        result.append(", showPublicMethods: ");
        result.append(showPublicMethods);
        result.append(", showPackageMethods: ");
        result.append(showPackageMethods);
        result.append(", showPrivateMethods: ");
        result.append(showPrivateMethods);
        result.append(", showStaticMethods: ");
        result.append(showStaticMethods);
        result.append(", showProtectedInnerClasses: ");
        result.append(showProtectedInnerClasses);
        result.append(", showPublicInnerClasses: ");
        result.append(showPublicInnerClasses);
        result.append(", showPackageInnerClasses: ");
        result.append(showPackageInnerClasses);
        result.append(", showPrivateInnerClasses: ");
        result.append(showPrivateInnerClasses);
        result.append(", showStaticInnerClasses: ");
        result.append(showStaticInnerClasses);
        result.append(", packageIndication: ");
        result.append(packageIndication);
        result.append(", showAttributeProperty: ");
        result.append(showAttributeProperty);
        result.append(", showAssociationMember: ");
        result.append(showAssociationMember);
        result.append(')');
        return result.toString();
    }

    /**
     * Supplies the EClass against which eDerivedStructuralFeatureID numbers the features used by
     * the switches above.
     */
    @Override
    public EClass eStaticClass()
    {
    	return EditmodelPackage.eINSTANCE.getUMLClassDiagramClassifierPreference();
    }

    /**
     * The deletion confirmation is a workbench preference, the one PreferenceListSelectionDialog
     * reads and its check box clears. As in that dialog, it is asked only while the value exists
     * and is true.
     */
    public boolean isConfirmationSuppressed() {
        // The store is read on each call, so a change to the stored value takes effect on the next
        // call.
        IPreferenceStore store = UMLPlugin.getDefault().getPreferenceStore();
        // For example, an absent key gives true, a stored false gives true, and a stored true
        // gives false.
        return !(store.contains(GeneralPreferenceConstants.DIALOG_DELETE)
                && store.getBoolean(GeneralPreferenceConstants.DIALOG_DELETE));
    }

    /**
     * Copies four flags of the same names from the diagram preference into features 28, 30, 29
     * and 32, each notifying separately; all other features stay untouched. A null argument
     * throws NullPointerException on the first call.
     */
    public void setUmlPreference(UMLClassDiagramPreference umlClassDiagramPreference) {
        setShowAttributes(umlClassDiagramPreference.isShowAttributes());
        setShowClasses(umlClassDiagramPreference.isShowClasses());
        setShowOperations(umlClassDiagramPreference.isShowOperations());
        setShowAssociations(umlClassDiagramPreference.isShowAssociations());
    }
}
