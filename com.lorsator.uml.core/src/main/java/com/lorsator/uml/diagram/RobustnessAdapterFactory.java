/*
 * EMF adapter factory for the robustness package: it claims that package and its model objects,
 * then picks a create method by passing each target through a RobustnessSwitch. Each create method
 * returns null here, so the factory yields no adapters unless a subclass overrides the create
 * methods it needs.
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

public class RobustnessAdapterFactory extends AdapterFactoryImpl {

	/**
	 * Maps each visit callback to one create method; the switch's dispatch decides which callback
	 * a given object reaches, with visitObject mapped to the default adapter.
	 */
	public RobustnessSwitch visitor = new RobustnessSwitch() {
		@Override
		public Object visitRobustnessItem(RobustnessItemEditModel object) {
			return createRobustnessItemAdapter();
		}

		@Override
		public Object visitBoundary(BoundaryEditModel object) {
			return createBoundaryAdapter();
		}

		@Override
		public Object visitController(ControllerEditModel object) {
			return createControllerAdapter();
		}

		@Override
		public Object visitEntity(EntityEditModel object) {
			return createEntityAdapter();
		}

		@Override
		public Object visitActiveObject(ActiveObject object) {
			return createActiveObjectAdapter();
		}

		@Override
		public Object visitGraphical(GraphicalEditModel object) {
			return createGraphicalAdapter();
		}

		@Override
		public Object visitSchema(SchemaEditModel object) {
			return createSchemaAdapter();
		}

		@Override
		public Object visitObject(EObject object) {
			return createDefaultAdapter();
		}
		
	};
	public static RobustnessPackage robustnessPackage;

	public RobustnessAdapterFactory() {
		// Fills the shared static field on first construction; later instances reuse the same
		// package reference.
		if (robustnessPackage == null) {
			robustnessPackage = RobustnessPackage.INSTANCE;
		}
	}

	@Override
	public boolean isFactoryForType(Object object) {
		// Accepts the package itself or any EObject whose EClass belongs to it; any other object
		// gives false.
		if (object == robustnessPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == robustnessPackage;
		}
		return false;
	}

	public Adapter createActiveObjectAdapter() {
		// Returns null; like the other create methods it is a hook for subclasses to override.
		return null;
	}

	@Override
	public Adapter createAdapter(Notifier target) {
		// The target must be an EObject, or the cast throws ClassCastException.
		return (Adapter)visitor.dispatch((EObject)target);
	}

	public Adapter createBoundaryAdapter() {
		return null;
	}

	public Adapter createControllerAdapter() {
		return null;
	}

	public Adapter createDefaultAdapter() {
		return null;
	}

	public Adapter createEntityAdapter() {
		return null;
	}

	public Adapter createGraphicalAdapter() {
		return null;
	}

	public Adapter createRobustnessItemAdapter() {
		return null;
	}

	public Adapter createSchemaAdapter() {
		return null;
	}

}
