package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Librairie;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * class LibraryExtractor, cette class contient deux methodes qui permet de
 * recuperer toutes les libraries ainsi que leurs attributs.
 * 
 */
public class LibraryExtractor {

  static final String ID_ANDRO_LIB = "_rvtf-SK7EduP-_koka1FqA";

  static final String PATH8ANDRO =
      "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-datatype/3.2-SNAPSHOT/andromda-profile-datatype-3.2-SNAPSHOT.uml2#_pg7wEBiHEduGO9US2WjLjg";

  /**
   * This vector is never cleared, so each call to getAllLibraries adds to the entries of earlier
   * calls.
   */
  private Vector<Librairie> vecLibraries = new Vector<Librairie>();

  /**
   * Recupere les librairies importees du document, plus la librairie des
   * datatypes d'andromda.
   * 
   * @param doc
   */
  public Vector<Librairie> getAllLibraries(Document doc) {
    Vector vectNodesLib = ParseUtil.getNodeFromDoc(doc, "packageImport");
    for (int i = 0; i < vectNodesLib.size(); i++) {
      setlibrarie((Node) vectNodesLib.get(i));
    }
    // The datatype library is always appended after the imported ones, even when the document
    // imports no package. It is appended again on each call.
    Librairie librairie = new Librairie(ID_ANDRO_LIB, PATH8ANDRO);
    vecLibraries.add(librairie);
    return vecLibraries;
  }

  /**
   * Methode qui recupere les infos des librairies a partir d'un noeud de model.
   * 
   * @param nodeLibImport
   *          Node : le noeud a partir duquel recupere toutes les informations.
   */
  private void setlibrarie(Node nodeLibImport) {
    // Reads the xmi:id of the import element and the href of its first importedPackage child.
    vecLibraries.add(new Librairie(ParseUtil.getAttributeFromNode(nodeLibImport, "xmi:id"),
        ParseUtil.getAttributeFromNode(
            (Node) ParseUtil.getNodesFromNode(nodeLibImport, "importedPackage").get(0), "href")));

  }
}
