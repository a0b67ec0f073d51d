/*
 * Routes an EMF object to typed visit methods according to its metamodel class. dispatch reads the
 * object's EClass, and dispatchByClass climbs first super types until it reaches a class contained
 * in the tools package. dispatchByClassifier then switches on that class's classifier ID and calls
 * the visit methods from most specific to most general, stopping at the first non-null result.
 * Every visit method here returns null, so a subclass overrides the ones it needs and the chain
 * ends at visitEObject.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.ChainWires;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * Dispatches objects of the tools package to the most specific visit method,
 * trying the more general ones while the result is null.
 */
public class ElementVisitor {
	/**
	 * Shared by every instance and filled by the first constructor call; dispatchByClass compares
	 * each class's container against it by identity.
	 */
	public static ToolsPackage toolsPackage;

	public ElementVisitor() {
		if (toolsPackage == null) {
			toolsPackage = ToolsPackage.INSTANCE;
		}
	}

	public Object visitActiveObject(ActiveObject object) {
		return null;
	}

	public Object visitChainWires(ChainWires object) {
		return null;
	}

	public Object visitGraphicalEditModel(GraphicalEditModel object) {
		return null;
	}

	public Object visitInterfaceConnectionWires(InterfaceConnectionWires object) {
		return null;
	}

	public Object visitSchemaEditModel(SchemaEditModel object) {
		return null;
	}

	public Object visitWireEditModel(WireEditModel object) {
		return null;
	}

	public Object visitEObject(EObject object) {
		return null;
	}

	public Object dispatch(EObject eObject) {
		return dispatchByClass(eObject.eClass(), eObject);
	}

	/**
	 * Walks up the first super types until a class of the tools package is
	 * found.
	 */
	public Object dispatchByClass(EClass eClass, EObject eObject) {
		// Example: a class declared in another package whose first super type is ChainWires fails
		// this test, so the method recurses with ChainWires, which passes and is dispatched as
		// classifier 0; only the first super type is followed, never the others.
		if (eClass.eContainer() == toolsPackage) {
			return dispatchByClassifier(eClass.getClassifierID(), eObject);
		} else {
			List<EClass> superTypes = eClass.getESuperTypes();
			return superTypes.isEmpty() ? visitEObject(eObject)
					: dispatchByClass(superTypes.get(0), eObject);
		}
	}

	public Object dispatchByClassifier(int classifierID, EObject eObject) {
		switch (classifierID) {
		case 0: {
			ChainWires typedObject = (ChainWires) eObject;
			Object result = visitChainWires(typedObject);
			if (result == null) {
				result = visitWireEditModel(typedObject);
			}
			if (result == null) {
				result = visitSchemaEditModel(typedObject);
			}
			if (result == null) {
				result = visitGraphicalEditModel(typedObject);
			}
			if (result == null) {
				result = visitActiveObject(typedObject);
			}
			if (result == null) {
				result = visitEObject(eObject);
			}
			return result;
		}
		// Classifier 1 falls back to visitChainWires before the general methods, so an override of
		// visitChainWires also answers for these objects whenever visitInterfaceConnectionWires
		// returns null.
		case 1: {
			InterfaceConnectionWires typedObject = (InterfaceConnectionWires) eObject;
			Object result = visitInterfaceConnectionWires(typedObject);
			if (result == null) {
				result = visitChainWires((ChainWires) typedObject);
			}
			if (result == null) {
				result = visitWireEditModel(typedObject);
			}
			if (result == null) {
				result = visitSchemaEditModel(typedObject);
			}
			if (result == null) {
				result = visitGraphicalEditModel(typedObject);
			}
			if (result == null) {
				result = visitActiveObject(typedObject);
			}
			if (result == null) {
				result = visitEObject(eObject);
			}
			return result;
		}
		// Any other classifier ID skips the typed methods and goes straight to visitEObject.
		default:
			return visitEObject(eObject);
		}
	}
}
