/*
 * Dispatches an EMF object to a type-specific visit method and returns the first non-null result.
 * dispatch reads the object's EClass. dispatchByClass walks up first supertypes until it reaches a
 * class contained in the profile package, then dispatchByClassifierId tries visit methods from the
 * most specific type to the most general. Every visit method here returns null, which means "not
 * handled", so a subclass overrides only the visits it cares about and the chain falls through to
 * the next one. The package used for the check is a static field that the constructor fills in, so
 * a dispatcher must be constructed before any dispatch.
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

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class ProfileEditModelDispatcher {
	/**
	 * Static and therefore shared by all instances. dispatchByClass compares against it by
	 * identity.
	 */
	public static ProfilePackage profilePackage;

	public ProfileEditModelDispatcher() {
		super();
		// Assigned only while null, so a package stored earlier is kept by later constructions.
		if (profilePackage == null) {
			profilePackage = ProfilePackage.INSTANCE;
		}
	}

	/**
	 * Returning null passes control to the next, more general visit in the chain. An override that
	 * returns a value stops the chain there.
	 */
	public Object visitActiveObject(ActiveObject theActiveObject) {
		return null;
	}

	public Object visitGraphicalEditModel(GraphicalEditModel theGraphicalEditModel) {
		return null;
	}

	public Object visitProfileEndEditModel(ProfileEndEditModel theProfileEndEditModel) {
		return null;
	}

	public Object visitProfileMetaClassEditModel(ProfileMetaClassEditModel theProfileMetaClassEditModel) {
		return null;
	}

	public Object visitProfileReferenceEditModel(ProfileReferenceEditModel theProfileReferenceEditModel) {
		return null;
	}

	public Object visitProfileStereotypeAttributeEditModel(ProfileStereotypeAttributeEditModel theProfileStereotypeAttributeEditModel) {
		return null;
	}

	public Object visitProfileStereotypeEditModel(ProfileStereotypeEditModel theProfileStereotypeEditModel) {
		return null;
	}

	public Object visitSchemaEditModel(SchemaEditModel theSchemaEditModel) {
		return null;
	}

	public Object visitWireEditModel(WireEditModel theWireEditModel) {
		return null;
	}

	public Object visitWireEndEditModel(WireEndEditModel theWireEndEditModel) {
		return null;
	}

	/**
	 * Last step of every chain. Its result is returned as is, even if null, so with no overrides
	 * dispatch always yields null.
	 */
	public Object visitEObject(EObject theEObject) {
		return null;
	}

	public Object dispatch(EObject theEObject) {
		// Calling this with null throws a NullPointerException when eClass() is read.
		return dispatchByClass(theEObject.eClass(), theEObject);
	}

	/*
	 * Classes outside the profile package are resolved through their first super type.
	 */
	public Object dispatchByClass(EClass theEClass, EObject theEObject) {
		// Identity check: only classes whose containing package is the same ProfilePackage
		// instance reach the classifier switch.
		if (theEClass.eContainer() == profilePackage) {
			return dispatchByClassifierId(theEClass.getClassifierID(), theEObject);
		}
		List superTypes = theEClass.getESuperTypes();
		// Only the first supertype is followed, so with multiple inheritance the other supertypes
		// are never tried. A class with no supertypes and outside the package goes straight to
		// visitEObject.
		return superTypes.isEmpty() ? visitEObject(theEObject) : dispatchByClass((EClass) superTypes.get(0), theEObject);
	}

	/*
	 * Tries the most specific visit method first, then each super type in turn.
	 */
	public Object dispatchByClassifierId(int classifierId, EObject theEObject) {
		Object result = null;
		// Each case casts the object to every type in its chain. An object whose classifier ID
		// does not fit those types throws a ClassCastException.
		switch (classifierId) {
			// Classifier 0 chain: ProfileEnd, WireEnd, Schema, Graphical, ActiveObject, then
			// EObject.
			case 0 : {
				result = visitProfileEndEditModel((ProfileEndEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitWireEndEditModel((WireEndEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitSchemaEditModel((SchemaEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitGraphicalEditModel((GraphicalEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitActiveObject((ActiveObject) theEObject);
				if (result != null) {
					return result;
				}
				return visitEObject(theEObject);
			}
			// Classifier 1 chain: ProfileReference, Wire, then the same Schema, Graphical,
			// ActiveObject, EObject tail.
			case 1 : {
				result = visitProfileReferenceEditModel((ProfileReferenceEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitWireEditModel((WireEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitSchemaEditModel((SchemaEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitGraphicalEditModel((GraphicalEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitActiveObject((ActiveObject) theEObject);
				if (result != null) {
					return result;
				}
				return visitEObject(theEObject);
			}
			// Classifiers 2, 3 and 4 skip the wire types and go from their own visit straight to
			// Schema, Graphical, ActiveObject and EObject.
			case 2 : {
				result = visitProfileMetaClassEditModel((ProfileMetaClassEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitSchemaEditModel((SchemaEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitGraphicalEditModel((GraphicalEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitActiveObject((ActiveObject) theEObject);
				if (result != null) {
					return result;
				}
				return visitEObject(theEObject);
			}
			case 3 : {
				result = visitProfileStereotypeEditModel((ProfileStereotypeEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitSchemaEditModel((SchemaEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitGraphicalEditModel((GraphicalEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitActiveObject((ActiveObject) theEObject);
				if (result != null) {
					return result;
				}
				return visitEObject(theEObject);
			}
			case 4 : {
				result = visitProfileStereotypeAttributeEditModel((ProfileStereotypeAttributeEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitSchemaEditModel((SchemaEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitGraphicalEditModel((GraphicalEditModel) theEObject);
				if (result != null) {
					return result;
				}
				result = visitActiveObject((ActiveObject) theEObject);
				if (result != null) {
					return result;
				}
				return visitEObject(theEObject);
			}
			// Unlisted classifier IDs skip every intermediate visit and go straight to the EObject
			// fallback.
			default :
				return visitEObject(theEObject);
		}
	}

}
