/*
 * Holds a state's id and two growing lists of transition ids; RelationIndexer fills them by
 * comparing each transition's source and target with the key.
 */
package com.lorsator.uml.xmi;

import java.util.Vector;

/**
 * The transitions of one state (vertex) of a state machine: the ids of those leaving it (targets,
 * written as "outgoing") and of those entering it (sources, written as "incoming").
 */
public class ElementRelations
{
    private final String key;
    /**
     * Vectors keep insertion order, so ids appear in the order the transitions were collected.
     */
    private final Vector<String> targets = new Vector<String>();
    private final Vector<String> sources = new Vector<String>();

    public ElementRelations(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return key;
    }

    public Vector<String> getTargets()
    {
        return targets;
    }

    public Vector<String> getSources()
    {
        return sources;
    }
}
