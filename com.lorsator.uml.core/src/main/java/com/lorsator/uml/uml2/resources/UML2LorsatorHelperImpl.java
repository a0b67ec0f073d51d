/*
 * Supplies the XMI helper whose deresolve returns each target URI unchanged, so saved references
 * keep their absolute form instead of being made relative to the resource.
 */
package com.lorsator.uml.uml2.resources;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;

public class UML2LorsatorHelperImpl extends XMIHelperImpl
{
	public UML2LorsatorHelperImpl()
	{
		super();
	}

	public UML2LorsatorHelperImpl(XMLResource xmlResource)
	{
		super(xmlResource);
	}

	public URI deresolve(URI targetURI)
	{
		return targetURI;
	}
}
