/*
 * An immutable holder of id, name, href and node. Equality and hashing rest on the id alone, so
 * hash-based collections treat two entries with the same id as one.
 */
package com.lorsator.uml.xmi;

import org.w3c.dom.Node;

/**
 * A model element known by id and name: an element of the input model (with its node) or a profile
 * of the AndroMDA profile set (with its href). Entries are equal when their ids are.
 */
public class ModelElementEntry
{
    private final String id;
    private final String name;
    private final String href;
    private final Node node;

    public ModelElementEntry(String id, String name, String href, Node node)
    {
        this.id = id;
        this.name = name;
        this.href = href;
        this.node = node;
    }

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getHref()
    {
        return href;
    }

    public Node getNode()
    {
        return node;
    }

    @Override
    public boolean equals(Object other)
    {
        // String.valueOf lets a null id be compared without throwing; two entries with null ids
        // count as equal.
        return other instanceof ModelElementEntry && String.valueOf(id).equals(String.valueOf(((ModelElementEntry) other).id));
    }

    @Override
    public int hashCode()
    {
        // Uses the same String.valueOf form as equals, which keeps hashCode consistent with it.
        return String.valueOf(id).hashCode();
    }
}
