/*
 * Finds stereotype application elements in a UML model and turns each one into a Steriotype, keyed
 * by the application's xmi:id. For every node returned for the "base_" search, getAllStereotypes
 * skips nodes from the JavaProfile_1 and Lorsator_1 profiles. It then keeps a node only when the
 * node has a base_ attribute, that attribute's value is not "-1", and it has an xmi:id. Otherwise
 * it prints one warning. getSteriotype builds each object from the node's base attribute, name,
 * first tag attribute and second child, and records the node's namespace prefix and URI as a side
 * effect.
 */
package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.NameSpace;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Steriotype;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * StereotypeExtractor class permet d'instancier des stereotypes
 * uml extraites depuis un model UML
 * 
 *
 */
public class StereotypeExtractor {

  /**
   * Gets one entry per getSteriotype call, so a namespace shared by several stereotypes appears
   * once for each of them.
   */
  private Vector<NameSpace> namesSpaces = new Vector<NameSpace>();
  /**
   * A later stereotype with the same xmi:id replaces the earlier one.
   */
  private Hashtable<String,Steriotype> hashSteriotypes = new Hashtable<String,Steriotype>();

  /**
   * getAllStereotypes recupere tous les stereotypes d'un document.
   * @param doc
   */
  public void getAllStereotypes(Document doc){
     Vector steriotypesVector = ParseUtil.getNodesFromNode(doc.getFirstChild(), "base_", null);

     if (steriotypesVector == null || steriotypesVector.size() == 0) {
       return;
     }
     for (int i = 0; i < steriotypesVector.size(); i++) {
       Node nodeStereotype = (Node) steriotypesVector.get(i);

       // Matching is by substring on the qualified tag name, so any name containing these strings
       // is skipped without a warning.
       if (!(nodeStereotype.getNodeName().contains("JavaProfile_1")) && !(nodeStereotype.getNodeName().contains("Lorsator_1"))) {
         if (ParseUtil.isAttributExist(nodeStereotype, "base_") &&
             !(ParseUtil.getAttributeFromNode(nodeStereotype, getIdElementName(nodeStereotype))
             .equalsIgnoreCase("-1")) && ParseUtil.isAttributExist(nodeStereotype, "xmi:id")) {

           hashSteriotypes.put(ParseUtil.getAttributeFromNode(nodeStereotype, "xmi:id"), getSteriotype(nodeStereotype));

         } else {
           // Only the first failing condition is reported, checked in this order: missing base_,
           // then missing xmi:id, then a "-1" element id.
           if (!ParseUtil.isAttributExist(nodeStereotype, "base_")) {
             System.out.println("[ Warning ] -- The essential attribute \"base_Element\" for the stereotype's Tag " +
                 nodeStereotype.getNodeName() + ", cannot be found. ");
           } else {
             if (!ParseUtil.isAttributExist(nodeStereotype, "xmi:id")) {
               System.out.println("[ Warning ] --  The attribute \"xmi:id\" cannot be found in the  stereotype's Tag.");
             } else {
               if ((ParseUtil.getAttributeFromNode(nodeStereotype, getIdElementName(nodeStereotype)).equalsIgnoreCase("-1")))
               {
                 System.out.println(
                     "[ Warning ] --  the id of the element to which the stereotype is applied, is not found in the model");
               }
             }
           }
         }
       }
     }
 }

	/**
	 * Retourne le nom du premier attribut commencant par "base".
	 * @param nodeProfile
	 * @return String : nom de l'attribut, ou null.
	 */
   public String getIdElementName(Node nodeProfile){
       // Attributes are scanned in NamedNodeMap order. For example, with xmi:id and base_Class,
       // "xmi:" does not match and "base_Class" is returned.
       String value=null;
       for (int i=0; i<nodeProfile.getAttributes().getLength();i++){
           value = (nodeProfile.getAttributes().item(i).getNodeName());
           String test = value.substring(0,4);
           if (test.equals("base"))
           {
               return value;
           }
       }
       return null;
   }
   
   /* premier attribut qui n'est ni xmi:id ni un base_ */
   private Node getValue(Node node){
      // For example, with xmi:id, base_Class and persistent="true", the persistent attribute is
      // returned. It is null when only id and base attributes exist.
      NamedNodeMap map = node.getAttributes();
      for (int i=0; i<map.getLength(); i++){
        if (!(map.item(i).getNodeName().equals("xmi:id")) && !((map.item(i).getNodeName()).contains("base_")))
        {
            return (map.item(i));
        }
      }
      return null;
   }

    /**
     * getSteriotype recupere les informations d'un sterotype permettant de creer le Lorsator UML Steriotype.
     * @param nodeProfile
     * @return Steriotype : Objet de type Steriotype.
     */
    public Steriotype getSteriotype(Node nodeProfile){
        Steriotype stereotype = new Steriotype();
            // idElement is the id of the model element the stereotype applies to. The map key is
            // the stereotype's own xmi:id.
            stereotype.setIdElement(ParseUtil.getAttributeFromNode(nodeProfile, getIdElementName(nodeProfile)));
            stereotype.setIdSteriotype(ParseUtil.getAttributeFromNode(nodeProfile, "xmi:id"));
            stereotype.setNomSteriotype(nodeProfile.getNodeName());
          if (getValue(nodeProfile) != null) {
            stereotype.setValueSteriotype(getValue(nodeProfile).getNodeValue());
            stereotype.setNameValueStereotype(getValue(nodeProfile).getNodeName());
          }
          if (nodeProfile.hasChildNodes()) {
            // Index 1 is the second child node, not the first, so a node with a single child gets
            // null here.
            stereotype.setNodeChild(nodeProfile.getChildNodes().item(1));
          }
        // The prefix and namespace URI come from the DOM node and are null if the document was
        // parsed without namespace awareness.
        NameSpace nameSpace = new NameSpace(nodeProfile.getPrefix(),nodeProfile.getNamespaceURI());
            namesSpaces.add(nameSpace);
        return stereotype;
    }

    public Hashtable getHashSteriotypes()
    {
        return hashSteriotypes;
    }

    public Vector<NameSpace> getNamesSpaces() {
        return namesSpaces;
    }

}
