/*
 * Creates UmlXmlResource instances for a URI and presets their default XML load and save options.
 * These defaults apply to every load or save on such a resource unless options passed to the call
 * override them.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.XMLResource;

/**
 * Creates XML model resources with the default load and save options set.
 * 
 */
public class ModelResourceFactory extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		UmlXmlResource resource = new UmlXmlResource(uri);
		
		// Extended metadata is on in both directions. Schema location is written only on save, and
		// the lexical handler is used only on load.
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_EXTENDED_META_DATA, Boolean.TRUE);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_SCHEMA_LOCATION, Boolean.TRUE);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		resource.getDefaultSaveOptions().put(XMLResource.OPTION_USE_ENCODED_ATTRIBUTE_STYLE, Boolean.TRUE);
		resource.getDefaultLoadOptions().put(XMLResource.OPTION_USE_LEXICAL_HANDLER, Boolean.TRUE);
		return resource;
	}

}
