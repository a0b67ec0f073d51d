/*
 * Loads, for one AndroMDA version, the profile descriptions declared in a mapping XML file read
 * from the plugin. The constructor parses that file, takes the first XML_PACKAGE_ID_CONF element
 * and passes it with the version to loadVecProfiles. That method fills two vectors in step: one
 * with the Profiles objects and one with their IdProfile values. Any exception raised while
 * parsing or loading is printed and swallowed, so the getters then return whatever was added
 * before the failure, which may be nothing.
 */
package com.lorsator.uml.jee.data.converters.xmi.umlModelReader;

import com.lorsator.uml.jee.data.converters.xmi.tools.ParseUtil;
import com.lorsator.uml.jee.data.converters.xmi.uml.pojos.Profiles;

import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ProfileExtractor
{
    /**
     * Static, so every instance shares it and each constructor call replaces it.
     */
    private static DOMParser parser;
    private  Document  docXMLMapping;


    static final int PROFILE_VERSION_1 = 1;

    private Vector<Profiles> vecProfiles = new Vector<Profiles>();

    private Vector<String> vectorid = new Vector<String>();

    public ProfileExtractor(String version)
    {
        parser = new DOMParser();
        try
        {
            parser.parse("platform:/plugin/com.lorsator.uml.jee/XMLConfig/ProfLibMapping/AndroIdConfig.xml");
            docXMLMapping = parser.getDocument();
            Node   nodeRoot = (Node)ParseUtil.getNodeFromDoc(docXMLMapping,"XML_PACKAGE_ID_CONF").get(0);
            loadVecProfiles(nodeRoot,version);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Charge les profiles declares pour la version d'AndroMDA donnee.
     * @param nodeRoot
     * @param version
     */
    private void loadVecProfiles(Node nodeRoot,String version){
        // The version must match a version attribute exactly. If no element matches, nothing is
        // loaded and only a console message is printed.
        if (ParseUtil.getNodesFromNode(nodeRoot, "AndroMDAVersion", "version",version).size()!=0){
            Node nodeAndroMDADatatypesMapping =(Node)ParseUtil.getNodesFromNode(nodeRoot, "AndroMDAVersion", "version", version).get(0);
            NodeList NodeProfiles = nodeAndroMDADatatypesMapping.getChildNodes();

            for (int i=0; i<NodeProfiles.getLength() ;i++) {
                Node nodeProfile = NodeProfiles.item(i);
                // Whitespace between tags shows up as "#text" children, which are skipped so that
                // only element children become profiles.
                if (!(nodeProfile.getNodeName().equalsIgnoreCase("#text"))){
                    // A version attribute that is not a decimal integer makes parseInt throw. The
                    // constructor's catch ends the loop there, keeping only the profiles added
                    // before it.
                    Profiles profile = new Profiles(Integer.parseInt(ParseUtil.getAttributeFromNode(nodeProfile,"version"))
                            ,ParseUtil.getAttributeFromNode(nodeProfile, "IdProfile")
                            ,ParseUtil.getAttributeFromNode(nodeProfile, "idAnno")
                            ,ParseUtil.getAttributeFromNode(nodeProfile, "ImportedPackage"),
                            ParseUtil.getAttributeFromNode(nodeProfile, "ImportedProfile"));
                    vecProfiles.add(profile);
                    // Entry i of vectorid is the IdProfile of entry i of vecProfiles.
                    vectorid.add(ParseUtil.getAttributeFromNode(nodeProfile, "IdProfile"));

                }
            }

        }else{
            System.out.println("la version "+version+" n'est pas prise en compte");
        }
    }

    public Vector<Profiles> getAndrMDAProfiles(){
        return vecProfiles;
    }
    public Vector<String> getVectorid() {
        return vectorid;
    }
}
