/*
 * Collects every packageImport element of a DOM document as an id/href pair, then appends one
 * fixed entry for the datatype profile. The result is the parser's own imports field, so a second
 * parseImports call on the same parser adds to the earlier entries and adds the fixed entry again.
 */
package com.lorsator.uml.xmi;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class ProfileImportParser {

  public final static String DATATYPE_PROFILE_ID = "_rvtf-SK7EduP-_koka1FqA";
  
  public final static String DATATYPE_PROFILE_URI = "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-datatype/3.2-SNAPSHOT/andromda-profile-datatype-3.2-SNAPSHOT.uml2#_pg7wEBiHEduGO9US2WjLjg";

  private Vector<ProfileImport> imports = new Vector<ProfileImport>() ;

  public Vector<ProfileImport> parseImports(Document doc) {

    Vector nodes = XmlUtil.findElementsByTag(doc, XmlUtil.PACKAGE_IMPORT) ;

    for(int index = 0 ; index < nodes.size() ; index++) {
      addImport((Node)nodes.get(index)) ;
    }
    ProfileImport dprofile = new ProfileImport(DATATYPE_PROFILE_ID ,DATATYPE_PROFILE_URI) ;
    imports.add(dprofile) ;
    return imports ;
  }


  /**
   * The id comes from the node's xmi:id and the href from its first importedPackage child. A node
   * with no such child makes get(0) throw ArrayIndexOutOfBoundsException.
   */
  private void addImport(Node node) {
    imports.add(new ProfileImport(XmlUtil.getAttributeValue(node, XmlUtil.XMI_ID),
                                  XmlUtil.getAttributeValue((Node)XmlUtil.getChildElementsByName(node, XmlUtil.IMPORTED_PACKAGE).get(0), XmlUtil.HREF))) ;
  }
}
