/*
 * Type switch over the robustness edit models, dispatching an EObject to case methods from its
 * most specific type up to the most general. Every case method here returns null, so a subclass
 * overrides the ones it needs. The package used to recognize robustness classes is a static field,
 * set on the first construction and shared by every instance.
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

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

public class RobustnessSwitch2 {
	/**
	 * Shared by all instances; it stays null until the first constructor call, so doSwitch relies
	 * on an instance having been built.
	 */
	public static RobustnessPackage robustnessPackage;
	
	public RobustnessSwitch2() {
		if (robustnessPackage == null)
			robustnessPackage = RobustnessPackage.INSTANCE;		
	}
    
    public Object caseBoundary(BoundaryEditModel object) {
        return null;
    }
    
    public Object caseController(ControllerEditModel object) {
        return null;
    }
    
    public Object caseEntity(EntityEditModel object) {
        return null;
    }
    
    public Object caseGraphicalEditModel(GraphicalEditModel object) {
        return null;
    }
    
    public Object caseActiveObject(ActiveObject object) {
        return null;
    }
    
    public Object caseRobustnessItem(RobustnessItemEditModel object) {
        return null;
    }
    
    public Object caseSchemaEditModel(SchemaEditModel object) {
        return null;
    }
    
    public Object caseObject(EObject object) {
        return null;
    }
	    
    /**
     * Returns the first non-null case result, or the caseObject result when every more specific
     * case returns null.
     */
    public Object doSwitch(EObject eObject) {
        EClass theEClass = eObject.eClass();
        // Only classes contained in the robustness package are dispatched by classifier ID;
        // objects of any other package go straight to caseObject.
        if (theEClass.eContainer() == robustnessPackage) {
            Object result = null;
            switch (theEClass.getClassifierID()) {
	            // Classifier IDs 1, 2 and 3 are boundary, controller and entity; each goes from
	            // its own case up through robustness item, schema model, graphical model and
	            // active object.
	            case 1: {
	                BoundaryEditModel boundaryEditModel = (BoundaryEditModel)eObject;
	                result = caseBoundary(boundaryEditModel);
	                if (result == null) result = caseRobustnessItem(boundaryEditModel);
	                if (result == null) result = caseSchemaEditModel(boundaryEditModel);
	                if (result == null) result = caseGraphicalEditModel(boundaryEditModel);
	                if (result == null) result = caseActiveObject(boundaryEditModel);
	                if (result == null) result = caseObject(eObject);
	            } break;
	            case 2: {
	                ControllerEditModel controllerEditModel = (ControllerEditModel)eObject;
	                // For a controller model whose overrides all return null, the calls run
	                // caseController, caseRobustnessItem, caseSchemaEditModel,
	                // caseGraphicalEditModel, caseActiveObject, then caseObject.
	                result = caseController(controllerEditModel);
	                if (result == null) result = caseRobustnessItem(controllerEditModel);
	                if (result == null) result = caseSchemaEditModel(controllerEditModel);
	                if (result == null) result = caseGraphicalEditModel(controllerEditModel);
	                if (result == null) result = caseActiveObject(controllerEditModel);
	                if (result == null) result = caseObject(eObject);
	            } break;
	            case 3: {
	                EntityEditModel entityEditModel = (EntityEditModel)eObject;
	                result = caseEntity(entityEditModel);
	                if (result == null) result = caseRobustnessItem(entityEditModel);
	                if (result == null) result = caseSchemaEditModel(entityEditModel);
	                if (result == null) result = caseGraphicalEditModel(entityEditModel);
	                if (result == null) result = caseActiveObject(entityEditModel);
	                if (result == null) result = caseObject(eObject);
	            } break;
	            // Any other classifier ID of the package, including 0, skips the specific cases.
	            default: result = caseObject(eObject);
            }
            return result;
        }
        else return caseObject(eObject);
    }	
}
