/*
 * Defines the EMF metadata package registered under "robustness.xmi", holding an abstract
 * robustness item EClass and three concrete EClasses that extend it. init makes sure this package
 * and the edit-model, profile, options, board and tools packages exist, runs every create phase
 * before every initialize phase, and freezes only this package. Per-instance flags make
 * createPackageContents and initializePackageContents run once each, so a repeated call from the
 * profile package's init has no effect.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class RobustnessPackageImpl extends EPackageImpl implements RobustnessPackage {
	
	private EClass robustnessItemEditModelClass = null;
	private EClass boundaryEditModelClass = null;
	private EClass controllerEditModelClass = null;
	private EClass entityEditModelClass = null;
	
	private boolean contentsCreated = false;
	
	private boolean contentsInitialized = false;
	
	/**
	 * The EPackageImpl constructor puts this instance in EPackage.Registry under "robustness.xmi".
	 */
	private RobustnessPackageImpl() {
		
		super("robustness.xmi", RobustnessFactory.INSTANCE);
	}

	private static boolean initialized = false;

	public static RobustnessPackage init() 
	{
		// After the first run, the registry entry is returned as it is.
		if(initialized)
			return (RobustnessPackage) EPackage.Registry.INSTANCE.getEPackage("robustness.xmi");

		// Obtain or create and register package
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
				: new RobustnessPackageImpl());

		// Set before the sibling packages are resolved, so a call back into init while they are
		// being set up returns the registered package rather than repeating this work.
		initialized = true;

		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
			instanceof EditmodelPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);
		
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl)
		(EPackage.Registry.INSTANCE.getEPackage("profile.xmi")
		instanceof ProfilePackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("profile.xmi")
				: ProfilePackage.INSTANCE);

		OptionsPackageImpl theOptionsPackage = (OptionsPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("options.xmi")
			instanceof OptionsPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("options.xmi")
					: OptionsPackage.INSTANCE);
		
		BoardPackageImpl theBoardPackage = (BoardPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("board.xml")
			instanceof BoardPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("board.xml")
					: BoardPackage.INSTANCE);

		ToolsPackageImpl theToolsPackage = (ToolsPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("tools.xml")
			instanceof ToolsPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("tools.xml")
					: ToolsPackage.INSTANCE);
		
		// Create package meta-data objects
		theRobustnessPackage.createPackageContents();
		// The edit-model classes must exist before initializePackageContents, which uses the
		// edit-model item class as a supertype.
		theEditmodelPackage.createPackageContents();
		theProfilePackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();
		
		// Initialize created meta-data
		theRobustnessPackage.initializePackageContents();
		theEditmodelPackage.initPackageContents();
		// The profile package's own guards turn these calls into no-ops if its init has already
		// run them.
		theProfilePackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();
		
		// Mark meta-data to indicate it can't be changed
		theRobustnessPackage.freeze();
	
		return theRobustnessPackage;
	}

	public EClass getBoundaryClass() {
		return boundaryEditModelClass;
	}

	public EClass getControllerClass() { 
		return controllerEditModelClass;
	}
	
	public EClass getEntityClass() { 
		return entityEditModelClass;
	}

	public RobustnessFactory getRobustnessFactory() {
		return (RobustnessFactory)getEFactoryInstance();
	}

	public EClass getRobustnessItemClass() {
		return robustnessItemEditModelClass;
	}
	
	/**
	 * Classifier IDs 0 to 3 follow creation order: item, boundary, controller, entity.
	 */
	public void createPackageContents() {
		if (contentsCreated) {
			return;
		}
		contentsCreated = true;
		robustnessItemEditModelClass = createEClass(0);

		boundaryEditModelClass = createEClass(1);

		controllerEditModelClass = createEClass(2);

		entityEditModelClass = createEClass(3);
	}

	/**
	 * Requires the edit-model package to be registered under "editmodel.xmi" and its contents
	 * already created, so that getItemClass returns a real EClass here.
	 */
	public void initializePackageContents() {
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;
		setName("robustness");
		setNsPrefix("robustness");
		setNsURI("robustness.xmi");
		
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)
			EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		
		robustnessItemEditModelClass.getESuperTypes().add(theEditmodelPackage.getItemClass());

		// Boundary, controller and entity extend the robustness item class made by
		// createPackageContents, which in turn extends the edit-model item class, giving a chain
		// of two supertypes.
		boundaryEditModelClass.getESuperTypes().add(this.getRobustnessItemClass());
		
		controllerEditModelClass.getESuperTypes().add(this.getRobustnessItemClass());
		
		entityEditModelClass.getESuperTypes().add(this.getRobustnessItemClass());
		
		// Initialize classes
		initEClass(robustnessItemEditModelClass, RobustnessItemEditModel.class, "RobustnessItemEditModel", true, false, true);

		// Only the robustness item class above is initialized with isAbstract true; boundary,
		// controller and entity are concrete and not interfaces.
		initEClass(boundaryEditModelClass, BoundaryEditModel.class, "BoundaryEditModel", false, false, true);

		initEClass(controllerEditModelClass, ControllerEditModel.class, "ControllerEditModel", false, false, true);

		initEClass(entityEditModelClass, EntityEditModel.class, "EntityEditModel", false, false, true);
	}
}
