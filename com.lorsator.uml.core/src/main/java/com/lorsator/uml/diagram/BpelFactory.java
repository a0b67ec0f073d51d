package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the process model: creates the model objects, by their EClass through
 * {@link #create(org.eclipse.emf.ecore.EClass)} or by name through the methods below. The item
 * providers reach the shared instance under each of the three names they use.
 */
public interface BpelFactory extends EFactory {

	/**
	 * The shared instance: the factory registered for the process namespace, or a new
	 * BpelFactoryImpl when none is.
	 */
	BpelFactory eINSTANCE = BpelFactoryImpl.getInstance();

	/**
	 * The same instance as {@link #eINSTANCE}.
	 */
	BpelFactory INSTANCE = eINSTANCE;

	/**
	 * The same instance as {@link #eINSTANCE}.
	 */
	BpelFactory instance = eINSTANCE;

	/**
	 * Returns a new object for a variable of a variables list.
	 */
	QualifiedNameHolder createTVariable();

	/**
	 * Returns a new object for a catch of the fault handlers.
	 */
	QNameAware createCatch();

	/**
	 * Returns a new object for an activity container, the catch-all of the fault handlers.
	 */
	ElementAccessors2 createActivityContainer();

	/**
	 * Returns a new object for a compensation container, another form of catch-all.
	 */
	NamedDiagramElement createCompensateContainer();

	/**
	 * Returns a new object for a new child element of an activity (its child elements list).
	 */
	LabelHolder getChildDescriptorM();

	/**
	 * Returns a new object for a new nested element of an activity (its nested elements list).
	 */
	ColumnAttributes getChildDescriptorN();

	/**
	 * Returns a new object for a link of a links list.
	 */
	TextHolder createTLink();

	/**
	 * Returns a new object for a node of the event handlers.
	 */
	ElementProperties2 createElementProperties2();

	/**
	 * Returns a new object for a link of the event handlers.
	 */
	DescribedElement createDescribedElement();

	/**
	 * Returns a new object for a partner of a partners list.
	 */
	TVariable createChildDescriptor();

	/**
	 * Returns a new object for a partner link of a partner links list.
	 */
	NamedReference createPartnerLink();
}
