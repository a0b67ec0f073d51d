/*
 * Defines the EMF metadata package registered under "profile.xmi", made of five edit-model
 * EClasses. createPackageContents creates the classes, and initializePackageContents later gives
 * them names, Java classes and supertypes from the edit-model package. The static init method
 * makes sure the profile, edit-model, robustness, options, board and tools packages exist. It runs
 * the create phase on all six before the initialize phase on any, and then freezes this package.
 * Two instance flags make each phase run once, so the other packages' init methods can call these
 * phases again without creating duplicate classifiers.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ProfilePackageImpl extends EPackageImpl implements ProfilePackage {
	
	/**
	 * Each EClass field stays null until createPackageContents runs.
	 */
	private EClass profileEndClass = null;
	private EClass profileMetaClassClass = null;
	private EClass profileReferenceClass = null;
	private EClass profileStereotypeAttributeClass = null;
	private EClass profileStereotypeClass = null;
	
	private boolean contentsCreated = false;
	
	private boolean contentsInitialized = false;
	
	/**
	 * The EPackageImpl constructor that takes a URI and a factory puts the new package in
	 * EPackage.Registry under "profile.xmi", which is how the later lookups by that URI find it.
	 */
	private ProfilePackageImpl() {
		
		super("profile.xmi", ProfileFactory.INSTANCE);
	}

	/**
	 * Static guard: once it is set, init returns whatever the registry holds for "profile.xmi" and
	 * rebuilds nothing.
	 */
	private static boolean initialized = false;

	public static ProfilePackage init() 
	{
		if(initialized)
			return (ProfilePackage) EPackage.Registry.INSTANCE.getEPackage("profile.xmi");

		// Obtain or create and register package
		ProfilePackageImpl theProfilePackage = (ProfilePackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("profile.xmi") instanceof ProfilePackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("profile.xmi")
				: new ProfilePackageImpl());

		// Set before the other packages are touched, so that a call back into init during their
		// setup returns the registered package instead of running this sequence again.
		initialized = true;

		// Each sibling package comes from the registry when an Impl instance is already there, and
		// otherwise from the interface's instance field; the cast requires that field to hold the
		// Impl class.
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
			instanceof EditmodelPackageImpl
				? EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")
				: EditmodelPackage.eINSTANCE);
		
		RobustnessPackageImpl theRobustnessPackage = (RobustnessPackageImpl)
			(EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
			instanceof RobustnessPackageImpl
					? EPackage.Registry.INSTANCE.getEPackage("robustness.xmi")
					: RobustnessPackage.INSTANCE);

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
		theProfilePackage.createPackageContents();
		// All six create phases run before any initialize phase, because initializePackageContents
		// adds supertypes that are EClasses of the edit-model package, and those must already
		// exist.
		theEditmodelPackage.createPackageContents();
		theRobustnessPackage.createPackageContents();
		theOptionsPackage.createPackageContents();
		theBoardPackage.createPackageContents();
		theToolsPackage.createPackageContents();
		
		// Initialize created meta-data
		theProfilePackage.initializePackageContents();
		theEditmodelPackage.initPackageContents();
		theRobustnessPackage.initializePackageContents();
		theOptionsPackage.initializePackageContents();
		theBoardPackage.initializePackageContents();
		theToolsPackage.initializePackageContents();
		
		// Mark meta-data to indicate it can't be changed
		theProfilePackage.freeze();
	
		return theProfilePackage;
	}

	public EClass getProfileClass() {
		return profileEndClass;
	}

	public ProfileFactory getProfileFactory() {
		return (ProfileFactory)getEFactoryInstance();
	}

	public EClass getStereotypeClass() {
		return profileMetaClassClass;
	}

	public EClass getReferenceClass() {
		return profileReferenceClass;
	}

	public EClass getEndClass() {
		return profileStereotypeAttributeClass;
	}

	public EClass getMetaClassClass() {
		return profileStereotypeClass;
	}

	/**
	 * Assigns classifier IDs 0 to 4 in creation order; a second call returns at once because of
	 * the flag.
	 */
	public void createPackageContents() {
		if (contentsCreated) {
			return;
		}
		contentsCreated = true;
		profileEndClass = createEClass(0);

		profileReferenceClass = createEClass(1);

		profileMetaClassClass = createEClass(2);

		profileStereotypeClass = createEClass(3);

		profileStereotypeAttributeClass = createEClass(4);
	}

	/**
	 * Requires createPackageContents to have run on this package and on the edit-model package,
	 * and the edit-model package to be registered under "editmodel.xmi"; it sets the name, prefix
	 * and namespace URI, wires the supertypes, then fills in each class.
	 */
	public void initializePackageContents() {
		if (contentsInitialized) {
			return;
		}
		contentsInitialized = true;

		setName("profile");
		setNsPrefix("profile");
		setNsURI("profile.xmi");
		
		EditmodelPackageImpl theEditmodelPackage = (EditmodelPackageImpl)
		EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi");
		
		// The end class extends the edit-model sequence class, the reference class extends the
		// layout class, and the remaining three extend the item class.
		profileEndClass.getESuperTypes().add(theEditmodelPackage.getSequenceClass());

		profileReferenceClass.getESuperTypes().add(theEditmodelPackage.getLayoutClass());
		
		profileMetaClassClass.getESuperTypes().add(theEditmodelPackage.getItemClass());
		
		profileStereotypeClass.getESuperTypes().add(theEditmodelPackage.getItemClass());
		
		profileStereotypeAttributeClass.getESuperTypes().add(theEditmodelPackage.getItemClass());
		
		// Initialize classes
		initEClass(profileEndClass, ProfileEndEditModel.class, "ProfileEndEditModel", false, false, true);

		// The three flags after the name are isAbstract, isInterface and isGenerated, so each
		// class here is concrete and not an interface.
		initEClass(profileReferenceClass, ProfileReferenceEditModel.class, "ProfileReferenceEditModel", false, false, true);

		initEClass(profileMetaClassClass, ProfileMetaClassEditModel.class, "ProfileMetaClassEditModel", false, false, true);

		initEClass(profileStereotypeClass, ProfileStereotypeEditModel.class, "ProfileStereotypeEditModel", false, false, true);

		initEClass(profileStereotypeAttributeClass, ProfileStereotypeAttributeEditModel.class, "ProfileStereotypeAttributeEditModel", false, false, true);
	}
	
	
}
