package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.MultiDimensionType;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Collects the multidimensional-array stereotypes of a document, keyed by the id of the element
 * each one is applied to.
 */
public class MultiDimensionTypesExtractor
{
    private Hashtable<String, MultiDimensionType> hashMultidimentionType = new Hashtable<String, MultiDimensionType>();

    public MultiDimensionTypesExtractor(Document doc)
    {
    	// The table is filled during construction. Calling getAllSteriotypes again adds to it, and
    	// a key that is already present is replaced.
    	getAllSteriotypes(doc);
    }

    public void getAllSteriotypes(Document doc){
       Vector multiDimVector =
    ParseUtil.getNodesFromNode(doc.getFirstChild(), "JavaProfile_1:JavaProfile__MultidimensionalArray");
       // With no such tag the table stays empty.
       if (multiDimVector == null || multiDimVector.size() == 0) {
         return;
       }
       for (int i = 0; i < multiDimVector.size(); i++) {
         Node nodeMulti = (Node) multiDimVector.get(i);
         if (getIdElementName(nodeMulti) != null && getIdElementName(nodeMulti) != "") {
           // Two stereotypes applied to the same element share one key, and the later one replaces
           // the earlier.
           hashMultidimentionType.put(ParseUtil.getAttributeFromNode(nodeMulti, getIdElementName(nodeMulti)),
           getMultiDimTypeFromNode(nodeMulti));

       }
     }
 }
	
	/**
	 * getIdElementName permet de recuperer l'attribut base_element du node applique
	 * par le stereotype.
	 * @param nodeProfile
	 * 	   Node : le node auquel le stereotype est applique.
	 * @return String :
	 * 		  nom de l'attribut de l'element auquel le stereotype est applique.
	 */
  public String getIdElementName(Node nodeProfile) {
    String value = null;
    for (int i = 0; i < nodeProfile.getAttributes().getLength(); i++) {
      value = (nodeProfile.getAttributes().item(i).getNodeName());
      // Only the first four characters are compared, so "base_Class" and "base_Element" both
      // match. The first such attribute in attribute order is the one used.
      String test = value.substring(0, 4);
      if (test.equals("base")) {
        return value;
      }
    }
    return null;
   }
   
	 /**
	 * getMultiDimTypeFromNode recupere les informations d'un sterotype permettant de creer le Lorsator Multidiemntion types.
	 * @param node
	 * @return MultiDimensionType : Objet de type MultiDimensionType.
	 */
     private MultiDimensionType getMultiDimTypeFromNode(Node node) {
       MultiDimensionType dimensionType = new MultiDimensionType();
       dimensionType.setIdDimention(ParseUtil.getAttributeFromNode(node, "xmi:id"));
       // The dimension attribute must be a decimal integer, for example "2" gives 2. When it is
       // absent the dimension is left unset; any other value makes parseInt throw NumberFormatException.
       Node dimension = node.getAttributes().getNamedItem("dimension");
       if (dimension != null) {
         dimensionType.setDimension(Integer.parseInt(dimension.getNodeValue()));
       }
       dimensionType.setBaseElement(ParseUtil.getAttributeFromNode(node, getIdElementName(node)));
       return dimensionType;
     }

    public Hashtable<String, MultiDimensionType> getHashMultidimentionType()
    {
        return hashMultidimentionType;
    }
}
