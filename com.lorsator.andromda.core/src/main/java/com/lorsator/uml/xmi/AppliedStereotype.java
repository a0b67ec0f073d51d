/*
 * Holds one stereotype application as StereotypeTagCollector builds it. The id, type and owner id
 * are fixed at construction, tagged values are added one at a time, and one child node may be
 * attached.
 */
package com.lorsator.uml.xmi;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Node;

/**
 * One stereotype application of the input model (a root-level element such as
 * &lt;Profile:Entity xmi:id="..." base_Class="..."/&gt;): its id, its type (the element's tag), the
 * id of the element it is applied to, its tagged values (attribute names and values) and a child
 * element holding a tagged value, where there is one.
 */
public class AppliedStereotype
{
    private String id;
    private String type;
    private String ownerId;
    /**
     * LinkedHashMap keeps tagged values in insertion order; a repeated attribute name replaces the
     * earlier value but keeps its first position.
     */
    private Map<String, String> taggedValues = new LinkedHashMap<String, String>();
    private Node childNode;

    public AppliedStereotype(String id, String type, String ownerId)
    {
        this.id = id;
        this.type = type;
        this.ownerId = ownerId;
    }

    public String getId()
    {
        return id;
    }

    public String getType()
    {
        return type;
    }

    public String getOwnerId()
    {
        return ownerId;
    }

    /**
     * Returns the live map, so a caller's changes reach this object.
     */
    public Map<String, String> getTaggedValues()
    {
        return taggedValues;
    }

    public void setTaggedValue(String attributeName, String value)
    {
        taggedValues.put(attributeName, value);
    }

    public Node getChildNode()
    {
        return childNode;
    }

    /**
     * A later call replaces the node; only one child is ever held.
     */
    public void setChildNode(Node childNode)
    {
        this.childNode = childNode;
    }
}
