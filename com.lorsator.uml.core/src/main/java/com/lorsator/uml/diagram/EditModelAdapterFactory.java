package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActiveObject;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.ChainWires;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * An adapter factory for
 *   the model objects in the Tools model.
 */
public class EditModelAdapterFactory extends AdapterFactoryImpl {
	/** The cached model package */
	public static ToolsPackage toolsPackage;

	/** Constructor */ 
	public EditModelAdapterFactory() {
		if (toolsPackage == null) toolsPackage = ToolsPackage.INSTANCE;
	}

	/** Returns whether this factory is applicable for the type of the object.
	 *     
	 *  This implementation returns true if the object is either
	 *   the model's package or is an instance object of the model. */
	public boolean isFactoryForType(Object object) {
		if (object == toolsPackage) {
			return true;
		}
		if (object instanceof EObject) {
			return ((EObject)object).eClass().getEPackage() == toolsPackage;
		}
		return false;
	}

	/** The switch that delegates to the 'createXXX' methods */
	public ElementVisitor targetSwitch = new ElementVisitor() {	
		public Object visitChainWires(ChainWires object) {
			return createChainWiresAdapter();
		}
		
		public Object visitInterfaceConnectionWires(InterfaceConnectionWires object) {
			return createInterfaceWiresAdapter();
		}     
		
		public Object visitActiveObject(ActiveObject object) {
			return createActiveObjectAdapter();
		}
		
		public Object visitGraphicalEditModel(GraphicalEditModel object) {
			return createGraphicalAdapter();
		}

		@Override
		public Object visitSchemaEditModel(SchemaEditModel object) {
			return createSchemaAdapter();
		}

		@Override
		public Object visitWireEditModel(WireEditModel object) {
			return createWireAdapter();
		}

		@Override
		public Object visitEObject(EObject object) {
			return createEObjectAdapter();
		}
	};

	/** Calls 'createXXX' for the appropriate class type.
	 *  Redefine this method if you add EClasses to the model. */
	public Adapter createAdapter(Notifier target) {
		return (Adapter)targetSwitch.dispatch((EObject)target);
	}

	/** Creates a new adapter for an object of class 'ActiveObject'.
	 *  This default implementation returns null. */
	public Adapter createActiveObjectAdapter() {
		return null;
	} 

	/** Creates a new adapter for an object of class 'Chain Wires'.
	 *  This default implementation returns null. */
	public Adapter createChainWiresAdapter() {
		return null;
	} 
	
	/** Creates a new adapter for an object of class 'Interface Connection Wires'.
	 *  This default implementation returns null. */
	public Adapter createInterfaceWiresAdapter() {
		return null;
	} 

	/** Creates a new adapter for an object of class 'Graphical Edit Model'.
	 *  This default implementation returns null. */
	public Adapter createGraphicalAdapter() {
		return null;
	} 
	/**
	 * Creates a new adapter for an object of class 'Schema Edit Model'.
	 *  This default implementation returns null.
	 */
	public Adapter createSchemaAdapter() {
		return null;
	}
	/** Creates a new adapter for an object of class 'Wire Edit Model'.
	 *  This default implementation returns null. */
	public Adapter createWireAdapter() {
		return null;
	}
	/** Creates a new adapter for any other EObject.
	 *  This default implementation returns null. */
	public Adapter createEObjectAdapter() {
		return null;
	}

}
