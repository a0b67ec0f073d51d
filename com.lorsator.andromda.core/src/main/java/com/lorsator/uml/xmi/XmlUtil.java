/*
 * Static helpers for reading W3C DOM trees of XMI files: constants for attribute and element
 * names, and searches over attributes, direct children and whole documents. They match in
 * different ways. getAttributeValue and hasAttributeValue use the exact attribute name, while
 * hasAttribute and the find...ByAttribute methods also accept names that contain the given text.
 * Values are compared ignoring case. Whole-document lookups go through getElementsByTagName, while
 * the child searches look only one level down. No method keeps state between calls.
 */
package com.lorsator.uml.xmi;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XmlUtil {
	
	public final static String BASE_CLASS = "base_Class";
	public final static String DIRECTION = "direction";
	public final static String HREF = "href";
	public final static String NAME = "name";
	public final static String BASE_PREFIX = "base_";
	public final static String SOURCE = "source";
	public final static String VALUE = "value";
	public final static String XMI_ID = "xmi:id";
	public final static String XMI_VERSION = "xmi:version";
	public final static String KEY = "key";
	public final static String XMI_TYPE = "xmi:type";
	public final static String APPLIED_STEREOTYPES = "appliedStereotypes";
	public final static String ATTRIBUTES = "attributes";
	public final static String MY_PROFILES = "MyProfiles";
	public final static String UML_PREFIX = "uml:";
	public final static String RETURN = "return";
	public final static String RETURN_RESULT_PARAMETER = "ReturnResultParameter1";
	public final static String UML_MODEL = "uml:Model";
	public final static String UML_PROFILE = "uml:Profile";
	public final static String UML_PROFILE_APPLICATION = "uml:ProfileApplication";
	public final static String VERSION = "version";
	public final static String XSI_SCHEMA_LOCATION = "xsi:schemaLocation";

	//XML Nodes
	public final static String APPLIED_PROFILE = "appliedProfile";
	public final static String CONTENTS = "contents";
	public final static String DETAILS = "details";
	public final static String E_ANNOTATIONS = "eAnnotations";
	public final static String IMPORTED_PACKAGE = "importedPackage";
	public final static String IMPORTED_PROFILE = "importedProfile";
	public final static String OWNED_MEMBER = "ownedMember";
	public final static String OWNED_PARAMETER = "ownedParameter";
	public final static String PACKAGE_IMPORT = "packageImport";
	public final static String PROFILE_APPLICATION = "profileApplication";
	public final static String REFERENCES = "references";
	public final static String RETURN_RESULT = "returnResult";
	public final static String UML_PACKAGE = "uml:Package";
	public final static String XMI_ROOT = "xmi:XMI";

	public final static String CHARSET_ISO_8859_1 = "ISO-8859-1";
	public final static String TEXT_NODE_NAME = "#text";
	
	
	public final static int KIND_ONE = 1;
	public final static int KIND_TWO = 2;
	public final static int KIND_THREE = 3;
	public final static int KIND_FOUR = 4;
	public final static int KIND_FIVE = 5;
	
	
	/**
	 * Does no checks: a missing attribute makes getNamedItem return null and the call throw
	 * NullPointerException, so callers test for the attribute first.
	 */
	public static String getAttributeValue(Node element, String attribute) {
		return element.getAttributes().getNamedItem(attribute).getNodeValue();
	}

	/**
	 * regex is a set of delimiter characters for StringTokenizer, not a pattern, e.g.
	 * lastToken("a.b.C", ".") returns "C". Returns null when the string is empty or holds only
	 * delimiters.
	 */
	public static String lastToken(String name, String regex) {
		StringTokenizer st = new StringTokenizer(name, regex);
		String var = null;

		while (st.hasMoreTokens()) {
			var = st.nextToken();
		}

		return var;
	}

	/**
	 * Returns the name of whatever node comes first in the document, which need not be the root
	 * element.
	 */
	public static String getRootElementName(Document doc) {
		return doc.getChildNodes().item(0).getNodeName() ;
	}

	/**
	 * Copies the matches of getElementsByTagName, in document order, into a new vector that later
	 * DOM changes do not alter.
	 */
	public static Vector findElementsByTag(Document doc, String tagName) {
		Vector elements = new Vector() ;
		NodeList list = doc.getElementsByTagName(tagName) ;
		
		for(int index = 0 ; index < list.getLength(); index++) {
			elements.addElement(list.item(index)) ;
		}
		
		return elements ;
	}

	/**
	 * Looks only at the document's direct children. A child is added once for each matching
	 * attribute, so it can appear more than once. A null aName matches nothing, and a null aValue
	 * accepts any value.
	 */
	public static Vector findNodesByAttribute(Document doc, String aName,
			String aValue) {

		Vector nodes = new Vector();

		if (doc.hasChildNodes()) {
			NodeList children = doc.getChildNodes();
			NamedNodeMap currentAttributes;
			String attributeName = "";
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).hasAttributes()) {
					currentAttributes = children.item(i).getAttributes();

					for (int j = 0; j < currentAttributes.getLength(); j++) {
						attributeName = currentAttributes.item(j).getNodeName();

						if (aName != null && attributeName.contains(aName)) {
							if (aValue != null) {
								if (aValue
										.equalsIgnoreCase(currentAttributes
												.item(j).getNodeValue())) {
									nodes.add(children.item(i));
								}

							} else {
								nodes.add(children.item(i));
							}
						}

					}

				}
			}

		}
		return nodes;
	}
	
	public static Vector findNodesByAttributeValue(Document doc, String tag,String attribute, String value) {
		Node child;
		Vector nodes = new Vector() ;
		NodeList list = doc.getElementsByTagName(tag);
		
		for(int i = 0; i < list.getLength(); i++){
			child = list.item(i);
			// Every element with this tag must carry the attribute, or getNamedItem returns null
			// and this line throws NullPointerException.
			if((child.getAttributes().getNamedItem(attribute).getNodeValue()).equalsIgnoreCase(value))
				nodes.addElement(child);	
		}
		
		return nodes ;
	}



	/**
	 * Null when there is no attribute named exactly "name".
	 */
	public static String getNameAttributeValue(Node currentElement) {
	 
	  if(currentElement.hasAttributes() && currentElement.getAttributes().getNamedItem(XmlUtil.NAME) != null){
	    return currentElement.getAttributes().getNamedItem(XmlUtil.NAME).getNodeValue();
	  }else{
	    return null;
	  }
	  
	}

	public static Vector getChildElementsByName(Node element, String name) {
	  
	  Vector vect = new Vector() ;
	  // Returns an empty vector when no direct child has the name; the comparison ignores case.
	  if(XmlUtil.hasChildElement(element,name)) {
	    NodeList list = element.getChildNodes();

	    // Starts at index 0, so every child node is examined. hasChildElement does the same, so
	    // the two agree.
	    for(int index = 0; index < list.getLength(); index++) {
	      if(list.item(index).getNodeName().equalsIgnoreCase(name)) {
	      vect.addElement(list.item(index));
	      }
	    }
	   
	  }

	  return vect;
	}

	
	/**
	 * Same matching as findNodesByAttribute, applied to the direct children of any node, including
	 * duplicate entries per matching attribute.
	 */
	public static Vector findChildrenByAttribute(Node node, String aName,
			String aValue) {

		Vector nodes = new Vector();

		if (node.hasChildNodes()) {
			NodeList children = node.getChildNodes();
			NamedNodeMap currentAttributes;
			String attributeName = "";
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).hasAttributes()) {
					currentAttributes = children.item(i).getAttributes();

					for (int j = 0; j < currentAttributes.getLength(); j++) {
						attributeName = currentAttributes.item(j).getNodeName();

						if (aName != null && attributeName.contains(aName)) {
							if (aValue != null) {
								if (aValue
										.equalsIgnoreCase(currentAttributes
												.item(j).getNodeValue())) {
									nodes.add(children.item(i));
								}

							} else {
								nodes.add(children.item(i));
							}
						}

					}

				}
			}

		}
		return nodes;
	}

	
	public static Vector findChildrenByTagAndAttribute(Node node, String tagName,String aName, String aValue) {

		Vector nodes = new Vector();

		if(node.hasChildNodes()){
			NodeList children = node.getChildNodes();
			NamedNodeMap currentAttributes;
			String attributeName = "";

			for(int i = 0; i < children.getLength(); i++){
			  
				// Unlike findChildrenByAttribute, a child must also have the tag name, compared
				// ignoring case.
				if(children.item(i).getNodeName().equalsIgnoreCase(tagName)&& children.item(i).hasAttributes()){

					currentAttributes = children.item(i).getAttributes();
					for(int j = 0; j < currentAttributes.getLength(); j++){
						attributeName = currentAttributes.item(j).getNodeName();

						if(aName != null && attributeName.contains(aName)){
							if(aValue != null){
								if(aValue.equalsIgnoreCase(currentAttributes.item(j).getNodeValue())){
									nodes.add(children.item(i));
								}

							}else{
								nodes.add(children.item(i));
							}
						}

					}

				}				
			}

		}
		return nodes;
	}
	
	
	/**
	 * Gives the hex form of one random 64-bit value, up to 16 digits without leading zeros.
	 * Nothing checks it against ids already in use.
	 */
	public static String generateId(){
		Random generator = new Random();
		return Long.toHexString(generator.nextLong());
	}
	
	/**
	 * The exact name is tried first, then any attribute whose name contains the text, e.g. "base_"
	 * is satisfied by "base_Class".
	 */
	public static boolean hasAttribute(Node node, String attribute){
	  
	  if(node.hasAttributes()){
			
			if(node.getAttributes().getNamedItem(attribute) != null)
				return true;
			NamedNodeMap attributes = node.getAttributes();
			
			for(int i = 0 ; i < attributes.getLength();i ++){
				
				if(attributes.item(i).getNodeName().contains(attribute))
					return true;
			}
		  
		}
		return false;
			
	}
	
	
	/**
	 * Needs the exact attribute name; only the value comparison ignores case.
	 */
	public static boolean hasAttributeValue(Node node, String attribute, String value) {

	  if(node.hasAttributes()){
		
	    if(node.getAttributes().getNamedItem(attribute) != null) {

	      if(node.getAttributes().getNamedItem(attribute).getNodeValue().equalsIgnoreCase(value)) {
	      return true;
	      }
	      
	    }
	  }

	  return false;
	}
	

	/**
	 * Tag name, attribute name and value are all compared ignoring case, and a null value never
	 * matches.
	 */
	public static boolean hasTagWithAttributeValue(Node node, String tag, String attribute, String value) {

	  if(node.getNodeName().equalsIgnoreCase(tag) && node.hasAttributes()){

	    NamedNodeMap attributes = node.getAttributes();
	    for(int i = 0; i < attributes.getLength(); i++) {
	      if(attributes.item(i).getNodeName().equalsIgnoreCase(attribute) && attributes.item(i).getNodeValue().equalsIgnoreCase(value)) {
		return true;
	      }
	    }
	  }

	  return false;
	}

	
	
	/**
	 * Each key and value of the table must match on the same tag. An empty table returns true even
	 * when the tag differs.
	 */
	public static boolean hasAllAttributes(Node node, String tag, Hashtable<String, String> tableau){
	  Enumeration e = tableau.keys();
	  String key = "";
	  while(e.hasMoreElements()) {
	    key = (String)e.nextElement();

	    if(!XmlUtil.hasTagWithAttributeValue(node, tag, key, tableau.get(key))){
	      return false;
	    }
	  }

	  return true;
	}

	
	/**
	 * Checks direct children only, comparing names ignoring case.
	 */
	public static boolean hasChildElement(Node node, String name) {

	  if(node.hasChildNodes()) {

	    for(int index = 0; index < node.getChildNodes().getLength(); index++) {
	      if(node.getChildNodes().item(index).getNodeName().equalsIgnoreCase(name)){
		return true;
	      }
	    }
	  }
	  return false;
	}
	
}
