/*
 * Builds the eAnnotations element that attaches stereotypes to a model element, drawing them from
 * a hashtable of Steriotype values. Each stereotype is matched to an element by comparing its
 * element id with an xmi:id value, ignoring case. hasSteriotype tells whether an xmi:id attribute
 * node has any stereotype. insertSteriotype then gathers every match through getSteriotypes and
 * reads the first one, so it needs at least one match; ModelTransformer calls it only after
 * hasSteriotype returned true.
 */
package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Steriotype;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Class used to transform and build steriotypes.
 * @see Steriotype
 */
public class StereotypesTransformer {
	
	/**
	 * Insert steriotype to document in eAnnotations tag
	 * <eAnnotations xmi:id="_hmMh0AMbEd6LX5OkXrQ2lg">
     	<contents xmi:type="portalJsfEjb:SessionBean" xmi:id="_nBRxkAMbEd6LX5OkXrQ2lg"/>
  	 </eAnnotations>
	 * @param hashSteriotypes
	 * @param doc
	 * @param idElement
	 * @return
	 */
	public Element insertSteriotype(Hashtable hashSteriotypes,Document doc, String idElement){
		Random random=new Random();
		Element newElement=doc.createElement("eAnnotations");
		Vector vecSteriotypes= getSteriotypes(hashSteriotypes, idElement);
		// The id is the first stereotype's id followed by a random number from 0 to 99, so "_abc"
		// with 42 gives "_abc42".
		newElement.setAttribute("xmi:id", ((Steriotype)vecSteriotypes.get(0)).getIdSteriotype()+random.nextInt(100));
		newElement.setAttribute("source", "appliedStereotypes");
		for(int i=0;i< vecSteriotypes.size();i++){
				Element newChildElement =doc.createElement("contents");
				newChildElement.setAttribute("xmi:type", ((Steriotype)vecSteriotypes.get(i)).getNomSteriotype());
				newChildElement.setAttribute("xmi:id", ((Steriotype)vecSteriotypes.get(i)).getIdSteriotype());
				newElement.appendChild(newChildElement);
				// The optional name and value pair becomes one extra attribute on this contents
				// element, named by the stereotype's value name.
				if(((Steriotype)vecSteriotypes.get(i)).getNameValueStereotype()!=null)
					newChildElement.setAttribute(((Steriotype)vecSteriotypes.get(i)).getNameValueStereotype() 
							, ((Steriotype)vecSteriotypes.get(i)).getValueSteriotype());
				// The child node is rebuilt as a sibling of contents under eAnnotations, copying
				// only its name and text, not its attributes.
				if(((Steriotype)vecSteriotypes.get(i)).getNodeChild()!=null){
					Element newchildElement=doc.createElement(((Steriotype)vecSteriotypes.get(i)).getNodeChild().getNodeName());
					newchildElement.setTextContent(((Steriotype)vecSteriotypes.get(i)).getNodeChild().getTextContent());
					newElement.appendChild(newchildElement);
				}
		}
		return newElement;
	}
	
	/**
	 * Return the list of steriotypes of the element
	 * @param hashSteriotypes
	 * @param idElement
	 * @return
	 */
	public Vector getSteriotypes(Hashtable hashSteriotypes,String idElement){
		Vector<Steriotype> vector = new Vector<Steriotype>();
		Steriotype steriotype;

		Enumeration  enumeration= hashSteriotypes.elements();
		for (Enumeration iter=enumeration; iter.hasMoreElements(); ){
			steriotype=(Steriotype) iter.nextElement();
			// The result follows the hashtable's enumeration order, not the order stereotypes were
			// added.
			if(steriotype.getIdElement().equalsIgnoreCase(idElement))
				vector.add(steriotype);	
		}			
		return vector;
				
	}
	
	/**
	 * Has Node a steriotype from the steriotype matrix
	 * @param hashSteriotypes
	 * @param nodeid
	 * @return
	 */
	public boolean hasSteriotype(Hashtable hashSteriotypes,Node nodeid){
		Steriotype steriotype;

		Enumeration  enumeration= hashSteriotypes.elements();
		// Any node not named xmi:id returns false without scanning the table.
		if(nodeid.getNodeName().equals("xmi:id")){
			for (Enumeration iter=enumeration; iter.hasMoreElements(); ){
				steriotype=(Steriotype)iter.nextElement();
				if(steriotype.getIdElement().equalsIgnoreCase(nodeid.getNodeValue()))
				      return true;
			}
	}
	return false;
}
}
