/*
 * EMF factory for the diagram options package. create(EClass) maps each options class's classifier
 * ID, 1 to 14, to its own create method, and each create method builds its implementation class
 * directly. createFromString and convertToString handle only the data type with classifier ID 15,
 * turning DiagramSaveOption values to and from text. Any other ID in the three switches throws
 * IllegalArgumentException, so the numbers here must match the IDs OptionsPackageImpl assigns.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramSaveOption;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsFactory;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * EMF factory of the diagram options package. create(EClass) builds the options of each diagram
 * kind by the classifier ID OptionsPackageImpl gives its class; the save option enum (ID 13) is
 * read and written by its literal name.
 */
public class OptionsFactoryImpl extends EFactoryImpl implements OptionsFactory {

	public OptionsPackage getOptionsPackage() {
		// Returns the package set on this factory; the cast throws if that package is not an
		// OptionsPackage.
		return (OptionsPackage) getEPackage();
	}

	/**
	 * ID 0 is the abstract DiagramOptions class and has no case.
	 */
	public EObject create(EClass eClass) {
		// For example, the class with ID 9 yields a new SequenceDiagramOptions. Each call returns
		// a fresh object.
		switch (eClass.getClassifierID()) {
		case 1:
			return createClassDiagramOptions();
		case 2:
			return createActivityDiagramOptions();
		case 3:
			return createRobustnessDiagramOptions();
		case 4:
			return createStateDiagramOptions();
		case 5:
			return createCollaborationDiagramOptions();
		case 6:
			return createUseCaseDiagramOptions();
		case 7:
			return createComponentDiagramOptions();
		case 8:
			return createDatabaseDiagramOptions();
		case 9:
			return createSequenceDiagramOptions();
		case 10:
			return createDeploymentDiagramOptions();
		case 11:
			return createObjectDiagramOptions();
		case 12:
			return createProfileDiagramOptions();
		case 13:
			return createCompositeStructureDiagramOptions();
		case 14:
			return createAllModelElementsDiagramOptions();
		default:
			// Reached for ID 0, for negative IDs and for any ID above 14; the message names the
			// class.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		// ID 15 is the only data type this factory knows.
		case 15:
			// The text is matched by name through getByName; an unknown name gives null, which is
			// turned into the exception below.
			DiagramSaveOption saveOption = DiagramSaveOption.getByName(initialValue);
			if (saveOption == null)
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
			return saveOption;
		default:
			// Any data type ID other than 15 ends here, and the message names the type.
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 15:
			// A null stays null. Any other value is written with toString, which must give back a
			// name that getByName accepts, or createFromString cannot read it again.
			return instanceValue == null ? null : instanceValue.toString();
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each create method returns a new, unshared instance; nothing is cached.
	 */
	public ActivityDiagramOptions createActivityDiagramOptions() {
		return new ActivityDiagramOptionsImpl();
	}

	/**
	 * Class diagrams get a ClassDiagramWireOptions, not a class named after the interface.
	 */
	public ClassDiagramOptions createClassDiagramOptions() {
		return new ClassDiagramWireOptions();
	}

	public CollaborationDiagramOptions createCollaborationDiagramOptions() {
		return new CollaborationDiagramOptionsImpl();
	}

	public ComponentDiagramOptions createComponentDiagramOptions() {
		return new ComponentDiagramOptionsImpl();
	}

	public CompositeStructureDiagramOptions createCompositeStructureDiagramOptions() {
		return new CompositeStructureDiagramOptionsImpl();
	}

	public DatabaseDiagramOptions createDatabaseDiagramOptions() {
		return new DatabaseDiagramOptionsImpl();
	}

	public DeploymentDiagramOptions createDeploymentDiagramOptions() {
		return new DeploymentDiagramOptionsImpl();
	}

	public ObjectDiagramOptions createObjectDiagramOptions() {
		return new ObjectDiagramOptionsImpl();
	}

	public ProfileDiagramOptions createProfileDiagramOptions() {
		return new ProfileDiagramOptionsImpl();
	}

	public RobustnessDiagramOptions createRobustnessDiagramOptions() {
		return new RobustnessOptionsImpl();
	}

	public SequenceDiagramOptions createSequenceDiagramOptions() {
		return new SequenceDiagramOptionsImpl();
	}

	public StateDiagramOptions createStateDiagramOptions() {
		return new StateDiagramOptionsImpl();
	}

	public UseCaseDiagramOptions createUseCaseDiagramOptions() {
		return new UseCaseDiagramOptionsImpl();
	}

	public AllModelElementsDiagramOptions createAllModelElementsDiagramOptions() {
		return new AllModelElementsDiagramOptionsImpl();
	}
}
