package com.lorsator.uml.xmi;

import org.w3c.dom.Node;

/**
 * One stereotype application of the input model (a root-level element such as
 * &lt;Profile:Entity xmi:id="..." base_Class="..."/&gt;): its id, its type (the element's tag), the
 * id of the element it is applied to, one tagged value (attribute name and value) and a child
 * element holding a tagged value, where there is one.
 */
public class AppliedStereotype
{
    private String id;
    private String type;
    private String ownerId;
    private String attributeName;
    private String value;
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

    public String getAttributeName()
    {
        return attributeName;
    }

    public String getValue()
    {
        return value;
    }

    public void setTaggedValue(String attributeName, String value)
    {
        this.attributeName = attributeName;
        this.value = value;
    }

    public Node getChildNode()
    {
        return childNode;
    }

    public void setChildNode(Node childNode)
    {
        this.childNode = childNode;
    }
}
