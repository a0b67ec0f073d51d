/*
 * Builds and registers the Ecore metadata for the project properties model: five classes, two
 * enums and their features, all held in one package instance that init returns. init fetches or
 * constructs that instance, then calls createPackageContents to make the bare classifiers and
 * features in a fixed order, then initializePackageContents to give them names, types, bounds,
 * supertypes and enum literals, and finally freezes it. The feature getters read each class's
 * feature list by position. They return the right object only after createPackageContents has run,
 * and only while the creation order matches those positions. Two guard flags make each build step
 * run at most once per instance.
 */
package com.lorsator.uml.project.properties.impl;

import com.lorsator.uml.project.properties.JDKTarget;
import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.LibraryKind;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.project.properties.ProjectSetting;
import com.lorsator.uml.project.properties.PropertiesFactory;
import com.lorsator.uml.project.properties.PropertiesPackage;
import com.lorsator.uml.project.properties.PropertyDescription;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class PropertiesPackageImpl extends EPackageImpl implements PropertiesPackage {
    /**
     * Classifier fields stay null until createPackageContents assigns them; the class getters
     * return them as they are and the feature getters dereference them, so calling a feature
     * getter before that step throws a NullPointerException.
     */
    private EClass libraryDescriptionClass = null;

    private EClass profileDescriptionClass = null;
    private EClass projectDescriptionClass = null;
    private EClass projectSettingClass = null;
    private EClass propertyDescriptionClass = null;

    private EEnum jdkTargetEnum = null;
    private EEnum libraryKindEnum = null;

    /**
     * Set on the first run of createPackageContents so a second call returns at once instead of
     * creating a duplicate set of classifiers and features.
     */
    private boolean packageContentsCreated = false;

    /**
     * The same one-shot guard for initializePackageContents, which would otherwise repeat its
     * additions of supertypes and enum literals.
     */
    private boolean packageInitialized = false;

    /**
     * Private so init is the only way to obtain an instance; the URI passed here is the same
     * string init uses as the registry key and initializePackageContents sets as the namespace
     * URI.
     */
    private PropertiesPackageImpl() {
        super("properties.xmi", PropertiesFactory.eINSTANCE);
    }

    /**
     * Static, so it is shared by all callers: after the first init, later calls skip construction
     * and return whatever the registry holds under the package URI.
     */
    private static boolean initialized = false;

    public static PropertiesPackage init() {
        if (initialized) return (PropertiesPackage) EPackage.Registry.INSTANCE.getEPackage("properties.xmi");

        // Reuses a PropertiesPackageImpl already registered under the URI, and constructs a new
        // one only if the entry is missing or of another type.
        PropertiesPackageImpl thePropertiesPackage = (PropertiesPackageImpl) (EPackage.Registry.INSTANCE
                .getEPackage("properties.xmi") instanceof PropertiesPackageImpl
                        ? EPackage.Registry.INSTANCE.getEPackage("properties.xmi") : new PropertiesPackageImpl());

        // Set before the build steps, so a call to init made while contents are being created or
        // initialized takes the early branch instead of starting a second build.
        initialized = true;

        // Creation must come before initialization, because initializePackageContents reads the
        // classifier fields and the positional feature getters, which stay empty until this call
        // fills them.
        thePropertiesPackage.createPackageContents();
        thePropertiesPackage.initializePackageContents();
        // Freezing marks the metadata as finished once both build steps are done.
        thePropertiesPackage.freeze();

        return thePropertiesPackage;
    }

    /**
     * Returns the enum created at classifier ID 5, which receives the APPLICATION and SYSTEM
     * literals and the other library kinds.
     */
    public EEnum getLibraryKind() {
        return libraryKindEnum;
    }

    /**
     * Returns the class created at classifier ID 0. Its eight features are read by position
     * below: 0 to 4 are attributes, 5 and 6 references, 7 the JDK attribute.
     */
    public EClass getProjectDescriptionClass() { return projectDescriptionClass; }
    public EEnum getJDKTarget() {
        return jdkTargetEnum;
    }

    public EClass getProjectSettingClass() { return projectSettingClass; }
    public EClass getLibraryDescriptionClass() { return libraryDescriptionClass; }
    public EAttribute getProjectDescription_JDKTarget() {
        return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(7);
    }

    public EReference getProjectDescription_Libraries() {
        // Positions 5 and 6 are the two references: initializePackageContents types 5 with profile
        // descriptions and 6 with library descriptions.
        return (EReference) projectDescriptionClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getProjectDescription_LibraryFolder() {
        return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getProjectDescription_SourceFolder() {
        // The feature names registered for positions 0, 1 and 4 are targetProject, modelDir and
        // templateDir, which differ from these getter names; code that finds features by name,
        // including serialization, must use those strings.
        return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getProjectDescription_ProfileFolder() {
        return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(3);
    }

    public EReference getProjectDescription_Profiles() {
        return (EReference) projectDescriptionClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getProjectDescription_MainProjectName() {
        return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getProjectDescription_OutputFolder() {
        return (EAttribute) projectDescriptionClass.getEStructuralFeatures().get(4);
    }

    /**
     * Returns the class created at classifier ID 1, whose features are read by position further
     * down.
     */
    public EClass getPropertyDescriptionClass() { return propertyDescriptionClass; }
    /**
     * The class created at classifier ID 4 has six features, read by position here: 0 and 1 are
     * attributes, 2 to 5 are references.
     */
    public EReference getProjectSetting_Parent() {
        return (EReference) projectSettingClass.getEStructuralFeatures().get(2);
    }

    public EReference getProjectSetting_Children() {
        return (EReference) projectSettingClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getProjectSetting_Description() {
        return (EAttribute) projectSettingClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getProjectSetting_Id() {
        return (EAttribute) projectSettingClass.getEStructuralFeatures().get(1);
    }

    public EReference getProjectSetting_Libraries() {
        return (EReference) projectSettingClass.getEStructuralFeatures().get(5);
    }

    public EReference getProjectSetting_Profiles() {
        // Position 4 holds profile descriptions and position 5 library descriptions, while the
        // getters are listed in the opposite order.
        return (EReference) projectSettingClass.getEStructuralFeatures().get(4);
    }

    public PropertiesFactory getPropertiesFactory() {
        // Returns, cast to the model's factory type, the factory given to the base constructor
        // when the package was built.
        return (PropertiesFactory) getEFactoryInstance();
    }

    /**
     * Returns the class created at classifier ID 3, which gets no features of its own.
     */
    public EClass getProfileDescriptionClass() { return profileDescriptionClass; }
    /**
     * The class created at classifier ID 1: PropertyDescriptionImpl reports it as its static
     * class, and positions 0 to 12 read below are the feature IDs its switch statements use.
     */
    public EAttribute getPropertyDescription_Id() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(0);
    }

    public EAttribute getPropertyDescription_Description() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(1);
    }

    public EAttribute getPropertyDescription_Uri() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(2);
    }

    public EAttribute getPropertyDescription_Icon() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(3);
    }

    public EAttribute getPropertyDescription_Provider() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(4);
    }

    public EAttribute getPropertyDescription_Exported() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(5);
    }

    public EAttribute getPropertyDescription_Version() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(6);
    }

    public EAttribute getPropertyDescription_Kind() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(7);
    }

    public EAttribute getPropertyDescription_Label() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(8);
    }

    public EAttribute getPropertyDescription_Editable() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(9);
    }

    public EAttribute getPropertyDescription_Folder() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(10);
    }

    public EAttribute getPropertyDescription_Usage() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(11);
    }

    public EAttribute getPropertyDescription_NsURI() {
        return (EAttribute) propertyDescriptionClass.getEStructuralFeatures().get(12);
    }

    public void createPackageContents() {
        // Guarded so a second call cannot add another set of classifiers; the flag is set before
        // any work, so the method counts as done even if a later step throws.
        if (packageContentsCreated) {
            return;
        }
        packageContentsCreated = true;

        // Create classes and their features
        projectDescriptionClass = createEClass(0);
        createEAttribute(projectDescriptionClass, 0);
        createEAttribute(projectDescriptionClass, 1);
        createEAttribute(projectDescriptionClass, 2);
        createEAttribute(projectDescriptionClass, 3);
        createEAttribute(projectDescriptionClass, 4);
        createEReference(projectDescriptionClass, 5);
        createEReference(projectDescriptionClass, 6);
        createEAttribute(projectDescriptionClass, 7);

        // Thirteen attributes with IDs 0 to 12, the same numbers PropertyDescriptionImpl switches
        // on in eGet, eSet, eIsSet and eUnset.
        propertyDescriptionClass = createEClass(1);
        createEAttribute(propertyDescriptionClass, 0);
        createEAttribute(propertyDescriptionClass, 1);
        createEAttribute(propertyDescriptionClass, 2);
        createEAttribute(propertyDescriptionClass, 3);
        createEAttribute(propertyDescriptionClass, 4);
        createEAttribute(propertyDescriptionClass, 5);
        createEAttribute(propertyDescriptionClass, 6);
        createEAttribute(propertyDescriptionClass, 7);
        createEAttribute(propertyDescriptionClass, 8);
        createEAttribute(propertyDescriptionClass, 9);
        createEAttribute(propertyDescriptionClass, 10);
        createEAttribute(propertyDescriptionClass, 11);
        createEAttribute(propertyDescriptionClass, 12);

        // Classifier IDs 2 and 3 get no features here; they inherit all thirteen from the class at
        // ID 1 through the supertypes added in initializePackageContents.
        libraryDescriptionClass = createEClass(2);

        profileDescriptionClass = createEClass(3);

        // Two attributes first, then four references; the getters for this class depend on that
        // split.
        projectSettingClass = createEClass(4);
        createEAttribute(projectSettingClass, 0);
        createEAttribute(projectSettingClass, 1);
        createEReference(projectSettingClass, 2);
        createEReference(projectSettingClass, 3);
        createEReference(projectSettingClass, 4);
        createEReference(projectSettingClass, 5);

        // The enums take the IDs after the five classes; their literals are added only during
        // initialization, so both stay empty until then.
        libraryKindEnum = createEEnum(5);
        
        jdkTargetEnum = createEEnum(6);
    }

    public void initializePackageContents() {
        // One-shot guard, set before any step runs, as in createPackageContents.
        if (packageInitialized) {
            return;
        }
        packageInitialized = true;

        // Initialize package
        setName("properties");
        setNsPrefix("properties");
        setNsURI("properties.xmi");

        // Add supertypes to classes
        libraryDescriptionClass.getESuperTypes().add(this.getPropertyDescriptionClass());
        profileDescriptionClass.getESuperTypes().add(this.getPropertyDescriptionClass());

        // Initialize classes and features
        initEClass(projectDescriptionClass, ProjectDescription.class, "ProjectDescription", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        // Each initEAttribute call takes the feature, its type, its name, its default literal, its
        // lower and upper bound and the owning interface, followed by flags. Bounds 0 and 1 make
        // the attribute optional and single-valued, and a null default leaves an unset string
        // attribute null.
        initEAttribute(getProjectDescription_MainProjectName(), ecorePackage.getEString(), "targetProject", null, 0, 1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getProjectDescription_SourceFolder(), ecorePackage.getEString(), "modelDir", null, 0, 1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getProjectDescription_LibraryFolder(), ecorePackage.getEString(), "libraryDir", null, 0, 1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getProjectDescription_ProfileFolder(), ecorePackage.getEString(), "profileDir", null, 0, 1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getProjectDescription_OutputFolder(), ecorePackage.getEString(), "templateDir", null, 0, 1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        // Upper bound -1 makes the list unbounded, and IS_COMPOSITE makes it a containment, so a
        // description added here is owned by the project description and taken out of any previous
        // container.
        initEReference(getProjectDescription_Profiles(), this.getProfileDescriptionClass(), null, "profiles", null, 0, -1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getProjectDescription_Libraries(), this.getLibraryDescriptionClass(), null, "libraries", null, 0, -1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default is the literal string JDK14, resolved against the JDKTarget literals added
        // further down, before the package is frozen.
        initEAttribute(getProjectDescription_JDKTarget(), this.getJDKTarget(), "JDK", "JDK14", 0, 1,
                ProjectDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);

        initEClass(propertyDescriptionClass, PropertyDescription.class, "PropertyDescription", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getPropertyDescription_Id(), ecorePackage.getEString(), "id", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Description(), ecorePackage.getEString(), "description", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Uri(), ecorePackage.getEString(), "uri", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Icon(), ecorePackage.getEString(), "icon", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Provider(), ecorePackage.getEString(), "provider", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // exported defaults to true; eIsSet and eUnset in PropertyDescriptionImpl both assume that
        // default.
        initEAttribute(getPropertyDescription_Exported(), ecorePackage.getEBoolean(), "exported", "true", 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Version(), ecorePackage.getEString(), "version", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // kind is typed by the LibraryKind enum and has no default literal, so Ecore falls back to
        // the enum's first literal, APPLICATION, which matches kindDefault in
        // PropertyDescriptionImpl.
        initEAttribute(getPropertyDescription_Kind(), this.getLibraryKind(), "kind", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Label(), ecorePackage.getEString(), "label", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // The default "true" must stay equal to editableDefault in PropertyDescriptionImpl.
        initEAttribute(getPropertyDescription_Editable(), ecorePackage.getEBoolean(), "editable", "true", 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Folder(), ecorePackage.getEString(), "folder", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_Usage(), ecorePackage.getEString(), "usage", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEAttribute(getPropertyDescription_NsURI(), ecorePackage.getEString(), "nsURI", null, 0, 1,
                PropertyDescription.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID,
                IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        initEClass(libraryDescriptionClass, LibraryDescription.class, "LibraryDescription", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(profileDescriptionClass, ProfileDescription.class, "ProfileDescription", !IS_ABSTRACT,
                !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

        initEClass(projectSettingClass, ProjectSetting.class, "ProjectSetting", !IS_ABSTRACT, !IS_INTERFACE,
                IS_GENERATED_INSTANCE_CLASS);
        initEAttribute(getProjectSetting_Description(), ecorePackage.getEString(), "description", null, 0, 1,
                ProjectSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        initEAttribute(getProjectSetting_Id(), ecorePackage.getEString(), "id", null, 0, 1,
                ProjectSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE,
                !IS_DERIVED, IS_ORDERED);
        // Parent and children are registered as each other's opposite, so changing one side
        // updates the other. children is the containment side, which makes the single-valued
        // parent, registered under the name category, the container of its children.
        initEReference(getProjectSetting_Parent(), this.getProjectSettingClass(), this.getProjectSetting_Children(), "category",
                null, 0, 1, ProjectSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getProjectSetting_Children(), this.getProjectSettingClass(), this.getProjectSetting_Parent(), "children",
                null, 0, -1, ProjectSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE,
                !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        // Registered under the singular names profile and library, although each is an unbounded
        // containment list.
        initEReference(getProjectSetting_Profiles(), this.getProfileDescriptionClass(), null, "profile", null, 0, -1,
                ProjectSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
        initEReference(getProjectSetting_Libraries(), this.getLibraryDescriptionClass(), null, "library", null, 0, -1,
                ProjectSetting.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES,
                !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

        // Initialize enums and add enum literals
        initEEnum(libraryKindEnum, LibraryKind.class, "LibraryKind");
        addEEnumLiteral(libraryKindEnum, LibraryKind.APPLICATION);
        addEEnumLiteral(libraryKindEnum, LibraryKind.SYSTEM);
        addEEnumLiteral(libraryKindEnum, LibraryKind.PLUGIN);
        addEEnumLiteral(libraryKindEnum, LibraryKind.PROJECT_LIBRARY);
        addEEnumLiteral(libraryKindEnum, LibraryKind.PROFILE);
        addEEnumLiteral(libraryKindEnum, LibraryKind.CONTRIBUTED);
        addEEnumLiteral(libraryKindEnum, LibraryKind.MODEL);

        // JDK14 must remain among these literals because it is the default literal of the JDK
        // attribute above.
        initEEnum(jdkTargetEnum, JDKTarget.class, "JDKTarget");
        addEEnumLiteral(jdkTargetEnum, JDKTarget.JDK14);
        addEEnumLiteral(jdkTargetEnum, JDKTarget.JDK15);

        // Create resource
        createResource("properties.xmi");
    }
}
