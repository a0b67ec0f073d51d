/*
 * Stand-in for the UML2 edit library, written for this project (no registry serves that library):
 * only what com.lorsator.uml.core calls. See README.md, "Stand-ins".
 */
package org.eclipse.uml2.uml.edit.providers;

import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;

/**
 * The reflective adapter factory placed after the UML and Ecore factories: EMF edit's
 * {@link ReflectiveItemProviderAdapterFactory}, which provides for any object that no other factory
 * knows (stereotype applications, dynamic objects of profiles).
 */
public class UMLReflectiveItemProviderAdapterFactory extends ReflectiveItemProviderAdapterFactory {

	public UMLReflectiveItemProviderAdapterFactory() {
		super();
	}
}
