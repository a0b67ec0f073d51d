/*
 * Turns datatype references and hrefs into href strings that point into a datatype profile. It
 * uses a stereotype table loaded from the document and a name table from DatatypeMap.
 * resolveDatatypeHref builds "package.name" and appends "[]" when the reference's multiplicity is
 * 1; createTypeElement wraps the result in a type element. findOrCreateType looks a reference up
 * by id and stamps the stereotype's count on it as its multiplicity. resolveHref writes
 * currentPackage, prefix and datatypeName on every call, so these fields hold only the last
 * result.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DatatypeResolver {
  
  private Hashtable<String ,ResourceEntry> stereotypes = new Hashtable<String, ResourceEntry>();
  private Hashtable<String, String> datatypeMap = new Hashtable<String, String>();  
  
    
  public DatatypeResolver(Document document){
    stereotypes = (new ProfileLoader(document)).loadStereotypes(); 
     new DatatypeMap();
     datatypeMap = DatatypeMap.getDatatypes();
    
  }
  
  private String profileUri = "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-datatype/3.2-SNAPSHOT/andromda-profile-datatype-3.2-SNAPSHOT.uml2#";
  private String currentPackage =null ;
  private String prefix = null ;
  private String datatypeName = null ;
  
 public String resolveDatatypeHref(DataTypeReference ref){
  
  String type = ref.getPackageName() + "." + ref.getName() ;
  
  // Multiplicity 1 selects the array form, e.g. package "java.lang", name "String" gives the key
  // "java.lang.String[]".
  if(ref.getMultiplicity() == 1)
    type += "[]" ;

  // A reference without a package skips the table and returns its own id unchanged.
  if(ref.getPackageName() != null){
    if(datatypeMap.get(type) != null){
      return profileUri + datatypeMap.get(type) ;
    }else{ 
      System.out.println("The Datatype "+type+" is not an AndroMDA Datatype");
      return null;
    }
  }else{
    return ref.getId() ;
  }
}
  
  public Element createTypeElement(Document doc,DataTypeReference ref){
    
    Element type = doc.createElement("type");
    type.setAttribute(XmlUtil.XMI_TYPE, "uml:PrimitiveType");
      
    type.setAttribute(XmlUtil.HREF, this.resolveDatatypeHref(ref));
    
    return type ;
  }


  /**
   * count stays 0 when the stereotype is absent, and a found reference then gets multiplicity 0.
   * The id match ignores case and stops at the first hit. With no match, a new reference is built
   * from id with all other arguments null.
   */
  public DataTypeReference findOrCreateType( Vector types, String id ,String stereo){
    
    int count = 0 ;    
    
    if ( stereotypes.get(stereo) != null ){
      count = stereotypes.get(stereo).getCount() ;
    }

    boolean found = false ;
    int cpt = 0 ;
    while(!found && cpt < types.size()){
      if((( DataTypeReference) types.get(cpt)).getId().equalsIgnoreCase(id)){
        found = true ; 
      }else{
         cpt ++ ;  
      }
    }
    
    if(found){
      DataTypeReference dref =  (DataTypeReference)types.get(cpt) ; 
      dref.setMultiplicity(count);
      return dref;      
    }else{
      return new DataTypeReference(null, null, id, null, null) ;
    }
  }
  
  
  /**
   * href must hold two "#"-separated tokens, otherwise nextToken throws NoSuchElementException.
   * Example: "lib.uml#Int" with an unmapped name yields "lib.uml2#Int", and "lib.xmi#Int" yields
   * "lib.xmi#Int".
   */
  public  String resolveHref (String href ,String stereotype){ 

    StringTokenizer st = new StringTokenizer(href, "#");   
    currentPackage = st.nextToken() ;
    String name = st.nextToken() ;
    DatatypeMap types = new DatatypeMap() ;

    int count = 0 ;    
    
    if ( stereotypes.get(stereotype) != null ){
      count = stereotypes.get(stereotype).getCount() ;
    }
  
   // A stereotype count of 1 looks up the array name, e.g. "Int" becomes "Int[]".
   if(count == 1)
     name += "[]" ;
   datatypeName = types.getDatatypes().get(name)  ; 

   // A mapped name is placed under profileUri, and an unmapped one keeps the href's own package.
   if(datatypeName != null){
     
     prefix = profileUri ;    
     
   }else{
        
    if(currentPackage.endsWith("uml")){
      prefix = currentPackage + "2#" ;
    }else{
      prefix = currentPackage + "#" ;
    }
    datatypeName = name ;
	  
   }
 
   
   return prefix+datatypeName  ;
  }
  
}
