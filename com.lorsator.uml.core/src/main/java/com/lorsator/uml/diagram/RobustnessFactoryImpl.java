/*
 * EMF factory that builds the three robustness edit models. create maps the classifier ID of the
 * requested EClass to a concrete Impl class, and each typed create method returns a new instance.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.robustness.BoundaryEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.ControllerEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.EntityEditModel;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessFactory;
import com.lorsator.uml.ui.editors.editmodel.robustness.RobustnessPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class RobustnessFactoryImpl extends EFactoryImpl implements RobustnessFactory {

	public RobustnessFactoryImpl() {
		super();
	}

	public static RobustnessPackage getPackage() {
		// Gives static access to the singleton package, unlike getRobustnessPackage, which returns
		// the package this factory is attached to.
		return RobustnessPackage.INSTANCE;
	}

	public RobustnessPackage getRobustnessPackage() {
		return (RobustnessPackage)getEPackage();
	}

	public EObject create(EClass eClass) {
		// Dispatches on the numeric classifier ID alone, so these case values must match the IDs
		// that RobustnessPackage assigns; any other ID, including 0, throws.
		switch (eClass.getClassifierID()) {
		case 1:
			return createBoundaryEditModel();
		case 2:
			return createControllerEditModel();
		case 3:
			return createEntityEditModel();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public BoundaryEditModel createBoundaryEditModel() {
		return new BoundaryEditModelImpl();
	}
	
	public ControllerEditModel createControllerEditModel() {
		return new ControllerEditModelImpl();
	}
	
	public EntityEditModel createEntityEditModel() {
		return new EntityEditModelImpl();
	}
}
