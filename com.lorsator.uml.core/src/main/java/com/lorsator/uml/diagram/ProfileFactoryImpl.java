/*
 * Builds profile edit models by metaclass. create maps a classifier ID from 0 to 4 to one of the
 * typed create methods and rejects any other ID with IllegalArgumentException naming the class.
 * The typed methods can also be called directly. The stereotype method also sets
 * StereotypeSorter.INSTANCE as the style before returning.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileFactory;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ProfileFactoryImpl extends EFactoryImpl implements ProfileFactory {
	/**
	 * Returns the shared profile package instance.
	 */
	public static ProfilePackage getPackage() {
		// Static route to the package singleton; getProfilePackage returns the package this
		// factory instance belongs to.
		return ProfilePackage.INSTANCE;
	}

	/**
	 * Casts the factory's EPackage, so it throws ClassCastException if the factory belongs to a
	 * package of another type.
	 */
	public ProfilePackage getProfilePackage() {
		return (ProfilePackage)getEPackage();
	}

	public EObject create(EClass eClass) {
		// For example, classifier ID 3 yields a stereotype model with its sorter already set, the
		// same result as calling createProfileStereotypeEditModel.
		switch (eClass.getClassifierID()) {
			case 0: return createProfileEndEditModel();
			case 1: return createProfileReferenceEditModel();
			case 2: return createProfileMetaClassEditModel();
			case 3: return createProfileStereotypeEditModel();
			case 4: return createProfileStereotypeAttributeEditModel();
			default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public ProfileEndEditModel createProfileEndEditModel() {
		return new ProfileEndEditModelImpl();
	}


	public ProfileMetaClassEditModel createProfileMetaClassEditModel() {
		return new ProfileMetaClassEditModelImpl();
	}

	public ProfileReferenceEditModel createProfileReferenceEditModel() {
		// Reference models are instances of ProfileReferenceWireEditModel.
		return new ProfileReferenceWireEditModel();
	}
	public ProfileStereotypeAttributeEditModel createProfileStereotypeAttributeEditModel() {
		return new ProfileStereotypeAttributeEditModelImpl();
	}

	public ProfileStereotypeEditModel createProfileStereotypeEditModel() {
		ProfileStereotypeEditModelImpl obj = new ProfileStereotypeEditModelImpl();
		// Every new stereotype model shares the single sorter instance as its style.
		obj.setStyle(StereotypeSorter.INSTANCE);

		return obj;
	}

}
