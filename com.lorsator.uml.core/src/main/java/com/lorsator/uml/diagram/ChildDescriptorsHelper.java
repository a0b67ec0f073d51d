/*
 * One shared helper hands out new model objects. Each method passes a fixed EClass literal from
 * ModelPackage to factory.create and casts the result to its return type. The cast throws
 * ClassCastException unless the object the factory builds for that class implements the return
 * type. factory is public and not final, so replacing it changes every later call.
 */
package com.lorsator.uml.diagram;

/**
 * Creates the objects of the process model under the names the exporter gives them, each through
 * the shared factory from its class in ModelPackage, so every object is the one the factory builds
 * for that class.
 */
public class ChildDescriptorsHelper {

	/**
	 * The shared instance.
	 */
	public static final ChildDescriptorsHelper instance = new ChildDescriptorsHelper();

	/**
	 * The same instance as {@link #instance}.
	 */
	public static final ChildDescriptorsHelper INSTANCE = instance;

	/**
	 * The factory that builds the objects.
	 */
	public BpelFactory factory = BpelFactory.eINSTANCE;

	/**
	 * Returns a new process.
	 */
	public BpelProcess createProcess() {
		// Every method follows this pattern: the literal, not the method's name, decides the class
		// of the object built.
		return (BpelProcess) factory.create(ModelPackage.Literals.BPEL_PROCESS);
	}

	/**
	 * Returns a new sequence.
	 */
	public Invoke createInvoke() {
		// The class built here is CONTENT_HOLDER, so that class's objects must implement Invoke
		// for the cast to pass.
		return (Invoke) factory.create(ModelPackage.Literals.CONTENT_HOLDER);
	}

	/**
	 * Returns a new flow.
	 */
	public Reply createReply() {
		// The class built here is ACTIVITY, cast to Reply.
		return (Reply) factory.create(ModelPackage.Literals.ACTIVITY);
	}

	/**
	 * Returns a new switch.
	 */
	public ServiceRef createServiceRef() {
		return (ServiceRef) factory.create(ModelPackage.Literals.ELEMENT_HOLDER2);
	}

	/**
	 * Returns a new annotation, an object of the same class as {@link #createServiceRef()}.
	 */
	public Annotation2 prepareAnnotation() {
		// Uses the same literal as createServiceRef, so the one class must implement both
		// Annotation2 and ServiceRef for both methods to work; each call still returns a new
		// object.
		return (Annotation2) factory.create(ModelPackage.Literals.ELEMENT_HOLDER2);
	}

	/**
	 * Returns a new pick.
	 */
	public If createIf() {
		return (If) factory.create(ModelPackage.Literals.OWNED_USE);
	}

	/**
	 * Returns a new while.
	 */
	public While createWhile() {
		// The class built here is CONDITION, cast to While.
		return (While) factory.create(ModelPackage.Literals.CONDITION);
	}

	/**
	 * Returns a new activity container of the switch: one slot per kind of activity.
	 */
	public Linkable createLinkable() {
		return (Linkable) factory.create(ModelPackage.Literals.ELEMENT_LINKS);
	}

	/**
	 * Returns a new receive.
	 */
	public Label2 createLabel() {
		return (Label2) factory.create(ModelPackage.Literals.TYPED_ELEMENT_INFO);
	}

	/**
	 * Returns a new invoke.
	 */
	public Destination createDestination() {
		return (Destination) factory.create(ModelPackage.Literals.NAMED_ELEMENT_PROPERTIES);
	}

	/**
	 * Returns a new throw.
	 */
	public Multiplicity2 createMultiplicity() {
		return (Multiplicity2) factory.create(ModelPackage.Literals.MULTIPLICITY2);
	}

	/**
	 * Returns a new reply.
	 */
	public OwnedAttribute createOwnedAttribute() {
		return (OwnedAttribute) factory.create(ModelPackage.Literals.ATTRIBUTE);
	}

	/**
	 * Returns a new wait.
	 */
	public OwnedPort createOwnedPort() {
		// The class built here is LABEL_PAIR, cast to OwnedPort.
		return (OwnedPort) factory.create(ModelPackage.Literals.LABEL_PAIR);
	}

	/**
	 * Returns a new empty activity.
	 */
	public Origin createOrigin() {
		// The class built here is DIAGRAM_OPTIONS_CLASS, cast to Origin.
		return (Origin) factory.create(ModelPackage.Literals.DIAGRAM_OPTIONS_CLASS);
	}

	/**
	 * Returns a new alarm branch of a pick.
	 */
	public OnAlarm createOnAlarm() {
		return (OnAlarm) factory.create(ModelPackage.Literals.DESCRIBED_ELEMENT);
	}

	/**
	 * Returns a new message branch of a pick.
	 */
	public OnMessage createOnMessage() {
		return (OnMessage) factory.create(ModelPackage.Literals.ELEMENT_PROPERTIES2);
	}

	/**
	 * Returns a new message branch of a pick, the primary children of a pick.
	 */
	public OnMessage createPrimaryChild() {
		// Builds the same class as createOnMessage, ELEMENT_PROPERTIES2.
		return createOnMessage();
	}

	/**
	 * Returns a new alarm branch of a pick, the secondary children of a pick.
	 */
	public OnAlarm createSecondaryChild() {
		// Builds the same class as createOnAlarm, DESCRIBED_ELEMENT.
		return createOnAlarm();
	}

	/**
	 * Returns a new correlation of a correlations list.
	 */
	public NamedRoute createCorrelation() {
		return (NamedRoute) factory.create(ModelPackage.Literals.NAMED_ROUTE);
	}

	/**
	 * Returns a new correlation with a pattern.
	 */
	public AsItem createCorrelationWithPattern() {
		// AS_ITEM is a separate class from the NAMED_ROUTE built by createCorrelation.
		return (AsItem) factory.create(ModelPackage.Literals.AS_ITEM);
	}

	/**
	 * Returns a new partner link reference of a partner: the named child of a partner.
	 */
	public Nameable createPartnerChild() {
		return (Nameable) factory.create(ModelPackage.Literals.NAMEABLE);
	}
}
