/*
 * Supplies EMF adapters for robustness model objects by dispatching on the target's type. The
 * constructor builds an anonymous switch whose cases each forward to one create method, and
 * createAdapter runs that switch on the target. Every create method here returns null, so adapters
 * come only from subclasses that override them. isFactoryForType accepts the robustness package
 * itself or any EObject whose EClass belongs to that package, which is held in a static field
 * shared by all instances.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class EditModelAdapterFactory2 extends AdapterFactoryImpl {

	/**
	 * Built in the constructor and used by createAdapter for each target.
	 */
	public RobustnessSwitch2 visitor;
	
	public EditModelAdapterFactory2() {
		visitor =  new RobustnessSwitch2() {
			@Override
            public Object caseRobustnessItem(RobustnessItemEditModel object) {
				return createRobustnessItemAdapter();
			}
			@Override
			public Object caseBoundary(BoundaryEditModel object) {
				return createBoundaryAdapter();
			}
			@Override
			public Object caseController(ControllerEditModel object) {
				return createControllerAdapter();
			}
			@Override
			public Object caseEntity(EntityEditModel object) {
				return createEntityAdapter();
			}
			@Override
			public Object caseActiveObject(ActiveObject object) {
				return createActiveObjectAdapter();
			}
			@Override
			public Object caseGraphicalEditModel(GraphicalEditModel object) {
				return createGraphicalAdapter();
			}
			@Override
			public Object caseSchemaEditModel(SchemaEditModel object) {
				return createSchemaAdapter();
			}
			@Override
            public Object caseObject(EObject object) {
				return createEObjectAdapter();
			}
		};
		
        // The static package is set only while still null, so the first constructed instance
        // initializes it for all instances.
        if (robustnessPackage == null)
            robustnessPackage = RobustnessPackage.INSTANCE;
		
	}

	@Override
    public boolean isFactoryForType(Object type) {
        if (type == robustnessPackage)
            return true;
        if (type instanceof EObject)
            return ((EObject)type).eClass().getEPackage() == robustnessPackage;
        return false;
    }

	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException.
		return (Adapter)visitor.doSwitch((EObject)target);
	}

	/**
	 * Returns null, as does every create method below; a subclass overrides the ones it needs.
	 */
	public Adapter createBoundaryAdapter() {
		return null;
	}

	public Adapter createControllerAdapter() {
		return null;
	}

	public Adapter createEntityAdapter() {
		return null;
	}

	public Adapter createActiveObjectAdapter() {
		return null;
	}

	public Adapter createRobustnessItemAdapter() {
		return null;
	}

	public Adapter createGraphicalAdapter() {
		return null;
	}

	public Adapter createSchemaAdapter() {
		return null;
	}

	public Adapter createEObjectAdapter() {
		return null;
	}

    public static RobustnessPackage robustnessPackage;
	
}
