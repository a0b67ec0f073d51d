/*
 * Creates EMF adapters for objects of the annotated model package by delegating to an
 * ElementDispatcher subclass whose visit hooks call the matching create method. Every create
 * method here returns null, so createAdapter yields null unless a subclass overrides them; a null
 * from one create method lets the dispatcher try the next hook in that classifier's chain.
 */
package com.lorsator.uml.annotations.mapping;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

public class JavaAnnotatedModelAdapterFactory extends AdapterFactoryImpl {
	public static final String empty = "";
	/**
	 * Static and separate from ElementDispatcher's field of the same name; filled from the package
	 * singleton by the first constructor call that finds it null.
	 */
	public static JavaAnnotatedModelPackage modelPackage;

	public JavaAnnotatedModelAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = JavaAnnotatedModelPackage.eINSTANCE;
		}
	}

	/**
	 * Accepts the package object itself or any EObject whose class is contained in that package;
	 * everything else, including null, gives false.
	 */
	public boolean isFactoryForType(Object theType) {
		if (theType == modelPackage) {
			return true;
		}
		if (theType instanceof EObject) {
			if (((EObject) theType).eClass().getEPackage() == modelPackage) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps each model class to its create method. Because a null result falls through the
	 * dispatcher's chain, a AnnotatedModelClassifier tries the class model, element, operation container and
	 * default adapters in turn.
	 */
	public ElementDispatcher switcher = new ElementDispatcher() {
		@Override
		public Object visitNamed(NamedModelElement object) {
			return createNamedAdapter();
		}

		@Override
		public Object visitRecord(ServiceContainer object) {
			return createRecordAdapter();
		}

		@Override
		public Object visitOperationContainer(OperationContainer object) {
			return createOperationContainerAdapter();
		}

		@Override
		public Object visitClassModel(AnnotatedModelClassifier object) {
			return createClassModelAdapter();
		}

		@Override
		public Object visitElement(NamedElement object) {
			return createElementAdapter();
		}

		@Override
		public Object visitContainer(OperationMapping object) {
			return createContainerAdapter();
		}

		@Override
		public Object visitStereotyped(Stereotyped object) {
			return createStereotypedAdapter();
		}

		@Override
		public Object visitFullyQualifiedNamed(FullyQualifiedNamed object) {
			return createFullyQualifiedNamedAdapter();
		}

		@Override
		public Object visitNamedElementMarker(NamedElementMarker object) {
			return createNamedElementMarkerAdapter();
		}

		// Reached when no earlier hook in the chain produced an adapter, or the class lies outside
		// the model package hierarchy.
		@Override
		public Object visitDefault(EObject object) {
			return createDefaultAdapter();
		}
	};

	/**
	 * The target is cast to EObject, so a Notifier that is not an EObject fails with
	 * ClassCastException; the dispatcher's result is cast to Adapter.
	 */
	public Adapter createAdapter(Notifier target) {
		return (Adapter) switcher.dispatch((EObject) target);
	}

	public Adapter createNamedAdapter() {
		return null;
	}

	public Adapter createRecordAdapter() {
		return null;
	}

	public Adapter createOperationContainerAdapter() {
		return null;
	}

	public Adapter createClassModelAdapter() {
		return null;
	}

	public Adapter createElementAdapter() {
		return null;
	}

	public Adapter createContainerAdapter() {
		return null;
	}

	public Adapter createStereotypedAdapter() {
		return null;
	}

	public Adapter createFullyQualifiedNamedAdapter() {
		return null;
	}

	public Adapter createNamedElementMarkerAdapter() {
		return null;
	}

	/**
	 * Returning null here means no adapter is created at all for objects that reach the fallback.
	 */
	public Adapter createDefaultAdapter() {
		return null;
	}
}
