package com.lorsator.uml.jee.data.converters.xmi.transformers;

import com.lorsator.uml.jee.data.converters.xmi.mapping.API2AndroDataTypes;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.DataTypes;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.MultiDimensionType;
import com.lorsator.uml.jee.data.converters.xmi.umlModelReader.MultiDimensionTypesExtractor;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Maps parsed data types to href strings that point into the AndroMDA datatype profile. Array
 * dimensions come from a per-element table read from the source document.
 */
public class DataTypesTransformer {
	
private Hashtable<String, MultiDimensionType> hashMultiDimTypes= new Hashtable<String, MultiDimensionType>();
private	Hashtable<String, String> hashDataTypes=new Hashtable<String, String>();
		
	public DataTypesTransformer(Document doc){
	MultiDimensionTypesExtractor multiDimensionTypesExtractor = new MultiDimensionTypesExtractor(doc);
	hashMultiDimTypes=multiDimensionTypesExtractor.getHashMultidimentionType();
	new API2AndroDataTypes();
	hashDataTypes=API2AndroDataTypes.getHashData();
	}
	
/**The File containing the datatypes of AndroMDA	*/	
private String androDataTypePath ="pathmap://m2repository/org/andromda/profiles/emf/uml2/" +
		"andromda-profile-datatype/3.2-SNAPSHOT/andromda-profile-datatype-3.2-SNAPSHOT.uml2#";

private String path=null;
private String pathUML2=null;
private String variableUML2 =null;

    /**
     * Takes a Datatypes Object and have to transform its attribut Name and Packagenamme to an href
     * @param Data
     */
	public String trasformData(DataTypes Data) {
			// The key is package.name, with "[]" added only for dimension 1. For example, package
			// "java.lang", name "String", dimension 1 gives "java.lang.String[]". Other dimensions
			// get no suffix.
			String fullDataTypeName = Data.getNamePackage() + "." + Data.getName();
			if (Data.getDimension() == 1) {
				fullDataTypeName = fullDataTypeName + "[]";
			}
			// With no package, the element id is returned unchanged instead of a profile
			// reference.
			if (Data.getNamePackage() != null) {
				if (hashDataTypes.get(fullDataTypeName) != null) {
				return androDataTypePath + hashDataTypes.get(fullDataTypeName);			
				}
				else{
					// A type missing from the mapping yields null, so the caller gets no href.
					System.out.println("The Datatype " + fullDataTypeName + " is not an AndroMDA Datatype");
					return null;
				}								
			}
		else {
		return Data.getId();
		}
	}
	/**
	 * Takes A Datatypes object and insert it with all the needed infos to the current document 
	 * @param doc currently edited Document
	 * @param Data Datatypes object to insert
	 */
	public Element insertDataType(Document doc, DataTypes Data) {
			Element newElement	= doc.createElement("type");
				newElement.setAttribute("xmi:type", "uml:PrimitiveType");
				newElement.setAttribute("href", this.trasformData(Data));
				return newElement;	
		}
	
	/**
	 * Takes a Vector with all the Datypes and return the right Datatype others this method will null DataTypes object
	 * @param vecAppliedDataTypes 
	 * @param idClass
	 */
	public DataTypes getDataTypes(Vector vecAppliedDataTypes, String idClass, String IdElement) {
		// Elements missing from the dimension table count as scalar (0).
		int dim = 0;
		if(hashMultiDimTypes.get(IdElement)!=null){
			dim = hashMultiDimTypes.get(IdElement).getDimension();
		}
		for (int i=0; i<vecAppliedDataTypes.size(); i++) {
				// Ids are compared case-insensitively and the first match wins. Every hit
				// overwrites the dimension on the shared object stored in the vector.
				if (((DataTypes)vecAppliedDataTypes.get(i)).getId().equalsIgnoreCase(idClass)){
					DataTypes dataType = ((DataTypes)vecAppliedDataTypes.get(i));
					dataType.setDimension(dim);
					return dataType;
				}
		}
		// Fallback used when no applied data type carries this id.
		return new DataTypes(null, null, idClass, null, null);
	}
	
	/**
	 * 
	 * Takes a Path String and transform it if it is UML2 Datatype to andro or just modify the 
	 * it from uml to uml2 , it takes as parameter the String and the ID od the dataType which is in fact needed 
	 * if the XMI File contain UML Datatype
	 * @param StringtoDivide the PATHMAP string to devide like pathmap://UML_LIBRARIES/JavaPrimitiveTypes.library.uml#_DbfloW5Vvisc0WLKrdo_rA
	 * @param idElement the Identifier of the Element 
	 */
	
	public String transformPathMap(String StringtoDivide,String idElement)  {
		
		StringTokenizer stringTokenizer = new StringTokenizer(StringtoDivide, "#");
		path = stringTokenizer.nextToken();
		String variable = stringTokenizer.nextToken();
		new API2AndroDataTypes();
		int dim = 0;
		if(hashMultiDimTypes.get(idElement)!=null){
			dim = hashMultiDimTypes.get(idElement).getDimension();
		}
			if (dim==1){
				// The "[]" suffix makes the lookup key match the array entries of the AndroMDA
				// table.
				variable = variable +"[]";
			}
			variableUML2 = API2AndroDataTypes.getHashData().get(variable);
			if (variableUML2 != null) {
				pathUML2=androDataTypePath;
			} else {
				if(path.endsWith("uml")){
				pathUML2=path+"2#";
				}
				else pathUML2=path+"#";
				variableUML2 = variable;
			}
			// path, pathUML2 and variableUML2 are fields, so they keep the values from the last
			// call.
			return  pathUML2+variableUML2;			
	}
	
}
