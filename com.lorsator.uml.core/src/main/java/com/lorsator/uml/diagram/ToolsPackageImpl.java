/*
 * Defines a small EMF metamodel package with two classes, ChainWires and its subclass
 * InterfaceConnectionWires, plus one many-valued wires reference to the editmodel layout class.
 * getInstance takes the package instance from the EPackage registry or creates it. It runs
 * createPackageContents on it and on five dependent packages before any initialization step, then
 * initializes all six and freezes this one. The isCreated and isInitialized flags make each phase
 * run once per instance. The static initializing flag turns later getInstance calls into a plain
 * registry lookup.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.board.BoardPackage;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;
import com.lorsator.uml.ui.editors.editmodel.tools.ChainWires;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class ToolsPackageImpl extends EPackageImpl implements ToolsPackage
{
	// The metaobjects of this package
	//
	private EClass chainWiresClass = null;
	/**
	 * Both class fields stay null until createPackageContents runs, so their getters return null
	 * before then.
	 */
	private EClass interfaceConnectionWiresClass = null;
	// Flags 
	//
	private boolean isCreated = false;
	/**
	 * These flags make the create and initialize phases idempotent per instance. That matters
	 * because getInstance calls both on a package it may have fetched from the registry.
	 */
	private boolean isInitialized = false;
	
	private ToolsPackageImpl()
	{
		super("tools.xml", ToolsFactory.INSTANCE); //$NON-NLS-1$
	}
	
	/**
	 * Once getInstance sets this flag, every later call returns whatever the registry holds under
	 * the tools URI instead of repeating the setup.
	 */
	private static boolean initializing = false;
	
	public static ToolsPackage getInstance()
	{
		if (initializing)
			return (ToolsPackage)EPackage.Registry.INSTANCE.getEPackage("tools.xml"); //$NON-NLS-1$
		// The constructor is private, so this is the only place an instance is created, and only
		// when the registry holds no ToolsPackageImpl under that URI.
		ToolsPackageImpl toolsPackage = (EPackage.Registry.INSTANCE.getEPackage("tools.xml") instanceof ToolsPackageImpl ? (ToolsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("tools.xml") : new ToolsPackageImpl()); //$NON-NLS-1$
		// start initializing work
		//
		initializing = true;
		// Each dependent package comes from the registry when a matching implementation is
		// registered there, and otherwise from its singleton constant.
		EditmodelPackageImpl editmodelPackage = (EditmodelPackageImpl)((EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi")) instanceof EditmodelPackageImpl ? (EditmodelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi") : EditmodelPackage.eINSTANCE); //$NON-NLS-1$
		RobustnessPackageImpl robustnessPackage = (RobustnessPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("robustness.xmi") instanceof RobustnessPackageImpl ? (RobustnessPackageImpl)EPackage.Registry.INSTANCE.getEPackage("robustness.xmi") : RobustnessPackage.INSTANCE); //$NON-NLS-1$
		ProfilePackageImpl profilePackage = (ProfilePackageImpl)(EPackage.Registry.INSTANCE.getEPackage("profile.xmi") instanceof ProfilePackageImpl ? (ProfilePackageImpl)EPackage.Registry.INSTANCE.getEPackage("profile.xmi") : ProfilePackage.INSTANCE); //$NON-NLS-1$
		OptionsPackageImpl optionsPackage = (OptionsPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("options.xmi") instanceof OptionsPackageImpl ? (OptionsPackageImpl)EPackage.Registry.INSTANCE.getEPackage("options.xmi") : OptionsPackage.INSTANCE); //$NON-NLS-1$
		BoardPackageImpl boardPackage = (BoardPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("board.xml") instanceof BoardPackageImpl ? (BoardPackageImpl)EPackage.Registry.INSTANCE.getEPackage("board.xml") : BoardPackage.INSTANCE); //$NON-NLS-1$
		//
		// Create package meta-data objects
		//
		toolsPackage.createPackageContents();
		// All packages create their contents before any of them initializes, because
		// initialization links classes across packages, such as ChainWires taking the editmodel
		// layout class as its supertype.
		editmodelPackage.createPackageContents();
		robustnessPackage.createPackageContents();
		profilePackage.createPackageContents();
		optionsPackage.createPackageContents();
		boardPackage.createPackageContents();
		//
		// Initialize created meta-data
		//
		toolsPackage.initializePackageContents();
		editmodelPackage.initPackageContents();
		robustnessPackage.initializePackageContents();
		profilePackage.initializePackageContents();
		optionsPackage.initializePackageContents();
		boardPackage.initializePackageContents();
		/*Mark Package Immutable */
		toolsPackage.freeze();
		return toolsPackage;
	}
	
	public EClass getChainWiresClass()
	{
		return chainWiresClass;
	}
	public EReference getWiresReference()
	{
		// The wires reference is read by position as the first feature of chainWiresClass. Calling
		// this before createPackageContents throws NullPointerException.
		return (EReference)chainWiresClass.getEStructuralFeatures().get(0);
	}
	public EClass getInterfaceConnectionWiresClass()
	{
		return interfaceConnectionWiresClass;
	}
	public ToolsFactory getToolsFactory()
	{
		return (ToolsFactory)getEFactoryInstance();
	}
	
	/**
	 * Creates the classes of this package and the wires reference.
	 */
	public void createPackageContents()
	{
		if (isCreated)
			return;
		isCreated = true;
		// The reference created next is the only feature added to chainWiresClass, so it sits at
		// index 0, where getWiresReference looks for it.
		chainWiresClass = createEClass(0);
		createEReference(chainWiresClass, 42);
		interfaceConnectionWiresClass = createEClass(1);
	}

	/**
	 * Initializes the package, the supertypes, the classes and the wires reference.
	 */
	public void initializePackageContents()
	{
		if (isInitialized)
			return;
		isInitialized = true;
		// Initialize package
		//
		setName("tools"); //$NON-NLS-1$
		setNsPrefix("tools"); //$NON-NLS-1$
		setNsURI("tools.xml"); //$NON-NLS-1$
		// Obtain other dependent packages
		//
		EditmodelPackageImpl ePackage = (EditmodelPackageImpl)EPackage.Registry.INSTANCE.getEPackage("editmodel.xmi"); //$NON-NLS-1$
		//
		// Add supertypes to classes
		//
		chainWiresClass.getESuperTypes().add(ePackage.getLayoutClass());
		// InterfaceConnectionWires extends ChainWires and so inherits the wires reference.
		interfaceConnectionWiresClass.getESuperTypes().add(this.getChainWiresClass());
		//
		// Initialize classes, features, and operations; add parameters
		//
		initEClass(chainWiresClass, ChainWires.class, "ChainWires", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Bounds 0 and -1 make wires an optional, unbounded list of layout-class elements.
		initEReference(getWiresReference(), ePackage.getLayoutClass(), null, "wires", null, 0, -1, ChainWires.class, true, false, true, false, true, false, true, false, true); //$NON-NLS-1$
		initEClass(interfaceConnectionWiresClass, InterfaceConnectionWires.class, "InterfaceConnectionWires", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
	}
}
