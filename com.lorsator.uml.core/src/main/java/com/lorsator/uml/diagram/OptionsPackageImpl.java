/*
 * Ecore metadata package for diagram options, identified by the namespace URI "options.xmi".
 * getInstance builds it once and reuses a registered impl where one exists. It collects five
 * dependent packages, runs createPackageContents on all of them and then the initialize step on
 * all of them, and finally freezes the options package. Creation makes fifteen classes and one
 * enum from numeric ids. Initialization sets names, supertypes, attribute types, operation
 * signatures and enum literals. The attribute getters fetch features by their position in the
 * owning class's feature list, so they depend on the order of the createEAttribute calls.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class OptionsPackageImpl extends EPackageImpl
	implements OptionsPackage {

	// instance variables
	private EClass classDiagramOptions = null;
	private EClass activityDiagramOptions = null;
	private EClass collaborationDiagramOptions = null;
	private EClass componentDiagramOptions = null;
	private EClass compositeStructureDiagramOptions = null;
	private EClass databaseDiagramOptions = null;
	private EClass deploymentDiagramOptions = null;
	private EClass diagramOptions = null;
	private EClass objectDiagramOptions = null;
	private EClass profileDiagramOptions = null;
	private EClass robustnessDiagramOptions = null;
	private EClass sequenceDiagramOptions = null;
	private EClass stateDiagramOptions = null;
	private EClass useCaseDiagramOptions = null;
	private EClass allModelElementsDiagramOptions = null;

	private EEnum diagramSaveOptionEnum = null;

	/**
	 * These guards make each phase run at most once, even if getInstance or other packages call it
	 * again.
	 */
	private boolean contentsCreated = false;
	private boolean contentsInitialized = false;

	// created only through getInstance()
	private OptionsPackageImpl() {
		// The factory given here is the one getOptionsFactory later casts back.
		super("options.xmi", OptionsFactory.INSTANCE);
	}

	private static boolean registered = false;

	public static OptionsPackage getInstance() {
		// After the first call, the method returns whatever the global registry holds under
		// "options.xmi" instead of rebuilding.
		if (registered)
			return (OptionsPackage) EPackage.Registry.INSTANCE.getEPackage("options.xmi");

		// Reuse a registered instance of our impl, else create a new one
		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(
			"options.xmi") instanceof OptionsPackageImpl ? EPackage.
			Registry.INSTANCE.getEPackage("options.xmi") : new OptionsPackageImpl());
		// The flag is set before the build below. Any getInstance call made from here on,
		// including one during these steps, takes the early return.
		registered = true;

		// Use the registered impl of each dependent package, else its default instance
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)(EPackage.
			Registry.INSTANCE.getEPackage("editmodel.xmi") instanceof
			EditmodelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(
			"editmodel.xmi") : EditmodelPackage.eINSTANCE);
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl)(EPackage.
			Registry.INSTANCE.getEPackage("robustness.xmi") instanceof
			RobustnessPackageImpl ? EPackage.Registry.INSTANCE.
			getEPackage("robustness.xmi") : RobustnessPackage.INSTANCE);
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl)(EPackage.
			Registry.INSTANCE.getEPackage("profile.xmi") instanceof ProfilePackageImpl
			? EPackage.Registry.INSTANCE.getEPackage("profile.xmi") :
			ProfilePackage.INSTANCE);
		BoardPackageImpl theBoardPackage = (BoardPackageImpl)(EPackage.Registry.
			INSTANCE.getEPackage("board.xml") instanceof BoardPackageImpl ?
			EPackage.Registry.INSTANCE.getEPackage("board.xml") : BoardPackage.
			INSTANCE);
		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl)(EPackage.Registry.
			INSTANCE.getEPackage("tools.xml") instanceof ToolsPackageImpl ?
			EPackage.Registry.INSTANCE.getEPackage("tools.xml") : ToolsPackage.
			INSTANCE);

		// create package meta-data objects
		theOptionsPackage.createPackageContents();
		// Every package creates its contents before any of them initializes.
		// initializePackageContents reads getShowScope() from the editmodel package, which must
		// already exist at that point.
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();

		// initialize created meta-data
		theOptionsPackage.initializePackageContents();
		// The editmodel package names its initialize step initPackageContents.
		theEditmodelPackage.initPackageContents();
		theRobustnessPackage.initializePackageContents();
		theProfilePackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theOptionsPackage.freeze();

		// Only the options package is frozen here. The dependent packages are left as they are.
		return theOptionsPackage;
	}

	public EClass getActivityDiagramOptionsClass() {
		return activityDiagramOptions;
	}

	public EClass getClassDiagramOptionsClass() {
		return classDiagramOptions;
	}

	public EAttribute getLineWidthAttribute() {
		// Position 0 of this class's own features is the attribute created with id 6. It is
		// initialized as the transient int "wireOptions", not as a line width.
		return (EAttribute)classDiagramOptions.getEStructuralFeatures().get(0);
	}

	public EAttribute getCompartmentHeightAttribute() {
		// Position 1 (id 7) is the boolean "Nestedpackages", with default "false".
		return (EAttribute)classDiagramOptions.getEStructuralFeatures().get(1);
	}

	public EAttribute getSpacingAttribute() {
		// Position 2 (id 8) is the int "NestedpackagesDeep".
		return(EAttribute)classDiagramOptions.getEStructuralFeatures().get(2);
	}

	public EClass getUseCaseDiagramOptionsClass() {
		return useCaseDiagramOptions;
	}

	public EClass getDatabaseDiagramOptionsClass() {
		return databaseDiagramOptions;
	}

	public EClass getObjectDiagramOptionsClass() {
		return objectDiagramOptions;
	}

	public EClass getProfileDiagramOptionsClass() {
		return profileDiagramOptions;
	}

	public EClass getCollaborationDiagramOptionsClass() {
		return collaborationDiagramOptions;
	}

	public EClass getDiagramOptionsClass() {
		return diagramOptions;
	}

	public EAttribute getLayoutAttribute() {
		// Position 5 is the boolean "autoName", with default "true".
		return(EAttribute)diagramOptions.getEStructuralFeatures().get(5);
	}

	public EAttribute getNameAttribute() {
		// Position 0 is the boolean "interactive", with default "true".
		return(EAttribute)diagramOptions.getEStructuralFeatures().get(0);
	}

	public EAttribute getVisibilityAttribute() {
		// Position 1 is the int "level".
		return(EAttribute)diagramOptions.getEStructuralFeatures().get(1);
	}

	public EAttribute getFontSizeAttribute() {
		// Position 4 is the string "properties".
		return(EAttribute)diagramOptions.getEStructuralFeatures().get(4);
	}

	public EAttribute getSaveOptionAttribute() {
		// Position 2 is "saveOption", typed by the DiagramSaveOption enum.
		return(EAttribute)diagramOptions.getEStructuralFeatures().get(2);
	}

	public EAttribute getScopeAttribute() {
		// Position 3 is "showScope", typed by the editmodel package's ShowScope.
		return(EAttribute)diagramOptions.getEStructuralFeatures().get(3);
	}

	public EEnum getDiagramSaveOptionEnum() {
		return diagramSaveOptionEnum;
	}

	public EClass getCompositeStructureDiagramOptionsClass() {
		return compositeStructureDiagramOptions;
	}

	public OptionsFactory getOptionsFactory() {
		return (OptionsFactory)getEFactoryInstance();
	}

	public EClass getAllModelElementsDiagramOptionsClass() {
		return allModelElementsDiagramOptions;
	}

	public EClass getSequenceDiagramOptionsClass() {
		return sequenceDiagramOptions;
	}

	public EClass getRobustnessDiagramOptionsClass() {
		return robustnessDiagramOptions;
	}

	public EClass getStateDiagramOptionsClass() {
		return stateDiagramOptions;
	}

	public EClass getComponentDiagramOptionsClass() {
		return componentDiagramOptions;
	}

	public EClass getDeploymentDiagramOptionsClass(){
		return deploymentDiagramOptions;
	}

	public void createPackageContents() {
		if (contentsCreated)
			return;

		contentsCreated = true;

		// create classes and their features
		diagramOptions = createEClass(0);
		createEAttribute(diagramOptions, 0);
		createEAttribute(diagramOptions, 1);
		createEAttribute(diagramOptions, 2);
		createEAttribute(diagramOptions, 3);
		createEAttribute(diagramOptions, 4);
		createEAttribute(diagramOptions, 5);
		classDiagramOptions = createEClass(1);
		createEAttribute(classDiagramOptions, 6);
		createEAttribute(classDiagramOptions, 7);
		createEAttribute(classDiagramOptions, 8);
		activityDiagramOptions = createEClass(2);
		robustnessDiagramOptions = createEClass(3);
		stateDiagramOptions = createEClass(4);
		collaborationDiagramOptions = createEClass(5);
		useCaseDiagramOptions = createEClass(6);
		// Ids are passed explicitly, so 14 and 13 can be created between 6 and 7 without changing
		// any class's id.
		allModelElementsDiagramOptions = createEClass(14);
		componentDiagramOptions = createEClass(7);
		compositeStructureDiagramOptions = createEClass(13);
		databaseDiagramOptions = createEClass(8);
		sequenceDiagramOptions = createEClass(9);
		deploymentDiagramOptions = createEClass(10);
		objectDiagramOptions = createEClass(11);
		profileDiagramOptions = createEClass(12);
		// Create enums
		diagramSaveOptionEnum = createEEnum(15);
	}

	public void initializePackageContents() {
		if (contentsInitialized)
			return;
		contentsInitialized = true;

		// Initialize package
		setName("options");
		setNsPrefix("options");
		setNsURI("options.xmi");

		// An EditmodelPackageImpl must already be registered under "editmodel.xmi", with its
		// contents created, before this runs. Its ShowScope type is used at the showScope
		// attribute below.
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		// Add supertypes to classes
		classDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		activityDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		robustnessDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		stateDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		collaborationDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		useCaseDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		allModelElementsDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		componentDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		compositeStructureDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		databaseDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		sequenceDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		deploymentDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		objectDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		profileDiagramOptions.getESuperTypes().add(this.getDiagramOptionsClass());
		// Initialize classes, features, and operations; add parameters
		initEClass(diagramOptions, DiagramOptions.class, "DiagramOptions", true, false, true);
		// After the containing class come the flags transient, volatile, changeable, unsettable,
		// ID, unique, derived and ordered. Every attribute here is single-valued with bounds 0..1.
		initEAttribute(this.getNameAttribute(), ecorePackage.getEBoolean(), "interactive", "true", 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true);
		initEAttribute(this.getVisibilityAttribute(), ecorePackage.getEInt(), "level", null, 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true);
		initEAttribute(this.getSaveOptionAttribute(), this.getDiagramSaveOptionEnum(), "saveOption", null, 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true);
		initEAttribute(this.getScopeAttribute(), theEditmodelPackage.getShowScope(), "showScope", null, 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true);
		initEAttribute(this.getFontSizeAttribute(), ecorePackage.getEString(), "properties", null, 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true);
		initEAttribute(this.getLayoutAttribute(), ecorePackage.getEBoolean(), "autoName", "true", 0, 1, DiagramOptions.class, false, false, true, false, false, true, false, true);

		// Only operation signatures are recorded here. Each operation takes a string name, and a
		// null return type declares the operation void.
		EOperation op = this.addEOperation(diagramOptions, ecorePackage.getEInt(), "getIntProperty");
		this.addEParameter(op, ecorePackage.getEString(), "name");

		op = this.addEOperation(diagramOptions, ecorePackage.getEBoolean(), "getBooleanProperty");
		this.addEParameter(op, ecorePackage.getEString(), "name");
		op = this.addEOperation(diagramOptions, ecorePackage.getEString(), "getStringProperty");
		this.addEParameter(op, ecorePackage.getEString(), "name");
        op = this.addEOperation(diagramOptions, null, "removeProperty");
        this.addEParameter(op, ecorePackage.getEString(), "name");
        op = this.addEOperation(diagramOptions, ecorePackage.getEBoolean(), "hasProperty");
        this.addEParameter(op, ecorePackage.getEString(), "name");
        op = this.addEOperation(diagramOptions, null, "setIntProperty");
        this.addEParameter(op, ecorePackage.getEString(), "name");
        this.addEParameter(op, ecorePackage.getEInt(), "value");
        op = this.addEOperation(diagramOptions, null, "setBooleanProperty");
        this.addEParameter(op, ecorePackage.getEString(), "name");
        this.addEParameter(op, ecorePackage.getEBoolean(), "value");
        op = this.addEOperation(diagramOptions, null, "setStringProperty");
        this.addEParameter(op, ecorePackage.getEString(), "name");
        this.addEParameter(op, ecorePackage.getEString(), "value");
        // copyFrom takes another instance of the abstract DiagramOptions type.
        op = this.addEOperation(diagramOptions, null, "copyFrom");
        this.addEParameter(op, this.getDiagramOptionsClass(), "another");
        initEClass(
            classDiagramOptions,
            ClassDiagramOptions.class,
            "ClassDiagramOptions",
            false,
            false,
            true);
        // Unlike its two siblings, "wireOptions" is marked transient and volatile, so EMF does not
        // save it with the model.
        initEAttribute(
            this.getLineWidthAttribute(),
            ecorePackage.getEInt(),
            "wireOptions",
            null,
            0,
            1,
            ClassDiagramOptions.class,
            true,
            true,
            true,
            false,
            false,
            true,
            false,
            true);
        initEAttribute(
            this.getCompartmentHeightAttribute(),
            ecorePackage.getEBoolean(),
            "Nestedpackages",
            "false",
            0,
            1,
            ClassDiagramOptions.class,
            false,
            false,
            true,
            false,
            false,
            true,
            false,
            true);
        initEAttribute(
            this.getSpacingAttribute(),
            ecorePackage.getEInt(),
            "NestedpackagesDeep",
            null,
            0,
            1,
            ClassDiagramOptions.class,
            false,
            false,
            true,
            false,
            false,
            true,
            false,
            true);
        // The remaining thirteen classes are concrete and add no features of their own.
        initEClass(
            activityDiagramOptions,
            ActivityDiagramOptions.class,
            "ActivityDiagramOptions",
            false,
            false,
            true);
        initEClass(
            robustnessDiagramOptions,
            RobustnessDiagramOptions.class,
            "RobustnessDiagramOptions",
            false,
            false,
            true);
        initEClass(
            stateDiagramOptions,
            StateDiagramOptions.class,
            "StateDiagramOptions",
            false,
            false,
            true);
        initEClass(
            collaborationDiagramOptions,
            CollaborationDiagramOptions.class,
            "CollaborationDiagramOptions",
            false,
            false,
            true);
        initEClass(
            useCaseDiagramOptions,
            UseCaseDiagramOptions.class,
            "UseCaseDiagramOptions",
            false,
            false,
            true);
        initEClass(
            allModelElementsDiagramOptions,
            AllModelElementsDiagramOptions.class,
            "AllModelElementsDiagramOptions",
            false,
            false,
            true);
        initEClass(
            componentDiagramOptions,
            ComponentDiagramOptions.class,
            "ComponentDiagramOptions",
            false,
            false,
            true);
        initEClass(
            compositeStructureDiagramOptions,
            CompositeStructureDiagramOptions.class,
            "CompositeStructureDiagramOptions",
            false,
            false,
            true);
        initEClass(
            databaseDiagramOptions,
            DatabaseDiagramOptions.class,
            "DatabaseDiagramOptions",
            false,
            false,
            true);
        initEClass(
            sequenceDiagramOptions,
            SequenceDiagramOptions.class,
            "SequenceDiagramOptions",
            false,
            false,
            true);
        initEClass(
            deploymentDiagramOptions,
            DeploymentDiagramOptions.class,
            "DeploymentDiagramOptions",
            false,
            false,
            true);
        initEClass(
            objectDiagramOptions,
            ObjectDiagramOptions.class,
            "ObjectDiagramOptions",
            false,
            false,
            true);
        initEClass(
            profileDiagramOptions,
            ProfileDiagramOptions.class,
            "ProfileDiagramOptions",
            false,
            false,
            true);
        // Initialize enums and add enum literals
        initEEnum(diagramSaveOptionEnum, DiagramSaveOption.class, "DiagramSaveOption");
        // The literals are added in this order, five in all, taken from the DiagramSaveOption
        // enum.
        addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.USER_SAVE);
        addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.CREATED_SAVE);
        addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.NEVER_SAVE);
        addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.AUTO_SAVE);
        addEEnumLiteral(diagramSaveOptionEnum, DiagramSaveOption.IN_MEMORY );
}
}
