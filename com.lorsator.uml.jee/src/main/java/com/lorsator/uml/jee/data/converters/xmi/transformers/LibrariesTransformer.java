/*
 * Builds the packageImport elements that tie a model to a library, and keeps a table that maps
 * three library pathmaps ending in "uml#_0" to matching "uml2" pathmaps. The table stays empty
 * until initHashMappingLibraries is called, and getHashMappingLibraries returns that same table,
 * so callers read and change the live entries.
 */
package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Librairie;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This is just a Generator to new Libraries 
 * <packageImport> 
 *   <importedPackage key="uml:Model" 
 *   href=" PathMap of thr librairy to use "/> 
 */
public class LibrariesTransformer {

			private Hashtable<String, String> hashMappingLibraries=new Hashtable<String, String>();
			
	/**
	 * Calling this again only writes the same three values back under the same keys, so repeated
	 * calls are harmless.
	 */
	public void initHashMappingLibraries(){
		
			hashMappingLibraries.put("pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#_0",
					"pathmap://UML2_LIBRARIES/UML2PrimitiveTypes.library.uml2#_EfRZoK86EdieaYgxtVWN8Q");
			hashMappingLibraries.put("pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml#_0",
					"pathmap://UML2_LIBRARIES/JavaPrimitiveTypes.library.uml2#_RjmyoK86EdieaYgxtVWN8Q");
			hashMappingLibraries.put("pathmap://UML_LIBRARIES/EcorePrimitiveTypes.library.uml#_0",
					"pathmap://UML2_LIBRARIES/EcorePrimitiveTypes.library.uml2#_L8agoK86EdieaYgxtVWN8Q");
	}
	
	/**
	 * The element is created by doc but not attached; the caller must append it, as the header
	 * transformer does under uml:Model.
	 */
	public Element insertlibrarie(Document doc, Librairie librairie){
		Element newElement	= doc.createElement("packageImport");
		newElement.setAttribute("xmi:id", librairie.getId());
	Element newChildElement	= doc.createElement("importedPackage");
	newChildElement.setAttribute("key", "uml:Model");
	newChildElement.setAttribute("href", librairie.getHref());
	
	newElement.appendChild(newChildElement);				
		return newElement;		
			
		}
	public Hashtable<String, String> getHashMappingLibraries() {
		return hashMappingLibraries;
	}
}
