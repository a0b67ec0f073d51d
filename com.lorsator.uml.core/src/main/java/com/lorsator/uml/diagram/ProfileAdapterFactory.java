/*
 * Adapts profile edit-model objects for EMF by routing each target through a dispatcher to a
 * create method for its kind. isFactoryForType accepts the profile package itself and any EObject
 * whose EClass belongs to that package. createAdapter hands the target to the visitor field, whose
 * overrides each call the matching create method. Every create method shown returns null, so the
 * factory yields no adapter unless a subclass overrides one. The package reference is static and
 * shared by all instances.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileMetaClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfilePackage;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileReferenceEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class ProfileAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Each override ignores its argument and only picks which create method runs, so the visited
	 * object never reaches the adapter. The field is public and mutable, so replacing it changes
	 * the routing used by createAdapter.
	 */
	public ProfileEditModelDispatcher visitor = new ProfileEditModelDispatcher() {
		@Override
		public Object visitProfileEndEditModel(ProfileEndEditModel profileEndEditModel) {
			return createProfileEndAdapter();
		}
		
		@Override
		public Object visitProfileReferenceEditModel(ProfileReferenceEditModel profileReferenceEditModel) {
			return createProfileReferenceAdapter();
		}
		
		@Override
		public Object visitProfileMetaClassEditModel(ProfileMetaClassEditModel profileMetaClassEditModel) {
			return createProfileMetaClassAdapter();
		}
		
		@Override
		public Object visitProfileStereotypeEditModel(ProfileStereotypeEditModel profileStereotypeEditModel) {
			return createProfileStereotypeAdapter();
		}
		
		@Override
		public Object visitProfileStereotypeAttributeEditModel(ProfileStereotypeAttributeEditModel profileStereotypeAttributeEditModel) {
			return createProfileStereotypeAttributeAdapter();
		}
		
		@Override
		public Object visitActiveObject(ActiveObject activeObject) {
			return createActiveObjectAdapter();
		}
		
		@Override
		public Object visitGraphicalEditModel(GraphicalEditModel graphicalEditModel) {
			return createGraphicalEditModelAdapter();
		}
		
		@Override
		public Object visitSchemaEditModel(SchemaEditModel schemaEditModel) {
			return createSchemaEditModelAdapter();
		}
		
		@Override
		public Object visitWireEndEditModel(WireEndEditModel wireEndEditModel) {
			return createWireEndEditModelAdapter();
		}
		
		@Override
		public Object visitWireEditModel(WireEditModel wireEditModel) {
			return createWireEditModelAdapter();
		}
		
		@Override
		public Object visitEObject(EObject eObject) {
			return createEObjectAdapter();
		}
	};

	/**
	 * Static, so the first constructor call fixes it for every instance, and a value assigned
	 * earlier is kept.
	 */
	public static ProfilePackage profilePackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public ProfileAdapterFactory() {
		// Fills the field only when it is unset, so a package assigned beforehand is not
		// overwritten by the singleton.
		if (profilePackage == null) {
			profilePackage = ProfilePackage.INSTANCE;
		}
	}

	/**
	 * @see org.eclipse.emf.common.notify.AdapterFactory#isFactoryForType(java.lang.Object)
	 */
	public boolean isFactoryForType(Object object) {
		// Compares by identity: the package object itself counts as supported, as does any EObject
		// from that package (checked below); everything else yields false.
		if (object == profilePackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == profilePackage;
		}
		return false;
	}

	/**
	 * Creates an adapter for the target.
	 * @param target the object to adapt.
	 * @return the adapter for the target.
	 */
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException. A null returned by
		// a create method passes through the Adapter cast unchanged.
		return (Adapter)visitor.dispatch((EObject)target);
	}
	
	/**
	 * Returns null, meaning no adapter; a subclass can override it to attach one for this model
	 * kind.
	 */
	public Adapter createProfileEndAdapter() {
	    return null;
	}

	public Adapter createProfileMetaClassAdapter() {
	    return null;
	}

	public Adapter createActiveObjectAdapter() {
	    return null;
	}

	public Adapter createProfileReferenceAdapter() {
	    return null;
	}

	public Adapter createProfileStereotypeAdapter() {
	    return null;
	}
		
	public Adapter createProfileStereotypeAttributeAdapter() {
	    return null;
	}

	public Adapter createGraphicalEditModelAdapter() {
	    return null;
	}

	public Adapter createSchemaEditModelAdapter() {
	    return null;
	}

	public Adapter createWireEndEditModelAdapter() {
	    return null;
	}

	public Adapter createWireEditModelAdapter() {
	    return null;
	}

	/**
	 * Called from visitEObject; like the other create methods it returns null.
	 */
	public Adapter createEObjectAdapter() {
	    return null;
	}
	
}
