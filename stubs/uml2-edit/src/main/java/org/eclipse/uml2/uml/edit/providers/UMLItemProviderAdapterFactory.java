/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * The adapter factory of the UML metamodel's item providers. EMF edit's
 * {@link ReflectiveItemProviderAdapterFactory} does the work (composition, change notification,
 * the supported provider interfaces); this factory answers for the UML package only, so that in a
 * composed factory the Ecore, resource and reflective factories keep the other objects, and gives
 * each UML metaclass one shared {@link ElementItemProvider} (of the metaclass's own subclass where
 * there is one).
 */
public class UMLItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	/** The provider of each metaclass, made on first use. */
	protected final Map<EClass, ElementItemProvider> providers = new HashMap<EClass, ElementItemProvider>();

	public UMLItemProviderAdapterFactory() {
		super();
	}

	@Override
	public boolean isFactoryForType(Object type) {
		if (type instanceof EObject) {
			// An EObject counts only when it is the UML package itself, so a UML element passed as
			// the type gives false here. The generated UML2 factory also answers true for any
			// object whose metaclass belongs to the UML package.
			return type == UMLPackage.eINSTANCE;
		}
		return supportedTypes.contains(type);
	}

	@Override
	public Adapter createAdapter(Notifier target) {
		if (!(target instanceof Element)) {
			return null;
		}
		EClass eClass = ((Element) target).eClass();
		ElementItemProvider provider = providers.get(eClass);
		if (provider == null) {
			provider = createItemProvider(eClass);
			providers.put(eClass, provider);
		}
		return provider;
	}

	/** The provider of the given metaclass. */
	protected ElementItemProvider createItemProvider(EClass eClass) {
		if (eClass == UMLPackage.Literals.ACCEPT_EVENT_ACTION) return new AcceptEventActionItemProvider(this);
		if (eClass == UMLPackage.Literals.ACTIVITY) return new ActivityItemProvider(this);
		if (eClass == UMLPackage.Literals.ACTIVITY_PARTITION) return new ActivityPartitionItemProvider(this);
		if (eClass == UMLPackage.Literals.ACTOR) return new ActorItemProvider(this);
		if (eClass == UMLPackage.Literals.ARTIFACT) return new ArtifactItemProvider(this);
		if (eClass == UMLPackage.Literals.CENTRAL_BUFFER_NODE) return new CentralBufferNodeItemProvider(this);
		if (eClass == UMLPackage.Literals.CLASS) return new ClassItemProvider(this);
		if (eClass == UMLPackage.Literals.COLLABORATION) return new CollaborationItemProvider(this);
		if (eClass == UMLPackage.Literals.COLLABORATION_USE) return new CollaborationUseItemProvider(this);
		if (eClass == UMLPackage.Literals.COMPONENT) return new ComponentItemProvider(this);
		if (eClass == UMLPackage.Literals.DATA_STORE_NODE) return new DataStoreNodeItemProvider(this);
		if (eClass == UMLPackage.Literals.DATA_TYPE) return new DataTypeItemProvider(this);
		if (eClass == UMLPackage.Literals.DEPLOYMENT_SPECIFICATION) return new DeploymentSpecificationItemProvider(this);
		if (eClass == UMLPackage.Literals.DEVICE) return new DeviceItemProvider(this);
		if (eClass == UMLPackage.Literals.ENUMERATION) return new EnumerationItemProvider(this);
		if (eClass == UMLPackage.Literals.EXECUTION_ENVIRONMENT) return new ExecutionEnvironmentItemProvider(this);
		if (eClass == UMLPackage.Literals.INSTANCE_SPECIFICATION) return new InstanceSpecificationItemProvider(this);
		if (eClass == UMLPackage.Literals.INTERFACE) return new InterfaceItemProvider(this);
		if (eClass == UMLPackage.Literals.NODE) return new NodeItemProvider(this);
		if (eClass == UMLPackage.Literals.OPAQUE_ACTION) return new OpaqueActionItemProvider(this);
		if (eClass == UMLPackage.Literals.PRIMITIVE_TYPE) return new PrimitiveTypeItemProvider(this);
		if (eClass == UMLPackage.Literals.PROPERTY) return new PropertyItemProvider(this);
		if (eClass == UMLPackage.Literals.SEND_SIGNAL_ACTION) return new SendSignalActionItemProvider(this);
		if (eClass == UMLPackage.Literals.SIGNAL) return new SignalItemProvider(this);
		if (eClass == UMLPackage.Literals.STATE) return new StateItemProvider(this);
		if (eClass == UMLPackage.Literals.STATE_MACHINE) return new StateMachineItemProvider(this);
		if (eClass == UMLPackage.Literals.STRUCTURED_ACTIVITY_NODE) return new StructuredActivityNodeItemProvider(this);
		if (eClass == UMLPackage.Literals.USE_CASE) return new UseCaseItemProvider(this);
		// Every metaclass not listed above falls back to the generic provider, whereas UML2 edit
		// has a provider class of its own for each UML metaclass.
		return new ElementItemProvider(this);
	}

	@Override
	public void dispose() {
		for (ElementItemProvider provider : providers.values()) {
			provider.dispose();
		}
		providers.clear();
		super.dispose();
	}
}
