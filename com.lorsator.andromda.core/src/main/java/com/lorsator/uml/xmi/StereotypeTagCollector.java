/*
 * Walks the root element's direct children and turns each element that has an xmi:id and a base_
 * attribute into an AppliedStereotype keyed by that id. Its other attributes, except the xmi: and
 * xmlns ones, become tagged values. Its first child element is kept. Repeated calls add to the
 * same table, so the map grows across documents.
 */
package com.lorsator.uml.xmi;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Collects the stereotype applications of the input model: the elements directly under the root
 * that carry an xmi:id and a base_* attribute naming the element they are applied to.
 */
public class StereotypeTagCollector
{
    private Hashtable<String, AppliedStereotype> tagsById = new Hashtable<String, AppliedStereotype>();

    public void collectTags(Document document)
    {
        NodeList roots = document.getDocumentElement().getChildNodes();

        for (int i = 0; i < roots.getLength(); i++)
        {
            Node node = roots.item(i);
            // Text, comments and elements without an xmi:id are skipped; nested elements are never
            // visited.
            if (node.getNodeType() != Node.ELEMENT_NODE || node.getAttributes().getNamedItem(XmlUtil.XMI_ID) == null)
            {
                continue;
            }
            NamedNodeMap attributes = node.getAttributes();
            String ownerId = null;
            // Tags are gathered before the owner is known because the base_ attribute can come in
            // any position; they are dropped if no owner turns up.
            Map<String, String> tags = new LinkedHashMap<String, String>();
            for (int j = 0; j < attributes.getLength(); j++)
            {
                String name = attributes.item(j).getNodeName();
                // With several base_ attributes, the last one in attribute order becomes the
                // owner.
                if (name.startsWith(XmlUtil.BASE_PREFIX))
                {
                    ownerId = attributes.item(j).getNodeValue();
                }
                else if (!name.equals(XmlUtil.XMI_ID) && !name.startsWith("xmi:") && !name.startsWith("xmlns"))
                {
                    tags.put(name, attributes.item(j).getNodeValue());
                }
            }
            // Without a base_ attribute, the element is not treated as a stereotype application.
            if (ownerId == null)
            {
                continue;
            }
            String id = XmlUtil.getAttributeValue(node, XmlUtil.XMI_ID);
            AppliedStereotype stereotype = new AppliedStereotype(id, node.getNodeName(), ownerId);
            for (Map.Entry<String, String> tag : tags.entrySet())
            {
                stereotype.setTaggedValue(tag.getKey(), tag.getValue());
            }
            // Only the first element child is stored; any later children are ignored.
            for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (child.getNodeType() == Node.ELEMENT_NODE)
                {
                    stereotype.setChildNode(child);
                    break;
                }
            }
            // A duplicate id replaces the earlier application.
            tagsById.put(id, stereotype);
        }
    }

    public Hashtable<String, AppliedStereotype> getTagsById()
    {
        return tagsById;
    }
}
