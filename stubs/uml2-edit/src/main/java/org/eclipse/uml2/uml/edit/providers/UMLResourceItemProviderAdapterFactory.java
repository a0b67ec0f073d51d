/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;

/**
 * The adapter factory of resources and resource sets in UML views: EMF edit's
 * {@link ResourceItemProviderAdapterFactory}, which lists a resource's contents and a resource
 * set's resources.
 */
public class UMLResourceItemProviderAdapterFactory extends ResourceItemProviderAdapterFactory {

	public UMLResourceItemProviderAdapterFactory() {
		super();
	}
}
