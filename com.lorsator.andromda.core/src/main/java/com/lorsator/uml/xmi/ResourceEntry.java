/*
 * An immutable pair of an element id and a count; ProfileLoader builds it with 1 for many-valued
 * elements and 0 otherwise.
 */
package com.lorsator.uml.xmi;

/**
 * The multiplicity mark of one typed element of the input model: a count of 1 means the element is
 * many-valued (upper bound "*" or above 1), so its type is written as an array.
 */
public class ResourceEntry
{
    private final String id;
    private final int count;

    public ResourceEntry(String id, int count)
    {
        this.id = id;
        this.count = count;
    }

    public String getId()
    {
        return id;
    }

    public int getCount()
    {
        return count;
    }
}
