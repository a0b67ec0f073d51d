/*
 * Routes an edit-model object to visit methods according to its metaclass, trying the most
 * specific type first and then more general ones until one returns non-null. Metaclasses outside
 * the robustness package are replaced by their first supertype until a robustness class is reached
 * or none remain. When none remain, visitObject answers. The visit methods here all return null,
 * so a result comes only from an override, and otherwise each chain ends at visitObject.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RobustnessSwitch {
	/**
	 * Static and shared by all instances. The first constructor call fills it, and dispatchByClass
	 * compares metaclass containers against it by identity.
	 */
	public static RobustnessPackage robustnessPackage;

	public RobustnessSwitch() {
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.INSTANCE;
		}
	}

	public Object visitActiveObject(ActiveObject eObject) {
		return null;
	}

	public Object visitBoundary(BoundaryEditModel eObject) {
		return null;
	}

	public Object visitController(ControllerEditModel eObject) {
		return null;
	}

	public Object visitEntity(EntityEditModel eObject) {
		return null;
	}

	public Object visitGraphical(GraphicalEditModel eObject) {
		return null;
	}

	public Object visitRobustnessItem(RobustnessItemEditModel eObject) {
		return null;
	}

	public Object visitSchema(SchemaEditModel eObject) {
		return null;
	}

	/**
	 * Final fallback for every chain and for objects with no robustness metaclass in their
	 * first-supertype line.
	 */
	public Object visitObject(EObject eObject) {
		return null;
	}

	public Object dispatch(EObject eObject) {
		return dispatchByClass(eObject.eClass(), eObject);
	}

	public Object dispatchByClass(EClass theEClass, EObject eObject) {
		// Only classes directly contained in the robustness package are switched on by ID. A class
		// from another package that extends a robustness class reaches it through the supertype
		// walk.
		if (theEClass.eContainer() == robustnessPackage) {
			return dispatchByClassifier(theEClass.getClassifierID(), eObject);
		}
		else {
			// Only the first supertype is followed, so other supertypes in multiple inheritance
			// are never tried.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					visitObject(eObject) :
					dispatchByClass((EClass)eSuperTypes.get(0), eObject);
		}
	}

	public Object dispatchByClassifier(int classifierID, EObject theEObject) {
		// Each case tries the specific visit method and then the general ones in a fixed order,
		// stopping at the first non-null result. For example, a ControllerEditModel where only
		// visitSchema is overridden yields visitSchema's value.
		switch (classifierID) {
		case 1: {
				BoundaryEditModel boundaryEditModel = (BoundaryEditModel)theEObject;
				Object result = visitBoundary(boundaryEditModel);
				if (result == null) result = visitRobustnessItem(boundaryEditModel);
				if (result == null) result = visitSchema(boundaryEditModel);
				if (result == null) result = visitGraphical(boundaryEditModel);
				if (result == null) result = visitActiveObject(boundaryEditModel);
				if (result == null) result = visitObject(theEObject);
				return result;
			}
		// ID 0 starts its chain at visitRobustnessItem, since it has no more specific visit
		// method.
		case 0: {
				RobustnessItemEditModel robustnessItemEditModel = (RobustnessItemEditModel)theEObject;
				Object result = visitRobustnessItem(robustnessItemEditModel);
				if (result == null) result = visitSchema(robustnessItemEditModel);
				if (result == null) result = visitGraphical(robustnessItemEditModel);
				if (result == null) result = visitActiveObject(robustnessItemEditModel);
				if (result == null) result = visitObject(theEObject);
				return result;
			}
		case 2: {
				ControllerEditModel controllerEditModel = (ControllerEditModel)theEObject;
				Object result = visitController(controllerEditModel);
				if (result == null) result = visitRobustnessItem(controllerEditModel);
				if (result == null) result = visitSchema(controllerEditModel);
				if (result == null) result = visitGraphical(controllerEditModel);
				if (result == null) result = visitActiveObject(controllerEditModel);
				if (result == null) result = visitObject(theEObject);
				return result;
			}
		case 3: {
				EntityEditModel entityEditModel = (EntityEditModel)theEObject;
				Object result = visitEntity(entityEditModel);
				if (result == null) result = visitRobustnessItem(entityEditModel);
				if (result == null) result = visitSchema(entityEditModel);
				if (result == null) result = visitGraphical(entityEditModel);
				if (result == null) result = visitActiveObject(entityEditModel);
				if (result == null) result = visitObject(theEObject);
				return result;
			}
		default:
			// IDs with no case go straight to visitObject.
			return visitObject(theEObject);
		}
	}
}
