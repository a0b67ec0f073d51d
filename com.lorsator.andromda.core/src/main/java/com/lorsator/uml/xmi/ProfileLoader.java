/*
 * Scans every upperValue element of the document and takes its parent as the typed element. For
 * each parent's xmi:id it records a ResourceEntry with count 1 when the bound is many and 0
 * otherwise. No stereotype elements are read.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Reads the multiplicity of the typed elements (attributes, parameters) of the input model: an
 * element whose upperValue is "*", -1 or above 1 is many-valued.
 */
public class ProfileLoader
{
    private final Document document;

    public ProfileLoader(Document document)
    {
        this.document = document;
    }

    /**
     * @return the entries keyed by the xmi:id of each typed element
     */
    public Hashtable<String, ResourceEntry> loadStereotypes()
    {
        Hashtable<String, ResourceEntry> entries = new Hashtable<String, ResourceEntry>();
        Vector upperValues = XmlUtil.findElementsByTag(document, "upperValue");

        for (int i = 0; i < upperValues.size(); i++)
        {
            Node upper = (Node) upperValues.get(i);
            Node owner = upper.getParentNode();
            // Parents without an xmi:id are skipped, because the result is keyed by that id.
            if (owner == null || !XmlUtil.hasAttribute(owner, XmlUtil.XMI_ID) || owner.getAttributes().getNamedItem(XmlUtil.XMI_ID) == null)
            {
                continue;
            }
            // A missing value attribute leaves the count at 0, so the element counts as
            // single-valued.
            int count = 0;
            Node value = upper.getAttributes().getNamedItem(XmlUtil.VALUE);
            if (value != null && isMany(value.getNodeValue()))
            {
                count = 1;
            }
            String id = XmlUtil.getAttributeValue(owner, XmlUtil.XMI_ID);
            // If a parent has several upperValue children, the last one read decides its entry.
            entries.put(id, new ResourceEntry(id, count));
        }
        return entries;
    }

    private static boolean isMany(String upper)
    {
        // "*" is checked first because parseInt would reject it. For example, "*", "-1" and "5"
        // are many, while "1", "0" and non-numbers such as "n" are not.
        if (upper.equals("*"))
        {
            return true;
        }
        try
        {
            int bound = Integer.parseInt(upper.trim());
            return bound < 0 || bound > 1;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }
}
