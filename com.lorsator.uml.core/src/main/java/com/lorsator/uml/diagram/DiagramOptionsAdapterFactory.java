package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage;
import com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see com.lorsator.uml.ui.editors.editmodel.options.OptionsPackage
 */
public class DiagramOptionsAdapterFactory extends AdapterFactoryImpl {

    /**
     * Maps each options type to its createXXXAdapter method, with resolveFallback as the fallback.
     */
    public DiagramOptionsResolver optionsSwitch =
        new DiagramOptionsResolver() {
	        @Override
	        public Object resolveOptions(DiagramOptions object) {
	            return createDiagramAdapter();
            }
	        @Override
	        public Object resolveOptions(ClassDiagramOptions object) {
	        	return createClassAdapter();
            }
	        @Override
	        public Object resolveOptions(ActivityDiagramOptions object) {
	        	return createActivityAdapter();
            }
	        @Override
	        public Object resolveOptions(RobustnessDiagramOptions object) {
	        	return createRobustnessAdapter();
            }
	        @Override
	        public Object resolveOptions(StateDiagramOptions object) {
	        	return createStateAdapter();
            }
	        @Override
	        public Object resolveOptions(CollaborationDiagramOptions object) {
	        	return createCollaborationAdapter();
            }
	        @Override
	        public Object resolveOptions(UseCaseDiagramOptions object) {
	        	return createUseCaseAdapter();
            }
	        @Override
	        public Object resolveOptions(AllModelElementsDiagramOptions object) {
	        	return createAllModelElementsAdapter();
            }
	        @Override
	        public Object resolveOptions(ComponentDiagramOptions object) {
	        	return createComponentAdapter();
            }
	        @Override
	        public Object resolveOptions(CompositeStructureDiagramOptions object) {
	        	return createCompositeStructureAdapter();
            }
	        @Override
	        public Object resolveOptions(DatabaseDiagramOptions object) {
	        	return createDatabaseAdapter();
            }
	        @Override
	        public Object resolveOptions(SequenceDiagramOptions object) {
	        	return createSequenceAdapter();
            }
	        @Override
	        public Object resolveOptions(DeploymentDiagramOptions object) {
	        	return createDeploymentAdapter();
            }
	        @Override
	        public Object resolveOptions(ObjectDiagramOptions object) {
	        	return createObjectAdapter();
            }
	        @Override
	        public Object resolveOptions(ProfileDiagramOptions object) {
	        	return createProfileAdapter();
            }
	        @Override
	        public Object resolveFallback(EObject eObject) {
	            return createEObjectAdapter();
            }
        };


	/**
	 * The cached model package.
	 */
	public static OptionsPackage optionsPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public DiagramOptionsAdapterFactory() {
		// The static package is set once, on the first construction. isFactoryForType compares
		// against null until then.
		if (optionsPackage == null) {
			optionsPackage = OptionsPackage.INSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * @return whether this factory is applicable for the type of the object.
	 */
	public boolean isFactoryForType(Object object) {
		// The options package itself qualifies, as well as its instances.
		if (object == optionsPackage) {
			return true;
		}
		if (object instanceof EObject) {
			// Only objects whose EClass belongs to the options package qualify.
			return ((EObject)object).eClass().getEPackage() == optionsPackage;
		}
		return false;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions <em>Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions
	 */
	public Adapter createDiagramAdapter() {
		return null;
	}
	
	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions <em>Activity Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.ActivityDiagramOptions
	 */
	public Adapter createActivityAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions <em>Class Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions
	 */
	public Adapter createClassAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions <em>Robustness Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.RobustnessDiagramOptions
	 */
	public Adapter createRobustnessAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions <em>State Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.StateDiagramOptions
	 */
	public Adapter createStateAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions <em>Collaboration Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.CollaborationDiagramOptions
	 */
	public Adapter createCollaborationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions <em>Use Case Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.UseCaseDiagramOptions
	 */
	public Adapter createUseCaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions <em>All Model Elements Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.AllModelElementsDiagramOptions
	 */
	public Adapter createAllModelElementsAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions <em>Component Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.ComponentDiagramOptions
	 */
	public Adapter createComponentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions <em>Composite Structure Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.CompositeStructureDiagramOptions
	 */
	public Adapter createCompositeStructureAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions <em>Database Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.DatabaseDiagramOptions
	 */
	public Adapter createDatabaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions <em>Sequence Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.SequenceDiagramOptions
	 */
	public Adapter createSequenceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions <em>Deployment Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.DeploymentDiagramOptions
	 */
	public Adapter createDeploymentAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions <em>Object Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.ObjectDiagramOptions
	 */
	public Adapter createObjectAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions <em>Profile Diagram</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see com.lorsator.uml.ui.editors.editmodel.options.ProfileDiagramOptions
	 */
	public Adapter createProfileAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link org.eclipse.emf.ecore.EObject <em>EObject</em>}'.
	 * This default implementation returns null.
	 * @return the new adapter.
	 * @see org.eclipse.emf.ecore.EObject
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

	/**
	 * Creates an adapter for the <code>target</code>.
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	public Adapter createAdapter(Notifier target) {
    	// target must be an EObject, or the cast throws. Since every createXXXAdapter here returns
    	// null, the result is null unless a subclass overrides them.
    	return (Adapter) optionsSwitch.resolve((EObject) target);
	}

}
