package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;

import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Classe qui contient les profiles utilises dans un model UML. ici on definit
 * les profiles : presentation, webService, process, xml, service, persinstance,
 * common, meta. Objectif : pouvoir recupere les attributs de ces profiles depuis
 * le model source. Ces attributs sont stockes dans une Hashtable.
 *
 */
public class HeaderExtractor {

  /* les profiles d'andromda */
  static final String PRESENTATION_IDPROFILE = "_rvtf4SK7EduP-_koka1FqA";

  static final String SERVICE_IDPROFILE = "_rvtf5CK7EduP-_koka1FqA";

  static final String WRBSERVICE_IDPROFILE = "_rvtf5yK7EduP-_koka1FqA";

  static final String PROCESS_IDPROFILE = "_rvtf6iK7EduP-_koka1FqA";

  static final String XML_IDPROFILE = "_rvtf7SK7EduP-_koka1FqA";

  static final String COMMON_IDPROFILE = "_rvtf8CK7EduP-_koka1FqA";

  static final String META_IDPROFILE = "_rvtf8yK7EduP-_koka1FqA";

  static final String PERSISTANCE_IDPROFILE = "_rvtf9iK7EduP-_koka1FqA";

  /* Les variables de classe qui vont contenir les attributs des profiles. */
  private Hashtable<String, String> hashXmlns = new Hashtable<String, String>();

  /**
   * Maps a profile namespace URI to the location of that profile, filled by initLocations.
   */
  private Hashtable<String, String> hashLocation = new Hashtable<String, String>();

  /**
   * Methode qui permet de recuperer les attributs du header. c-a-d : tous les
   * attributs de xmi :xmi.
   * 
   * @param doc
   *          Document : document depuis lequel les attributs seront recuperes.
   */
  public void getHeader(Document doc) {
    // The fixed namespaces are put in first so the loop below skips any attribute of the same
    // name, and the fixed value wins over the document's. The tables are never cleared, so
    // attributes read from an earlier document stay after a later call.
    initHashXMLNS();
    initLocations();
    Node nodeHeader;
    // The header attributes sit on the xmi:XMI root when there is one, otherwise on the uml:Model
    // element. The root-name test ignores case. In both cases only the first match is read.
    if (ParseUtil.getRootName(doc).equalsIgnoreCase("xmi:XMI")) {
      nodeHeader = (Node) ParseUtil.getNodeFromDoc(doc, "xmi:XMI").get(0);
    } else {
      nodeHeader = (Node) ParseUtil.getNodeFromDoc(doc, "uml:Model").get(0);
    }
    NamedNodeMap headerAttribut = nodeHeader.getAttributes();
    for (int i = 0; i < headerAttribut.getLength(); i++) {
      // Version, applied-profile and schema-location attributes are left out, as is any name
      // already present. Every other attribute, namespace declarations included, is copied under
      // its qualified name, for example "xmlns:uml".
      if (!((headerAttribut.item(i).getNodeName().equalsIgnoreCase("xmi:version")))
          && !((headerAttribut.item(i).getNodeName().equalsIgnoreCase("appliedProfile")))
          && !((headerAttribut.item(i).getNodeName().equalsIgnoreCase("xsi:schemaLocation")))
          && hashXmlns.get(headerAttribut.item(i).getNodeName()) == null) {
        hashXmlns.put(headerAttribut.item(i).getNodeName(), headerAttribut.item(i).getNodeValue());

      }
    }
  }

  /**
   * Retourne les locations des profiles sous la forme d'une hashTable.
   * 
   * @return Hashtable : namespace du profile vers sa location.
   */
  public Hashtable<String, String> getHashLocation() {
    // Returns the table itself, not a copy, so changes made by the caller are seen here.
    return hashLocation;
  }

  /**
   * getHashtableXmlns Retourne la variable contenant les attributs de xmi: du
   * document.
   * 
   * @return hashXmlns : Hashtable.
   */
  public Hashtable<String, String> getHashtableXmlns() {
    // Returns the table itself, not a copy, so a caller's changes show up in later calls.
    return hashXmlns;
  }

  /**
   * initHashXMLNS initialise la hashtable hashXmlns, contenant les attributs de
   * xmi :
   */
  private void initHashXMLNS() {
    // Each key is the qualified attribute name as written in a header, and each value is the
    // namespace URI. Put replaces any earlier value, so these defaults are restored on every call.
    hashXmlns.put("xmlns:xmi", "http://www.omg.org/XMI");
    hashXmlns.put("xmlns:ANDROMDA_12", "http:///_L5wpoFGDEdqDkf76MpkelQ.profile.uml2");
    hashXmlns
        .put("xmlns:AndroMDAProfileCommon_1",
            "http:///AndroMDAProfileCommon_1_7hMtlCK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns
        .put("xmlns:AndroMDAProfileMeta_1",
            "http:///AndroMDAProfileMeta_1_7r7W5CK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns
        .put("xmlns:AndroMDAProfilePersistence_1",
            "http:///AndroMDAProfilePersistence_1_AeS5tCK6EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns
        .put("xmlns:AndroMDAProfilePresentation_1",
            "http:///AndroMDAProfilePresentation_1_4UKJ0CK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns
        .put("xmlns:AndroMDAProfileProcess_1",
            "http:///AndroMDAProfileProcess_1_7DsSNCK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns.put("xmlns:AndroMDAProfileService_1",
        "http:///AndroMDAProfileService_1_6VfvdCK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns.put("xmlns:AndroMDAProfileWebservice_1",
        "http:///AndroMDAProfileWebservice_1_6jgWRCK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns
        .put("xmlns:AndroMDAProfileXml_1", "http:///AndroMDAProfileXml_1_7JNEVCK5EdujMN-Mf6X4Bw.profile.uml2");
    hashXmlns.put("xmlns:uml", "http://www.eclipse.org/uml2/1.0.0/UML");
  }

  /**
   * Init Locations des profiles d'andromda
   */
  private void initLocations() {
    // Each key is a profile namespace URI and each value the matching location, including the
    // fragment after "#".
    hashLocation
        .put("http:///AndroMDAProfileCommon_1_7hMtlCK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-common/3.2-SNAPSHOT/andromda-profile-common-3.2-SNAPSHOT.uml2#_7hMtlSK5EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfileMeta_1_7r7W5CK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-meta/3.2-SNAPSHOT/andromda-profile-meta-3.2-SNAPSHOT.uml2#_7sFH4CK5EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfilePersistence_1_AeS5tCK6EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-persistence/3.2-SNAPSHOT/andromda-profile-persistence-3.2-SNAPSHOT.uml2#_AevloCK6EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfilePresentation_1_4UKJ0CK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-presentation/3.2-SNAPSHOT/andromda-profile-presentation-3.2-SNAPSHOT.uml2#_4Um1wCK5EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfileProcess_1_7DsSNCK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-process/3.2-SNAPSHOT/andromda-profile-process-3.2-SNAPSHOT.uml2#_7D2DMCK5EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfileService_1_6VfvdCK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-service/3.2-SNAPSHOT/andromda-profile-service-3.2-SNAPSHOT.uml2#_6VpgcCK5EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfileWebservice_1_6jgWRCK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-webservice/3.2-SNAPSHOT/andromda-profile-webservice-3.2-SNAPSHOT.uml2#_6jgWRSK5EdujMN-Mf6X4Bw");
    hashLocation
        .put("http:///AndroMDAProfileXml_1_7JNEVCK5EdujMN-Mf6X4Bw.profile.uml2",
            "pathmap://m2repository/org/andromda/profiles/emf/uml2/andromda-profile-xml/3.2-SNAPSHOT/andromda-profile-xml-3.2-SNAPSHOT.uml2#_RgVfXCK2Edu07u_JJk0LDQ");
  }
}
