/*
 * Reads only the attributes of the document's root element into two tables. xmlns:prefix
 * attributes become prefix-to-URI entries. The schema-location attribute named by XmlUtil is split
 * into URI-to-location pairs. collectRootAttributes must run before the getters return anything,
 * and calling it again adds to the same tables.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;

/**
 * Reads the root of the input model: its namespaces (prefix to URI, from the xmlns:* attributes)
 * and the locations of the profile namespaces (URI to pathmap, from xsi:schemaLocation).
 */
public class ProfileNamespaces
{
    private final Hashtable<String, String> namespaces = new Hashtable<String, String>();
    private final Hashtable<String, String> pathmaps = new Hashtable<String, String>();

    public void collectRootAttributes(Document document)
    {
        NamedNodeMap attributes = document.getDocumentElement().getAttributes();

        for (int i = 0; i < attributes.getLength(); i++)
        {
            String name = attributes.item(i).getNodeName();
            String value = attributes.item(i).getNodeValue();
            // The default namespace attribute "xmlns" has no colon after it, so it is not stored.
            if (name.startsWith("xmlns:"))
            {
                namespaces.put(name.substring("xmlns:".length()), value);
            }
            else if (name.equals(XmlUtil.XSI_SCHEMA_LOCATION))
            {
                // The value is a whitespace-separated list of URI and location pairs: "u1 p1 u2
                // p2" gives u1 to p1 and u2 to p2, and a trailing URI with no location is dropped.
                StringTokenizer pairs = new StringTokenizer(value);
                while (pairs.hasMoreTokens())
                {
                    String uri = pairs.nextToken();
                    if (pairs.hasMoreTokens())
                    {
                        pathmaps.put(uri, pairs.nextToken());
                    }
                }
            }
        }
    }

    public Hashtable<String, String> getNamespaces()
    {
        return namespaces;
    }

    public Hashtable<String, String> getPathmaps()
    {
        return pathmaps;
    }
}
