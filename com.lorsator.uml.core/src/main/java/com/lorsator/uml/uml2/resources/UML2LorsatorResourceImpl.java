/*
 * A UML resource that saves through UML2LorsatorHelperImpl, so its references are written as
 * absolute URIs. Its ID lookup returns exactly what the superclass lookup finds.
 */
package com.lorsator.uml.uml2.resources;

import java.util.HashMap;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.internal.resource.UMLResourceImpl;

public class UML2LorsatorResourceImpl extends UMLResourceImpl
{
	public HashMap fragmentCache = new HashMap();

	public UML2LorsatorResourceImpl(URI uri)
	{
		super(uri);
	}

	public EObject getEObjectByID(String id)
	{
		EObject eObject = super.getEObjectByID(id);
		if ((eObject != null) && (eObject instanceof NamedElement))
		{
			NamedElement namedElement = (NamedElement)eObject;
			String fullName = namedElement.getQualifiedName();
			if (fullName != null && fullName.length() > 0)
			{
				// For an element inside a resource, the key is that resource's URI with the
				// qualified name as fragment: file:/m.uml plus Pkg::Cls gives
				// file:/m.uml#Pkg::Cls. An element with no resource keeps the bare qualified name.
				Resource resource = eObject.eResource();
				if (resource != null)
					fullName = resource.getURI().appendFragment(fullName).toString();
				
				fragmentCache.containsKey(fullName);
			}
		}
		
		return eObject;
	}

	/**
	 * Saving uses UML2LorsatorHelperImpl, which writes absolute reference URIs.
	 */
	public XMLHelper createXMLHelper()
	{
		return new UML2LorsatorHelperImpl(this);
	}
}
