package com.lorsator.uml.uml2.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.uml.internal.resource.UMLResourceFactoryImpl;

public class UML2LorsatorResourceFactory extends UMLResourceFactoryImpl
{
	public static final UML2LorsatorResourceFactory INSTANCE = new UML2LorsatorResourceFactory();

	/**
	 * Resources made by this factory are UML2LorsatorResourceImpl, so they use the helper that
	 * writes absolute URIs.
	 */
	public Resource createResourceGen(URI uri)
	{
		return new UML2LorsatorResourceImpl(uri);
	}
}
