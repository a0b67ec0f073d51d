package com.lorsator.uml.jee.data.converters.xmi.tools;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class for parsing a xml Document Object.
 * This class must be used as a static class 
 *
 */
public class ParseUtil {
	public static final String ATTRIBUT_NAME_BASE_CLASS ="base_Class";
	public static final String ATTRIBUT_NAME_DIRECTION ="direction";
	public static final String ATTRIBUT_NAME_HREF = "href";
	public static final String ATTRIBUT_NAME_NAME = "name";
	public static final String ATTRIBUT_NAME_PREFIXE_BASE = "base_";
	public static final String ATTRIBUT_NAME_SOURCE = "source";
	public static final String ATTRIBUT_NAME_VALUE = "value";
	public static final String ATTRIBUT_NAME_XMI_ID = "xmi:id";
	public static final String ATTRIBUT_NAME_XMI_VERSION = "xmi:version";
	public static final String ATTRIBUT_NAME_XMI_KEY="key";

	public static final String ATTRIBUT_NAME_XMI_TYPE = "xmi:type";
	public static final String ATTRIBUT_VALUE_APPLIEDSTEREOTYPES="appliedStereotypes";
	public static final String ATTRIBUT_VALUE_ATTRIBUTES= "attributes";
	public static final String ATTRIBUT_VALUE_MYPROFILES = "MyProfiles";
    public static final String ATTRIBUT_VALUE_PREFIXE_UML = "uml:";
	
	public static final String ATTRIBUT_VALUE_RETURN= "return";
	public static final String ATTRIBUT_VALUE_RETURNPARAMETER = "ReturnResultParameter1";
	public static final String ATTRIBUT_VALUE_UML_MODEL= "uml:Model";
	
	public static final String ATTRIBUT_VALUE_UML_PROFILE= "uml:Profile";
	public static final String ATTRIBUT_VALUE_UML_PROFILE_APPLICATION = "uml:ProfileApplication";
	public static final String ATTRIBUT_VALUE_VERSION = "version";
	public static final String ATTRIBUT_VALUE_XSI_SCHEMALOCATION = "xsi:schemaLocation";
	public static final String ELEMENT_NAME_APPLIEDPROFILE = "appliedProfile";
	
	public static final String ELEMENT_NAME_CONTENTS = "contents";
	public static final String ELEMENT_NAME_DETAILS = "details";
	public static final String ELEMENT_NAME_EANNOTATIONS = "eAnnotations";
	public static final String ELEMENT_NAME_IMPORTED_PACKAGE = "importedPackage";
	public static final String ELEMENT_NAME_IMPORTED_PROFILE = "importedProfile";
	public static final String ELEMENT_NAME_OWNED_MEMBER = "ownedMember";
	public static final String ELEMENT_NAME_OWNED_PARAMETER = "ownedParameter";
	public static final String ELEMENT_NAME_PACKAGE_IMPORT = "packageImport";
	public static final String ELEMENT_NAME_PROFILE_APPLICATION = "profileApplication";
	public static final String ELEMENT_NAME_REFERENCES = "references";
	public static final String ELEMENT_NAME_RETURN_RESULT = "returnResult";
	public static final String ELEMENT_NAME_UML_PACKAGE = "uml:Package";
	public static final String ELEMENT_NAME_XMI_XMI = "xmi:XMI";
	public static final String FORMAT_ISO_8859_1 = "ISO-8859-1";
	
	public static final String JDOM_TEXT = "#text";
	public static final int MESSAGE_CONFIRM = 1;
	public static final int MESSAGE_ERROR=2;
	public static final int MESSAGE_INFORMATION=3;
	public static final int MESSAGE_QUESTION = 4;
	public static final int MESSAGE_WARNING= 5;
	
	
	/**
	 * 
	 * <p>
	 * Retrieves the value of a named attribute of a given node.
	 * </p>
	 * 
	 * @Precondtion
	 *        - the attribute is assumed to exist on the node;
	 * 
	 * @param node
	 *            node to read
	 * @param AttNom
	 *            name of the attribute
	 * @return the attribute value
	 */
	public static String getAttributeFromNode(Node node, String AttNom) {
		// Precondition: the attribute must exist, because getNamedItem returns null for a missing
		// name and the chained getNodeValue then throws a NullPointerException.
		return node.getAttributes().getNamedItem(AttNom).getNodeValue();

	}

	/**
	 * Gets the last element of the chain separated by the given delimiters
	 * @param Chaine String to tokenize
	 * @param separator delimiter characters used by the tokenizer
	 * @return : String : the last olement of the tokenizer
	 */
	public static String getLastTokenizer(String Chaine, String separator) {
		// The separator is a set of single characters, not a string. For example, "/a/b/model.uml"
		// with "/" gives "model.uml".
		StringTokenizer Strin = new StringTokenizer(Chaine, separator);
		// Stays null when the input is empty or holds only delimiter characters.
		String s = null;
		while (Strin.hasMoreTokens()) {
			s = Strin.nextToken();
		}
		return s;
	}

	/**
	 * Get the root name of a Document Object
	 * @param d Document
	 * @return string : element Name
	 */
	public static String getRootName(Document d) {
		// Reads the first child of the document rather than getDocumentElement().
		return d.getChildNodes().item(0).getNodeName();

	}

	/**
	 * Gets all the nodes of a Document having same TagName
	 * @param d Document
	 * @param tagName string TagName
	 * @return Vector of nodes
	 */
	public static Vector getNodeFromDoc(Document d, String tagName) {

		Vector<Node> finalVector = new Vector<Node>();
		// Searches the whole subtree in document order. Copying into a Vector keeps the result
		// from tracking later changes to the live NodeList.
		NodeList nodeList = d.getElementsByTagName(tagName);
		for (int k = 0; k < nodeList.getLength(); k++) {
			Node node = nodeList.item(k);
			finalVector.addElement(node);
		}
		return finalVector;
	}
	
	
	/**
	 * // attrinbutName is required // values is non required
	 * Get the node of a Document having atteribut name <attName>
	 *  AND  atteribut value <attval> if specified
	 * @param d Document 
	 * @param attrinbutName string name of the attribut to check
	 * @param attVal value of the attribut to check
	 * @return Vector of the matching Nodes
	 */
	public static Vector getNodeFromDoc(Document d, String attrinbutName, String attVal){
		
		Vector<Node> vector = new Vector<Node>();		
		// Only direct children of the document are scanned, so nested elements are never matched.
		if (d.hasChildNodes()){
			NodeList list = d.getChildNodes();	
			for ( int i=0 ; i<list.getLength(); i++){
				if (list.item(i).hasAttributes()){						
					NamedNodeMap nodeMap = list.item(i).getAttributes();
					for ( int j=0 ; j< nodeMap.getLength() ;j++){
						String nodeName = nodeMap.item(j).getNodeName();
						// A null attribute name matches nothing. A null value accepts any value of
						// a matching attribute.
						if (attrinbutName != null) {
							// Attribute names match by substring, so "base_" matches "base_Class".
							// A node is added once per matching attribute, so it can appear more
							// than once.
							if (nodeName.contains(attrinbutName)) {
								if (attVal != null){
									if (attVal.equalsIgnoreCase(nodeMap.item(j).getNodeValue())){
										vector.add(list.item(i));
									}
								}else{
									vector.add(list.item(i));
								}
							}
						}
					}					
				}
			}						
			return vector;
		}else
			return vector;
	}
	

	/**
	 * Get the node of a Document matching a pecific name and having a specific attribut value
	 * @param d Document to parse
	 * @param tagName Node name to find
	 * @param AttributName Name the attribut to match
	 * @param AttrinbutValue value of the attribut to match
	 * @return Vector matching children Nodes
	 */
	public static Vector getNodeFromDoc(Document d,
			String tagName , String AttributName , String AttrinbutValue)
	{
		Vector<Node> finalVector =  new Vector<Node>();
		NodeList nodeList = d.getElementsByTagName(tagName);
        for (int k = 0; k< nodeList.getLength(); k++) {
              Node node = nodeList.item(k);
              // Every element with this tag must carry the attribute, or this throws. Values
              // compare case-insensitively, and a null value never matches.
              if (node.getAttributes().getNamedItem(AttributName)
            		.getNodeValue().equalsIgnoreCase(AttrinbutValue))
              {
            		  finalVector.addElement(node);
              }
        }
		return finalVector;
	}
	
	
	
	/**
	 * Get the value of the attribute <name> of a Node
	 * @param node to parse
	 * @return String value of the attribute <name>
	 */
	public static String getNodeNameValue(Node node) {
		// Returns null when the node has no attributes.
		if (node.hasAttributes() && node.getAttributes().getNamedItem(ParseUtil.ATTRIBUT_NAME_NAME) != null) {
			return node.getAttributes().getNamedItem(ParseUtil.ATTRIBUT_NAME_NAME).getNodeValue();
		}
		return null;
	}

	/**
	 * Get all the children Node matching a <nodeName>
	 * @param nodetoParse : node to parse
	 * @param NodeName name of the children to match
	 * @return Vector of matching node 
	 */
	public static Vector getNodesFromNode(Node nodetoParse, String NodeName) {
		Vector VectorOfchildren = new Vector();
		if (ParseUtil.isNodeExist(nodetoParse, NodeName)) {
			NodeList childrenNodeList = nodetoParse.getChildNodes();
			for (int o = 0; o < childrenNodeList.getLength(); o++) {
				// Only direct children are checked, and names are compared case-insensitively.
				if (childrenNodeList.item(o).getNodeName().equalsIgnoreCase(NodeName)) {
					VectorOfchildren.addElement(childrenNodeList.item(o));
				}
			}
			return VectorOfchildren;
		}
		return VectorOfchildren;
	}
	

	/**
	 * Gets all the children node of a Node having an atribut name/.
	 * A children node must have at least 1 of it's attributes matching the given name 'name'
	 * @param nodetoParse Node to parse
	 * @param attName atribut name to match
	 * @param attVal atribut value to match
	 * @return Vector of the matching child Node 
	 */
	public static Vector getNodesFromNode(Node nodetoParse, String attName, String attVal) {

		Vector<Node> vector = new Vector<Node>();		
		// Only direct children are checked. The rules match getNodeFromDoc(Document, String,
		// String): substring names, case-insensitive values, and possible duplicates.
		if ( nodetoParse.hasChildNodes()){
			NodeList list = nodetoParse.getChildNodes();	
			for ( int i=0 ; i<list.getLength(); i++){
				if (list.item(i).hasAttributes()){						
					NamedNodeMap nodeMap = list.item(i).getAttributes();
					for ( int j=0 ; j< nodeMap.getLength() ;j++){
						String nodeName = nodeMap.item(j).getNodeName();
						if (attName != null) {
							if (nodeName.contains(attName)) {
								if (attVal != null){
									if (attVal.equalsIgnoreCase(nodeMap.item(j).getNodeValue())){
										vector.add(list.item(i));
									}
								}else{
									vector.add(list.item(i));
								}
							}
						}
					}	
				}
			}						
			return vector;
		}else
			return vector;
	}
	
	/**
	 * Like the three-argument form, but first keeps only direct children whose node name equals
	 * nodeName, ignoring case.
	 */
	public static Vector getNodesFromNode(Node nodetoParse, String nodeName, String attName, String attVal) {

		Vector<Node> vector = new Vector<Node>();		
		if ( nodetoParse.hasChildNodes()){
			NodeList list = nodetoParse.getChildNodes();	
			for ( int i=0 ; i<list.getLength(); i++){
				if (list.item(i).getNodeName().equalsIgnoreCase(nodeName)){
				if (list.item(i).hasAttributes()){						
					NamedNodeMap nodeMap = list.item(i).getAttributes();
					for ( int j=0 ; j< nodeMap.getLength() ;j++){
						String attrName = nodeMap.item(j).getNodeName();
						if (attName != null) {
							if (attrName.contains(attName)) {
								if (attVal != null){
									if (attVal.equalsIgnoreCase(nodeMap.item(j).getNodeValue())){
										vector.add(list.item(i));
									}
								}else{
									vector.add(list.item(i));
								}
							}
						}
					}					
				}
			}
			}						
			return vector;
		}else
			return vector;
	}
	
	
	
	
	/**
	 * Get a long random Number from the java a Random method and convert it to String
	 * HEXadecimal format
	 * @return
	 */
	public static String getRandomString() {

		// A new Random is seeded on each call, so the results are not guaranteed to be unique.
		Random random = new Random();
		long r1 = random.nextLong();
		// The value has no leading zeros and is 1 to 16 hex digits long. Negative values give all
		// 16 digits; for example, -1 gives "ffffffffffffffff".
		return Long.toHexString(r1);

	}

	/**
	 * Check if a Node has an Attribute
	 * @param node Node to check
	 * @param attributeName Attribute name to match
	 * @return true id the Node has the searched attribut, false otherwise
	 */
	public static boolean isAttributExist(Node node, String attributeName) {
		if (node.hasAttributes()) {
			// An exact name lookup comes first. The loop below then accepts any attribute whose
			// name contains the given text, such as the ATTRIBUT_NAME_PREFIXE_BASE prefix.
			if (node.getAttributes().getNamedItem(attributeName) != null) {
				return true;				
			} else {
				NamedNodeMap map = node.getAttributes();
					for ( int i=0 ; i <  map.getLength(); i++){
					String attName = map.item(i).getNodeName();
					if ( attName.contains(attributeName))
						return true ;
					
				}
			return false;
								
			}
		}
		return false;

	}
	/**
	 * Check if a Node has an Attribute with a specified value
	 * @param node
	 * @param attributeName
	 * @param AttributValue
	 * @return
	 */
	public static boolean isAttributExist(Node node, String attributeName, String AttributValue){
			if (node.hasAttributes()){
				// Unlike the two-argument form, this needs an exact attribute name. The value
				// compares case-insensitively, and a null value gives false.
				if (node.getAttributes().getNamedItem(attributeName)!=null){
					if (node.getAttributes().getNamedItem(attributeName).getNodeValue().equalsIgnoreCase(AttributValue)){
						return true;
					}
					else {
						return false;
					}
			}
			return false;
			}
		return false;
		
	}
	
	
	/**
	 * Check if the properties of a Node is equal to the given parameter
	 * @param node Node to check
	 * @param nodeName Expected name of the node
	 * @param attributeName Name of the expected attribute name
	 * @param attributeValue  Value of the expected attribute name
	 * @return true if all given parameter are equal to the node's properties, false otherwise
	 */
	public static boolean isNodeEqual(Node node, String nodeName, String attributeName, String attributeValue) {
		
		// The node name and the attribute name both compare case-insensitively. A null
		// attributeValue never matches.
		if ((node.getNodeName().equalsIgnoreCase(nodeName))
				&& (node.hasAttributes())) {
			NamedNodeMap Attributes = node.getAttributes();
			for ( int i=0 ; i  <Attributes.getLength(); i++){
				if (Attributes.item(i).getNodeName().equalsIgnoreCase(attributeName)){
					if (Attributes.item(i).getNodeValue().equalsIgnoreCase(attributeValue)){
						return true;
					}
				}
				
			}
			return false;
			}
		
		return false;
	}

	/**
	 * Check if the properties of a Node is equal to the given parameter
	 * @param node Node to check
	 * @param nodeName Expected name of the node
	 * @param hashtableAttVal hashTable containing couples <key, value>, 
	 * Key : is a attribut name to check; Value is the attribute's value
	 * @return true if all given key/value pairs are equal to the node's properties, false otherwise
	 */
	public static boolean isNodeEqual(Node node, String NodeName, Hashtable<String,String> hashtableAttVal) {
		
		// Every pair must match. An empty table returns true without checking the node at all.
		Enumeration<String> enumKey = hashtableAttVal.keys();
		while (enumKey.hasMoreElements()){
			String key = enumKey.nextElement();
			if (!isNodeEqual(node, NodeName, key, hashtableAttVal.get(key))){
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Check if a Node has a specified Child Node
	 * @param node : Node to check
	 * @param TagName  name of the expected child node
	 * @return
	 */
	public static boolean isNodeExist(Node node, String TagName) {
		if (node.hasChildNodes()) {
			for (int o = 0; o < node.getChildNodes().getLength(); o++) {
				// Node names compare case-insensitively, and only direct children are checked.
				if (node.getChildNodes().item(o).getNodeName().equalsIgnoreCase(TagName))
				{
					return true;
				}
			}
		return false;
		}
	return false;
	}


}
