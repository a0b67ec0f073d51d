/*
 * An EMF XML resource bound to a URI, adding nothing beyond what XMLResourceImpl provides.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;

public class UmlXmlResource extends XMLResourceImpl
{
	
	public UmlXmlResource(URI uri)
	{
		super(uri);
	}
}
