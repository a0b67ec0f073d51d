/*
 * Creates objects for the tools EMF package: create dispatches on the classifier ID, builds an
 * InterfaceWireEditModel2 for ID 1 and throws IllegalArgumentException for any other ID.
 * getPackage returns the package singleton, while getToolsPackage casts the package attached to
 * this factory.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class ToolsFactoryImpl extends EFactoryImpl implements ToolsFactory {



	public static ToolsPackage getPackage() {
		return ToolsPackage.INSTANCE;
	}

    public ToolsPackage getToolsPackage() {
		return (ToolsPackage)getEPackage();
	}
    
    public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 1:
                return createInterfaceConnectionWires();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public InterfaceConnectionWires createInterfaceConnectionWires() {
		return new InterfaceWireEditModel2();
	}
}
