/*
 * An immutable pair built by StateMachineReader: the source's node is the state machine, and the
 * target's node is the controller class element.
 */
package com.lorsator.uml.xmi;

/**
 * The activity of a use case: the source holds the use case's id with the state machine node, the
 * target the controller class that the state machine nests.
 */
public class StateMachineEntry
{
    private final ModelElementEntry source;
    private final ModelElementEntry target;

    public StateMachineEntry(ModelElementEntry source, ModelElementEntry target)
    {
        this.source = source;
        this.target = target;
    }

    public ModelElementEntry getSource()
    {
        return source;
    }

    public ModelElementEntry getTarget()
    {
        return target;
    }
}
