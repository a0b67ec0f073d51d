package com.lorsator.uml.project.properties.util;

import com.lorsator.uml.project.properties.LibraryDescription;
import com.lorsator.uml.project.properties.ProfileDescription;
import com.lorsator.uml.project.properties.ProjectDescription;
import com.lorsator.uml.project.properties.ProjectSetting;
import com.lorsator.uml.project.properties.PropertiesPackage;
import com.lorsator.uml.project.properties.PropertyDescription;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.lorsator.uml.project.properties.PropertiesPackage
 */
public class PropertiesAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	public static PropertiesPackage propertiesPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public PropertiesAdapterFactory() {
		// The package is cached in a static field shared by all factories. The first constructed
		// instance sets it, and isFactoryForType compares against it by identity.
		if (propertiesPackage == null) {
			propertiesPackage = PropertiesPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
     * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The package object itself counts as supported, as well as instances of its classes.
		if (object == propertiesPackage) {
			return true;
		}
		// Only EObjects whose class belongs to exactly this package match. Instances of classes
		// from other packages, even subclasses of these, are rejected, and non-EObjects return
		// false.
		if (object instanceof EObject) {
			return ((EObject) object).eClass().getEPackage() == propertiesPackage;
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	public PropertiesSwitch propertiesSwitch = new PropertiesSwitch() {

	    /* (non-Javadoc)
	     * @see com.lorsator.uml.project.properties.util.PropertiesSwitch#caseProjectDescription(com.lorsator.uml.project.properties.ProjectDescription)
	     */
	    @Override
	    public Object caseProjectDescription(ProjectDescription object) {
			// Each case ignores the object and delegates to a createXXX method. Subclasses
			// override those methods rather than this switch.
			return createProjectDescriptionAdapter();
		}

		/* (non-Javadoc)
		 * @see com.lorsator.uml.project.properties.util.PropertiesSwitch#casePropertyDescription(com.lorsator.uml.project.properties.PropertyDescription)
		 */
		@Override
		public Object casePropertyDescription(PropertyDescription object) {
			return createPropertyDescriptionAdapter();
		}

		/* (non-Javadoc)
		 * @see com.lorsator.uml.project.properties.util.PropertiesSwitch#caseLibraryDescription(com.lorsator.uml.project.properties.LibraryDescription)
		 */
		@Override
		public Object caseLibraryDescription(LibraryDescription object) {
			return createLibraryDescriptionAdapter();
		}

		/* (non-Javadoc)
		 * @see com.lorsator.uml.project.properties.util.PropertiesSwitch#caseProfileDescription(com.lorsator.uml.project.properties.ProfileDescription)
		 */
		@Override
		public Object caseProfileDescription(ProfileDescription object) {
			return createProfileDescriptionAdapter();
		}

		/* (non-Javadoc)
		 * @see com.lorsator.uml.project.properties.util.PropertiesSwitch#caseProjectSetting(com.lorsator.uml.project.properties.ProjectSetting)
		 */
		@Override
		public Object caseProjectSetting(ProjectSetting object) {
			return createProjectSettingAdapter();
		}

		/* (non-Javadoc)
		 * @see com.lorsator.uml.project.properties.util.PropertiesSwitch#defaultCase(org.eclipse.emf.ecore.EObject)
		 */
		@Override
		public Object defaultCase(EObject object) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException. The switch tries
		// the most specific createXXX first and ends at createEObjectAdapter; a null result means
		// no adapter.
		return (Adapter) propertiesSwitch.doSwitch((EObject) target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.project.properties.ProjectDescription <em>Project Description</em>}'.
     * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.project.properties.ProjectDescription
	 */
	public Adapter createProjectDescriptionAdapter() {
		// A null here makes the switch fall through to createEObjectAdapter.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.project.properties.PropertyDescription <em>Property Description</em>}'.
     * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.project.properties.PropertyDescription
	 */
	public Adapter createPropertyDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.project.properties.LibraryDescription <em>Library Description</em>}'.
     * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.project.properties.LibraryDescription
	 */
	public Adapter createLibraryDescriptionAdapter() {
		// A null here makes the switch try createPropertyDescriptionAdapter next, because a
		// LibraryDescription is also handled as a PropertyDescription.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.project.properties.ProfileDescription <em>Profile Description</em>}'.
     * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.project.properties.ProfileDescription
	 */
	public Adapter createProfileDescriptionAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.project.properties.ProjectSetting <em>Project Setting</em>}'.
     * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.project.properties.ProjectSetting
	 */
	public Adapter createProjectSettingAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
     * This default implementation returns null.
	 * @return the new adapter.
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
